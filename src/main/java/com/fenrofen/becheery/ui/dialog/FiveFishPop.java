/*
 * Shows a fixed, non-cancelable dialog with three buttons and no data of its own. Each button
 * closes the dialog and then reports a different outcome, dismiss, cancel or confirm, to an
 * optional listener. Callers create it with an activity, set the listener and call show(), which
 * wires the buttons once CustomDialog inflates the layout.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class FiveFishPop {

    private OnButtonClickListner onButtonClickListner;

    private AppCompatActivity context;

    public FiveFishPop(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * Three separate outcomes let a caller tell the close icon apart from the leave button, even
     * though both only close the dialog here.
     */
    private void bindViews(CustomDialog dialog, View v) {
        v.findViewById(R.id.img_close).setOnClickListener(view -> dismissDialog(dialog, view));
        v.findViewById(R.id.tv_leave).setOnClickListener(view -> cancelDialog(dialog, view));
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirmDialog(dialog, view));
    }

    private void dismissDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.dismiss();
        }
    }

    /**
     * The dialog closes before the callback, so a listener that opens another dialog will not
     * stack it on this one.
     */
    private void cancelDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }

    private void confirmDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm();
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    /**
     * Not cancelable, so only the three buttons can close it and every close is reported to the
     * listener.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_fivermb_fish_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner {
        void dismiss();

        void cancel();

        void confirm();
    }
}
