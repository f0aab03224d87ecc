/*
 * Shows a non-cancelable, centered dialog with three exits: a close icon, a leave button and a
 * confirm button. Each exit dismisses the dialog, then reports its own callback to the optional
 * listener. Because the callbacks are distinct, the caller can tell closing, leaving and
 * confirming apart.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

/**
 * 描述: 秒评干鱼弹窗
 */
public class CookieFishPop {

    private AppCompatActivity context;
    private OnButtonClickListner onButtonClickListner;
    public CookieFishPop(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * Mapping: img_close → dismiss, tv_leave → cancel, tv_confirm → confirm.
     */
    private void setupDialogView(final CustomDialog dialog, View v) {
        v.findViewById(R.id.img_close).setOnClickListener(view -> onDismissClick(dialog, view));
        v.findViewById(R.id.tv_leave).setOnClickListener(view -> onCancelClick(dialog, view));
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * Each handler dismisses before notifying, so the listener runs while the dialog is already
     * closing. With a null listener, the click only closes the dialog.
     */
    private void onDismissClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.dismiss();
        }
    }

    private void onCancelClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }

    private void onConfirmClick(CustomDialog dialog, View view) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_cookie_fish_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner{
        void dismiss();
        void cancel();
        void confirm();
    }


}
