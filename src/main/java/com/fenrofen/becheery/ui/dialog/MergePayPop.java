/*
 * Shows a bottom-aligned dialog that cannot be dismissed from outside and lets the user pay an
 * order with account balance, a third-party channel, or both. It reports the result through
 * OnMergePayClickListener. The constructor fixes the order amount, the balance and the countdown
 * end time. show() inflates the layout, and initViews then fills every view field, so those fields
 * are null until the dialog's build callback has run. The balance switch and the
 * isWechatPaySelected flag are the shared state: onBalanceCheckedChanged, selectWechatPay and
 * selectAlipayPay keep the check icons in line with them, and confirmPay reads them to pick a pay
 * type. Closing, the back key and countdown expiry each end the dialog, and the first two ask the
 * user first.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.countdown.CountMinusView;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.suke.widget.SwitchButton;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.CommonUtil;

import common.widget.toast.ToastUtils;

/**
 * @description: 合并支付弹窗
 */
public class MergePayPop {

    private AppCompatActivity context;
    private OnMergePayClickListener onMergePayClickListener;
    /**
     * Both amounts are compared directly as doubles throughout; balance >= order means the balance
     * alone covers the payment and no channel is needed.
     */
    private double orderAmount, userBalance;
    private TextView tvMoney;
    private CountMinusView countMinus;
    private TextView tvBalance;
    private SwitchButton swBalance;
    private TextView tvLeak;
    private ImageView imgWechatSelected, imgAlipaySelected;
    /**
     * Channel for any amount not covered by balance: true means the wechat option, false the
     * alipay option. It starts true, matching the icons initViews checks first.
     */
    private boolean isWechatPaySelected = true;
    /**
     * Passed unchanged to CountMinusView.countDownFrom, so its unit and meaning are whatever that
     * view expects.
     */
    private long endTime;

    public MergePayPop(AppCompatActivity context, double orderAmount, double userBalance, long endTime) {
        this.context = context;
        this.orderAmount = orderAmount;
        this.userBalance = userBalance;
        this.endTime = endTime;
    }

    public void setOnMergePayClickListener(OnMergePayClickListener onMergePayClickListener) {
        this.onMergePayClickListener = onMergePayClickListener;
    }

    /**
     * setCancelable(false) keeps outside taps from closing the dialog; the back key goes to
     * showExitConfirm instead, whose true result marks the event as handled.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_merge_pay_pop, ((dialog, view) -> {
            initViews(dialog, view);
        })).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnBackClickListener(() -> showExitConfirm())
                .show();
    }

    private void initViews(final CustomDialog dialog, View view) {
        // Fixes the container at three quarters of the screen height, e.g. a 2400 px screen gives
        // 1800 px; the int cast drops any fraction.
        view.findViewById(R.id.rl_container).getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 3d / 4);
        tvMoney = view.findViewById(R.id.tv_money);
        countMinus = view.findViewById(R.id.count_minus);
        tvBalance = view.findViewById(R.id.tv_balance);
        swBalance = view.findViewById(R.id.sw_balance);
        tvLeak = view.findViewById(R.id.tv_leak);
        imgWechatSelected = view.findViewById(R.id.img_wechat_selected);
        imgAlipaySelected = view.findViewById(R.id.img_alipay_selected);
        tvMoney.setText(context.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(orderAmount)));
        // The countdown starts as soon as the views exist; the onFinish listener registered below
        // dismisses the dialog when it ends.
        countMinus.countDownFrom(endTime).startTimer();
        tvBalance.setText(context.getString(R.string.combile_balance, NumberFormatUtils.formatNumber(userBalance)));
        // With any positive balance the switch is shown and on. If the balance covers the order,
        // the shortfall text and channel icons are hidden because nothing more is paid. Example:
        // order 50 with balance 30 shows a shortfall of 20 and preselects wechat.
        if (userBalance > 0) {
            swBalance.setVisibility(View.VISIBLE);
            swBalance.setChecked(true);
            if (userBalance >= orderAmount) {//足够抵扣
                tvLeak.setVisibility(View.GONE);
                imgWechatSelected.setVisibility(View.GONE);
                imgAlipaySelected.setVisibility(View.GONE);
            } else {
                tvLeak.setVisibility(View.VISIBLE);
                tvLeak.setText(context.getString(R.string.leak_balance, NumberFormatUtils.formatNumber(orderAmount - userBalance)));
                imgWechatSelected.setVisibility(View.VISIBLE);
                imgAlipaySelected.setVisibility(View.VISIBLE);
                imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
                imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
            }
        } else {//不可抵扣
            // A hidden switch is what confirmPay reads as not using balance, so a zero or negative
            // balance always pays the full amount through a channel.
            swBalance.setVisibility(View.GONE);
            imgWechatSelected.setVisibility(View.VISIBLE);
            imgAlipaySelected.setVisibility(View.VISIBLE);
            imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
            imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
        }
        view.findViewById(R.id.ll_wechat).setOnClickListener(v -> selectWechatPay(v));
        view.findViewById(R.id.ll_alipay).setOnClickListener(v -> selectAlipayPay(v));
        view.findViewById(R.id.img_close).setOnClickListener(v -> showAbandonConfirm(dialog, v));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> confirmPay(dialog, v));
        countMinus.setCountDownStatusChange(new CountMinusView.StatusListener() {
            @Override
            public void onTick() {

            }

            @Override
            public void onFinish() {
                // If the countdown field is null the dialog is left open.
                if (countMinus == null) {
                    return;
                }
                dialog.doDismiss();
            }
        });
        // Registered after setChecked(true) above, so the initial check does not run
        // onBalanceCheckedChanged.
        swBalance.setOnCheckedChangeListener((view1, isChecked) -> {
            onBalanceCheckedChanged(view1, isChecked);
        });
    }

    /**
     * Re-derives the shortfall text and icon visibility from the switch. When the switch is on and
     * the balance covers the order, channel choice disappears. Otherwise the icons return showing
     * isWechatPaySelected, so an earlier channel choice survives toggling. When the switch is off,
     * the shortfall text hides because the full amount goes through the channel.
     */
    private void onBalanceCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            if (userBalance >= orderAmount) {
                tvLeak.setVisibility(View.GONE);
                imgWechatSelected.setVisibility(View.GONE);
                imgAlipaySelected.setVisibility(View.GONE);
            } else {
                tvLeak.setVisibility(View.VISIBLE);
                imgWechatSelected.setVisibility(View.VISIBLE);
                imgAlipaySelected.setVisibility(View.VISIBLE);
                if (isWechatPaySelected) {
                    imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
                    imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
                } else {
                    imgAlipaySelected.setImageResource(R.drawable.ic_checked_v2);
                    imgWechatSelected.setImageResource(R.drawable.ic_check_empty);
                }
            }
        } else {
            tvLeak.setVisibility(View.GONE);
            imgWechatSelected.setVisibility(View.VISIBLE);
            imgAlipaySelected.setVisibility(View.VISIBLE);
            if (isWechatPaySelected) {
                imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
                imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
            } else {
                imgAlipaySelected.setImageResource(R.drawable.ic_checked_v2);
                imgWechatSelected.setImageResource(R.drawable.ic_check_empty);
            }
        }
    }

    /**
     * Maps the UI state to (useBalance, payType): 1 means the balance pays all, 2 the alipay
     * option, 3 the wechat option. Example: order 50, balance 30, switch on, wechat chosen gives
     * (true, 3). A balance of 60 gives (true, 1). A hidden or unchecked switch gives (false, 2 or
     * 3).
     */
    private void confirmPay(CustomDialog dialog, View v) {
        boolean useBalance = true;
        int payType = 2;
        if (swBalance.getVisibility() == View.VISIBLE && swBalance.isChecked()) {//选中抵扣
            if (userBalance < orderAmount) {//需要额外支付
                if (isWechatPaySelected) {
                    payType = 3;
                } else {
                    payType = 2;
                }
            } else {//完全抵扣不需要额外支付
                payType = 1;
            }
        } else {//不抵扣
            if (isWechatPaySelected) {
                payType = 3;
            } else {
                payType = 2;
            }
            useBalance = false;
        }
        // Only pay type 3 checks for wechat through CommonUtil.checkWechat. On failure a toast
        // shows and the dialog stays open so another channel can be picked.
        if (payType == 3 && !CommonUtil.checkWechat(context)) {
            ToastUtils.show("抱歉，您尚未安装微信。");
            return;
        }
        // The dialog is dismissed before the listener runs, so the listener never sees it open.
        dialog.doDismiss();
        if (onMergePayClickListener != null) {
            onMergePayClickListener.confirm(useBalance, payType);
        }
    }

    /**
     * Asks before abandoning. Only the AskPop cancel callback acts: it dismisses this dialog and
     * reports leave(). The confirm callback is empty, so that choice keeps the payment dialog in
     * place.
     */
    private void showAbandonConfirm(CustomDialog dialog, View v) {
        AskPop pop = new AskPop(context, "确认放弃付款吗", "超时未支付，订单将会被取消~", "确认离开", "继续支付", R.color._black9, R.color._red);
        pop.show();
        pop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
                dialog.doDismiss();
                if (onMergePayClickListener != null) {
                    onMergePayClickListener.leave();
                }
            }
        });
    }

    /**
     * Channel taps are ignored while the switch is on and the balance covers the order, since the
     * icons are hidden then.
     */
    private void selectWechatPay(View v) {
        if (userBalance < orderAmount || !swBalance.isChecked()) {//不能抵扣或者没有选中抵扣，去支付时才需要判断选中平台
            isWechatPaySelected = true;
            imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
            imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
        }
    }

    private void selectAlipayPay(View v) {
        if (userBalance < orderAmount || !swBalance.isChecked()) {//不能抵扣或者没有选中抵扣，去支付时才需要判断选中平台
            isWechatPaySelected = false;
            imgAlipaySelected.setImageResource(R.drawable.ic_checked_v2);
            imgWechatSelected.setImageResource(R.drawable.ic_check_empty);
        }
    }

    /**
     * Handles the back key with the same prompt as showAbandonConfirm. Leaving calls
     * BaseDialog.unload() rather than dismissing a given dialog, as no dialog reference is passed
     * in. Returning true consumes the back event, so the dialog stays until the user answers.
     */
    private boolean showExitConfirm() {
        AskPop pop = new AskPop(context, "确认放弃付款吗", "超时未支付，订单将会被取消~", "确认离开", "继续支付", R.color._black9, R.color._red);
        pop.show();
        pop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
                BaseDialog.unload();
                if (onMergePayClickListener != null) {
                    onMergePayClickListener.leave();
                }
            }
        });
        return true;
    }

    /**
     * confirm receives the balance flag and pay type code from confirmPay. leave fires when the
     * user abandons from the close button or the back key.
     */
    public interface OnMergePayClickListener {

        void confirm(boolean balanceSelected, int payType);

        void leave();
    }
}
