/*
 * Shows a centered dialog, not cancellable by the user, for entering or confirming a mobile
 * number. It is prefilled with the stored user's number in masked form, and the validated number
 * is passed to a listener. show() wires the input formatting, a touch handler that clears the
 * mask, and a global layout listener on the activity's decor view that toggles the cursor with the
 * soft keyboard. That listener lives on the activity window, not the dialog, so both the cancel
 * and confirm exits remove it before dismissing. The unmasked number is kept in userMobile and
 * used on confirm while the field still shows the mask.
 */
package com.fenrofen.becheery.ui.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLEditText;
import com.ruffian.library.widget.RTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.utils.RegexUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.AddSpaceTextWatcher;
import com.fenrofen.becheery.widget.GlobalLayoutListener;

import common.widget.toast.ToastUtils;

/**
 * 提示弹框
 */
public class RemindPop {

    private AppCompatActivity context;
    private LinearLayout llRoot;
    private BLEditText etInput;
    private RTextView tvCancel;
    private RTextView tvConfirm;

    private OnButtonClickListner onButtonClickListner;
    /**
     * The real, unmasked number from the stored user info; it stays empty when no user info
     * exists. It replaces the field's text on confirm while asterisks remain.
     */
    private String userMobile = "";
    /**
     * Kept so it can be removed from the decor view; it is set to null after removal, so a second
     * removal does nothing.
     */
    private GlobalLayoutListener layoutListener;

    public interface OnButtonClickListner {
        void confirm(String input);
    }

    public RemindPop(AppCompatActivity context) {
        this.context = context;
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        CustomDialog.build(context, R.layout.dialog_remind_pop, (dialog, view) -> {
            int minWidth = DensityUtils.dp2px(context, 250.0F);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Two thirds of the screen width, but at least 250 dp; for example, a 1080 px wide
            // screen gives 720 px.
            int width = (int) (2f * screenWidth / 3f);
            llRoot = view.findViewById(R.id.ll_root);
            etInput = view.findViewById(R.id.et_input);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);

            llRoot.getLayoutParams().width = Math.max(width, minWidth);

            // Formats the input with mobile-number style spacing; onConfirmClick strips those
            // spaces again.
            new AddSpaceTextWatcher(etInput, 13)
                    .setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

            UserInfoDTO infoDTO = UserInfoUtil.getUserInfo();
            if (infoDTO != null) {
                // Keeps the raw number and displays it masked: 12345678901 becomes 123****8901. A
                // string with no eleven-digit match is shown unchanged.
                userMobile = infoDTO.getMobile();
                // Mask the middle four digits of the mobile number
                String showMobile = infoDTO.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                etInput.setText(showMobile);
            }

            // The handler returns false, so the EditText still processes the touch and raises the
            // keyboard.
            etInput.setOnTouchListener((v, event) -> onInputTouch(v, event));

            layoutListener = new GlobalLayoutListener(context.getWindow().getDecorView(),
                    (isShowKeyboard, softKeyboardHeight, decorWidth, decorHeight) -> onKeyboardVisibilityChanged(isShowKeyboard, softKeyboardHeight, decorWidth, decorHeight));
            // Registered on the activity's decor view, so it outlives the dialog unless
            // removeLayoutListener() runs.
            context.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);

            tvCancel.setOnClickListener(v -> {
                removeLayoutListener();
                dialog.doDismiss();
            });
            tvConfirm.setOnClickListener(v -> onConfirmClick(dialog, v));
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }


    private boolean onInputTouch(View v, MotionEvent event) {
        // Clear the masked number when the user starts editing
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                etInput.getText().toString().contains("*")) {
            etInput.setText("", TextView.BufferType.NORMAL);
        }
        return false;
    }

    private void removeLayoutListener() {
        if (layoutListener != null) {
            context.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Called from the global layout listener. When the keyboard appears, it shows the cursor and
     * moves it to the end of the text; otherwise it hides the cursor.
     */
    private void onKeyboardVisibilityChanged(boolean isShowKeyboard, int softKeyboardHeight, int screenWidth, int screenHeight) {
        if (isShowKeyboard) {
            etInput.setCursorVisible(true);
            etInput.setSelection(etInput.getText().length());
        } else {
            etInput.setCursorVisible(false);
        }
    }

    private void onConfirmClick(CustomDialog dialog, View v) {
        // Removes the formatting spaces. If the mask is still present, the stored real number
        // replaces it, so an untouched prefill confirms the user's own number.
        String inputMobile = etInput.getText().toString().replaceAll(" ", "");
        if (inputMobile.contains("*")) {
            inputMobile = userMobile;
        }

        // Empty input and a number that RegexUtil rejects each show a toast and leave the dialog
        // open for another try.
        if (TextUtils.isEmpty(inputMobile)) {
            ToastUtils.show("请输入您的手机号");
            return;
        }
        if (!RegexUtil.isMobile(inputMobile)) {
            ToastUtils.show("手机格式错误，请重新输入");
            return;
        }

        // Only a valid number gets here: the layout listener is removed and the dialog dismissed
        // before the listener receives the digits.
        removeLayoutListener();
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm(inputMobile);
        }
    }
}
