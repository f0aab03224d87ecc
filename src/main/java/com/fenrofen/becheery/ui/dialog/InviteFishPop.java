/*
 * Shows a non-cancelable dialog that states how many rewards the user gets per invite, built from
 * the count passed in. The confirm button closes the dialog and calls the listener's confirm. The
 * close icon only closes the dialog and calls nothing on the listener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class InviteFishPop {

    private OnButtonClickListner onButtonClickListner;

    private AppCompatActivity context;

    private TextView tvTitle;

    private TextView tvContent;

    /**
     * Put straight into both texts. For example, a count of 3 shows "每邀请1人摸鱼获得3个小鱼干" as the title
     * and "3小鱼干" as the content.
     */
    private int count;

    public InviteFishPop(AppCompatActivity context, int count) {
        this.context = context;
        this.count = count;
    }

    private void bindViews(CustomDialog dialog, View v) {
        tvTitle = v.findViewById(R.id.tv_title);
        tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText("每邀请1人摸鱼获得" + count + "个小鱼干");
        tvContent.setText(count + "小鱼干");

        // Unlike the other buttons, the close icon does not report to the listener, so a caller
        // learns only about confirms.
        v.findViewById(R.id.img_close).setOnClickListener(view -> dialog.doDismiss());
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirmDialog(dialog, view));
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
     * With cancelling turned off, only the close icon or the confirm button can close this dialog.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_invite_fish_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public interface OnButtonClickListner {
        void cancel();

        void confirm();
    }
}
