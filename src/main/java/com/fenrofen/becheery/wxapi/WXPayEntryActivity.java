package com.fenrofen.becheery.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.utils.PreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment. The result (errCode 0 = paid, -1 failed, -2 cancelled) is
 * posted as WxPayEvent with the order id and amount the paying screen stored under "mOrderId" and
 * "mOrderAmount". "mRequestOk" is set so that screen does not also report an interrupted payment
 * when it resumes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!wxAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PreUtils.put("mRequestOk", true);
            int orderId = (int) PreUtils.get("mOrderId", -1);
            double amount = Double.parseDouble((String) PreUtils.get("mOrderAmount", "0"));
            EventBus.getDefault().post(new WxPayEvent(resp.errCode, orderId, amount));
        }
        finish();
    }
}
