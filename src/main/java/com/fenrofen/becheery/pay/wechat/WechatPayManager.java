/*
 * Builds a WeChat OpenSDK pay request from order fields passed in by the caller and hands it to
 * the installed WeChat app; the payment outcome is not reported back through this class.
 */
package com.fenrofen.becheery.pay.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.widget.toast.ToastUtils;

public class WechatPayManager {

    private Context context;

    public WechatPayManager(Context context) {
        this.context = context;
    }

    public void pay(String wxAppId, String wxPartnerId, String wxNonceStr, String wxPrepayId, String wxSign, long wxTimeStamp) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        // Returns silently, with no toast or callback, when WeChat is not installed.
        if (!wxapi.isWXAppInstalled()) {
            return;
        }

        try {
            PayReq request = new PayReq();
            request.appId = wxAppId;
            request.partnerId = wxPartnerId;
            request.prepayId = wxPrepayId;
            request.nonceStr = wxNonceStr;
            // The SDK field is a String, so the long is written out as its decimal digits.
            request.timeStamp = String.valueOf(wxTimeStamp);
            request.packageValue = "Sign=WXPay";
            request.sign = wxSign;
            // 调用微信
            wxapi.sendReq(request);
        } catch (Exception e) {
            ToastUtils.show("支付异常");
        }
    }

}
