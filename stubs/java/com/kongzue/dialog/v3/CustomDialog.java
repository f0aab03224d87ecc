// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.v3.CustomDialog): inflates the given layout, hands it to OnBindView and
// shows it as a plain Dialog, centred or at the bottom.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public enum ALIGN { DEFAULT, BOTTOM }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity activity;
    private final int layoutId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean cancelable = true;
    private OnBackClickListener onBackClickListener;

    private CustomDialog(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public CustomDialog show() {
        boolean bottom = align == ALIGN.BOTTOM;
        FrameLayout box = new FrameLayout(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, box, false);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
        box.addView(view);
        if (onBindView != null) onBindView.onBind(this, view);
        Dialog d = new Dialog(activity);
        d.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && onBackClickListener != null
                && event.getAction() == KeyEvent.ACTION_UP && onBackClickListener.onBackClick());
        showDialog(d, box, bottom, cancelable);
        return this;
    }
}
