/*
 * Shows a bottom-aligned payment-method picker and reports the choice. bindViews marks WeChat Pay
 * as selected and lets the two rows toggle one flag, which the check icons mirror. Confirm refuses
 * WeChat Pay when CommonUtil.checkWechat fails; otherwise it dismisses and passes the flag to the
 * listener. Unlike the other dialogs here, show() does not call setCancelable.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.CommonUtil;

import common.widget.toast.ToastUtils;

public class WebPayPop {

    /**
     * true means WeChat Pay and false means Alipay; the confirm listener receives this value as
     * is.
     */
    private boolean isWechatPaySelected = true;
    private ImageView imgWechatSelected;
    private ImageView imgAlipaySelected;
    private AppCompatActivity context;

    private void selectWechatPay(final View v) {
        isWechatPaySelected = true;
        imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);
        imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
    }

    private void selectAlipayPay(final View v) {
        isWechatPaySelected = false;
        imgAlipaySelected.setImageResource(R.drawable.ic_checked_v2);
        imgWechatSelected.setImageResource(R.drawable.ic_check_empty);
    }

    private void onConfirmClick(CustomDialog dialog, final View v) {
        // Only a WeChat choice is checked; on failure a toast appears and the dialog stays open,
        // so Alipay can still be picked.
        if (isWechatPaySelected && !CommonUtil.checkWechat(context)) {
            ToastUtils.show("抱歉，您尚未安装微信。");
            return;
        }
        dialog.doDismiss();
        if (onSongTaoPayClickListener != null) {
            onSongTaoPayClickListener.confirm(isWechatPaySelected);
        }
    }


    private void bindViews(CustomDialog dialog, View v) {
        imgWechatSelected = (ImageView) v.findViewById(R.id.img_wechat_selected);
        imgAlipaySelected = (ImageView) v.findViewById(R.id.img_alipay_selected);

        imgWechatSelected.setImageResource(R.drawable.ic_checked_v2);
        imgAlipaySelected.setImageResource(R.drawable.ic_check_empty);

        v.findViewById(R.id.rl_wechat).setOnClickListener(v1 -> selectWechatPay(v1));
        v.findViewById(R.id.ll_alipay).setOnClickListener(v1 -> selectAlipayPay(v1));
        v.findViewById(R.id.img_close).setOnClickListener(v1 -> dialog.doDismiss());
        v.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> onConfirmClick(dialog, v1));
    }

    /**
     * While it is null, confirm only closes the dialog.
     */
    private OnSongTaoPayClickListener onSongTaoPayClickListener;

    public void setOnSongTaoPayClickListener(OnSongTaoPayClickListener onSongTaoPayClickListener) {
        this.onSongTaoPayClickListener = onSongTaoPayClickListener;
    }

    public void show(){
        CustomDialog.build(context, R.layout.dialog_web_pay_pop,(dialog, v) -> bindViews(dialog, v))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();


    }

    public WebPayPop(AppCompatActivity context) {
        this.context = context;
    }

    public interface OnSongTaoPayClickListener {
        void confirm(boolean isWechatPaySelected);
    }
}
