/*
 * Shows a non-cancelable notice with no listener; the close icon and the acknowledge view both
 * just dismiss it, and these are its only ways to close.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class VipOpenedPop {
    private AppCompatActivity context;

    public VipOpenedPop(AppCompatActivity context) {
        this.context = context;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_opened_vip_pop, (dialog, v) -> {
            v.findViewById(R.id.img_close).setOnClickListener(v1 -> dialog.doDismiss());
            v.findViewById(R.id.zhidaole_view).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }
}
