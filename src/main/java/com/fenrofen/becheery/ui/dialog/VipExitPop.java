/*
 * Shows a non-cancelable exit-confirmation dialog and reports the user's choice. show() inflates
 * the layout, and bindListeners wires three taps: the close icon only dismisses, while leave and
 * open-VIP dismiss and then call the matching listener method. Clicks read the listener field when
 * they happen, so a listener set after show() still takes effect.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class VipExitPop {
    private AppCompatActivity context;

    private void onLeaveClick(CustomDialog dialog, final View v) {
        dialog.doDismiss();
        if(onButtonClickListner != null){
            onButtonClickListner.leave();
        }
    }

    private void onOpenVipClick(CustomDialog dialog, final View v) {
        dialog.doDismiss();
        if(onButtonClickListner != null){
            onButtonClickListner.openVip();
        }
    }

    private void bindListeners(CustomDialog dialog, final View v) {
        v.findViewById(R.id.img_close).setOnClickListener(v1 -> dialog.doDismiss());
        v.findViewById(R.id.tv_leave).setOnClickListener(v1 -> onLeaveClick(dialog, v1));
        v.findViewById(R.id.tv_open_vip).setOnClickListener(v1 -> onOpenVipClick(dialog, v1));
    }

    /**
     * May stay null; then leave and open-VIP only close the dialog.
     */
    private OnButtonClickListner onButtonClickListner;

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public void show(){
        CustomDialog.build(context, R.layout.dialog_exit_vip_pop,(dialog, v) -> bindListeners(dialog,v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    public VipExitPop(AppCompatActivity context) {
        this.context = context;
    }

    public interface OnButtonClickListner {
        void leave();
        void openVip();
    }
}
