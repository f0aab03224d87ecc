/*
 * Shows a non-cancelable, centered reminder dialog with a close icon and a confirm button. Both
 * buttons dismiss it, but only confirm notifies the optional listener, so the caller never learns
 * that the icon was used.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

/**
 * 描述: 评论提醒弹窗
 */
public class CommentRemindPop {

    private AppCompatActivity context;
    private OnButtonClickListner onButtonClickListner;
    public CommentRemindPop(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * The close handler only dismisses; it makes no listener callback.
     */
    private void setupDialogView(final CustomDialog dialog, View v) {
        v.findViewById(R.id.img_close).setOnClickListener(view -> {
            dialog.doDismiss();
        });

        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * Dismisses first, then calls confirm if a listener is set. The listener is read at click
     * time, so setting it after show() still works.
     */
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
        CustomDialog.build(context, R.layout.dialog_comment_remind_pop, (dialog, v) ->
                setupDialogView(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner{
        void confirm();
    }


}
