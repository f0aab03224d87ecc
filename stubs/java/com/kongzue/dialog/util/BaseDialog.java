// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.util.BaseDialog): shows a plain Dialog and keeps track of the open ones.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kongzue.dialog.interfaces.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
    private static final List<BaseDialog> SHOWN = new ArrayList<>();
    protected Dialog dialog;
    protected OnDismissListener onDismissListener;

    /** Shows the view in a borderless dialog as wide as the screen, centred or at the bottom. */
    protected void showDialog(Dialog d, View view, boolean bottom, boolean cancelable) {
        dialog = d;
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(view);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        d.setOnDismissListener(x -> {
            SHOWN.remove(this);
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        SHOWN.add(this);
        d.show();
    }

    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** Closes every dialog that is still open. */
    public static void unload() {
        for (BaseDialog d : new ArrayList<>(SHOWN)) d.doDismiss();
        SHOWN.clear();
    }
}
