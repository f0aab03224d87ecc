/*
 * Shows a dialog for typing the quantity of one cart line and reports the chosen count on confirm.
 * The text watcher parses every edit and clamps it to 1 through the lower of 99 and the stock
 * (taken as at least 1), showing a toast when it corrects the value and keeping the accepted count
 * in goodsNum. While the dialog is attached, a layout listener on the activity's decor view posts
 * CartKeyboardEvent with the keyboard visibility. When the dialog detaches, it posts false and
 * removes that listener. Confirm passes goodsNum to the listener; cancel passes nothing.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLEditText;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.event.CartKeyboardEvent;
import com.fenrofen.becheery.widget.GlobalLayoutListener;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InputPop {

    private OnButtonClickListner onButtonClickListner;

    private BLEditText etInput;

    private LinearLayout llContainer;

    private TextView tvCancel;

    private TextView tvConfirm;

    private CartDTO.CartDtoListBean cartDtoListBean;

    /**
     * The last accepted quantity. It starts at the cart line's number in bindViews and is what
     * confirm reports.
     */
    private int goodsNum = 1;

    private AppCompatActivity context;

    public InputPop(AppCompatActivity context, CartDTO.CartDtoListBean cartDtoListBean) {
        this.context = context;
        this.cartDtoListBean = cartDtoListBean;
    }

    /**
     * Runs once when CustomDialog inflates the layout, so the watcher and keyboard listener live
     * only as long as this dialog view.
     */
    private void bindViews(CustomDialog dialog, View v) {
        int minWidth = DensityUtils.dp2px(context, 250f);
        int maxWidth = (int) (ScreenUtils.getScreenWidth(context) * 2d / 3);
        llContainer = v.findViewById(R.id.ll_container);
        etInput = v.findViewById(R.id.et_input);
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvConfirm = v.findViewById(R.id.tv_confirm);
        // Uses the larger of two thirds of the screen width and 250 dp. For example, on a 900 px
        // wide screen where 250 dp is 750 px, the width becomes 750 px, not 600 px.
        llContainer.getLayoutParams().width = Math.max(maxWidth, minWidth);
        goodsNum = cartDtoListBean.getNumber();
        // The text is set before the watcher is added, so filling in the starting value does not
        // trigger the clamping logic.
        etInput.setText(String.valueOf(cartDtoListBean.getNumber()), TextView.BufferType.NORMAL);
        etInput.setSelection(String.valueOf(cartDtoListBean.getNumber()).length());
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A setText below runs this watcher again with the new value, so clamping can
                // happen twice. For example, with stock 5 an input of 120 becomes 99 with the
                // range toast, then that 99 is run again and becomes 5 with the stock toast.
                String s = editable.toString();
                try {
                    // An empty field or non-numeric text throws here and leaves goodsNum
                    // unchanged, so confirm sends the last valid count.
                    int inputNum = Integer.parseInt(s);
                    //0. 宝贝数量超出范围
                    //1. 库存不足
                    //2. 不能再少了
                    //3. 改变数量
                    if (inputNum > 99) {
                        etInput.setText(String.valueOf(99), TextView.BufferType.NORMAL);
                        etInput.setSelection(String.valueOf(99).length());
                        goodsNum = 99;
                        ToastUtils.show("宝贝数量超出范围");
                    } else if (inputNum > Math.max(cartDtoListBean.getSkuStockNumber(), 1)) {
                        // A stock of 0 or less is treated as 1, so a line with no stock can still
                        // hold a count of 1.
                        int maxNum = Math.max(cartDtoListBean.getSkuStockNumber(), 1);
                        etInput.setText(String.valueOf(maxNum), TextView.BufferType.NORMAL);
                        etInput.setSelection(String.valueOf(maxNum).length());
                        goodsNum = maxNum;
                        ToastUtils.show("宝贝库存不足");
                    } else if (inputNum <= 0) {
                        // This case is reached only for 0 or negative input, since both upper
                        // limits are at least 1. For example, "0" becomes 1.
                        etInput.setText(String.valueOf(1), TextView.BufferType.NORMAL);
                        etInput.setSelection(String.valueOf(1).length());
                        goodsNum = 1;
                        ToastUtils.show("宝贝不能再少了");
                    } else {
                        // Only values inside the range are stored without rewriting the field.
                        goodsNum = inputNum;
                    }
                } catch (Exception e) {
                    // non-numeric input keeps the previous count
                }
            }
        });
        // Watches global layout changes of the whole window and forwards keyboard visibility to
        // EventBus subscribers as a CartKeyboardEvent.
        GlobalLayoutListener keyboardListener = new GlobalLayoutListener(context.getWindow().getDecorView(), (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight) -> {
            EventBus.getDefault().post(new CartKeyboardEvent(isShowKeyboard));
        });
        context.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Posting false on detach means subscribers never keep a keyboard-shown state
                // after the dialog goes away. Removing the listener stops events once the dialog
                // is gone.
                EventBus.getDefault().post(new CartKeyboardEvent(false));
                context.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });
        tvCancel.setOnClickListener(view -> cancelDialog(dialog, view));
        tvConfirm.setOnClickListener(view -> confirmDialog(dialog, view));
    }

    private void cancelDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.cancel();
        }
    }

    /**
     * goodsNum is always a value the watcher accepted or the starting cart number, never unparsed
     * text.
     */
    private void confirmDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onButtonClickListner != null) {
            onButtonClickListner.confirm(goodsNum);
        }
    }

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    /**
     * Cancelable by default. A back press or outside tap closes it without calling either listener
     * method, although the detach handler still runs.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_input_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .show();
    }

    public interface OnButtonClickListner {
        void cancel();

        void confirm(int goodsNum);
    }
}
