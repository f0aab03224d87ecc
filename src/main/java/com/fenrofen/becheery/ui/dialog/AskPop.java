/*
 * Shows a yes/no dialog with a title, a message and cancel and confirm buttons. The constructors
 * record which texts and color resources replace the layout's defaults. show builds the dialog,
 * and setupDialogView then sizes it, fills the texts and wires the buttons. Each button dismisses
 * the dialog first and then notifies the optional listener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;

public class AskPop {
    private AppCompatActivity context;
    private String titleText;
    private String messageText;
    private String cancelText;
    private String confirmText;
    /**
     * Color resource ids, not color values; setupDialogView resolves them through the resources.
     * Constructors that take no colors keep these defaults.
     */
    private int cancelColor = R.color._black9;
    private int confirmColor = R.color._black3;
    /**
     * Only hides the title view; any title text is still set on it.
     */
    private boolean isHideTitle = false;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnButtonClickListner onButtonClickListener;

    /**
     * Message-only form: the title, button texts and colors come from the layout and the field
     * defaults.
     */
    public AskPop(AppCompatActivity context, String message) {
        this.context = context;
        this.messageText = message;
    }

    public AskPop(AppCompatActivity context, String message, boolean isHideTitle) {
        this.context = context;
        this.messageText = message;
        this.isHideTitle = isHideTitle;
    }

    public AskPop(AppCompatActivity context, String title, String message) {
        this.context = context;
        this.titleText = title;
        this.messageText = message;
    }

    public AskPop(AppCompatActivity context, String title, String message, String cancel, String confirm) {
        this.context = context;
        this.titleText = title;
        this.messageText = message;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    public AskPop(AppCompatActivity context, String title, String message, String cancel, String confirm, int cancelColor, int confirmColor) {
        this.context = context;
        this.titleText = title;
        this.messageText = message;
        this.cancelText = cancel;
        this.confirmText = confirm;
        this.cancelColor = cancelColor;
        this.confirmColor = confirmColor;
    }

    /**
     * Confirm-only form: cancelText stays null, so the cancel button keeps its layout text and the
     * default cancel color.
     */
    public AskPop(AppCompatActivity context, String title, String message, String confirm, int confirmColor) {
        this.context = context;
        this.titleText = title;
        this.messageText = message;
        this.confirmText = confirm;
        this.confirmColor = confirmColor;
    }

    /**
     * The dialog closes even when no listener is set.
     */
    private void onCancelClick(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListener != null) {
            onButtonClickListener.cancel();
        }
    }

    private void onConfirmClick(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListener != null) {
            onButtonClickListener.confirm();
        }
    }

    private void setupDialogView(CustomDialog dialog, View v) {
        // Width is the larger of two-thirds of the screen and 250 dp. For example, a 1080 px
        // screen gives 720, and if 250 dp comes to 750 px, the dialog is 750 px wide.
        int minWidth = DensityUtils.dp2px(context, 250.0F);
        int dialogWidth = (int) (ScreenUtils.getScreenWidth(context) * 2.0 / 3.0);
        View llContainer = v.findViewById(R.id.ll_container);
        // Changes the existing layout params in place before the first layout pass, so no
        // setLayoutParams call is needed.
        llContainer.getLayoutParams().width = Math.max(dialogWidth, minWidth);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvMessage = (TextView) v.findViewById(R.id.tv_message);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);

        if (isHideTitle) {
            tvTitle.setVisibility(View.GONE);
        }
        // Null or empty texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        // The message is always set, even when it is null.
        tvMessage.setText(messageText);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvCancel.setTextColor(context.getResources().getColor(cancelColor));
        tvConfirm.setTextColor(context.getResources().getColor(confirmColor));

        tvCancel.setOnClickListener(view -> onCancelClick(dialog, view));
        tvConfirm.setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * The listener is read at click time, so it may be set after show.
     */
    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void show() {
        // Centered dialog with default alignment; setupDialogView runs when the dialog's view is
        // created.
        CustomDialog
                .build(context,
                        R.layout.dialog_ask_pop,
                        (dialog, v) -> {
                            setupDialogView(dialog, v);
                        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .show();
    }

    /**
     * Exactly one of the two methods is called per button click, after the dialog has been
     * dismissed.
     */
    public interface OnButtonClickListner {
        public void cancel();

        public void confirm();
    }
}
