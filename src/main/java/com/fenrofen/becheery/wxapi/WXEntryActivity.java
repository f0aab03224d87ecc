/*
 * Receives WeChat's callback intents through the SDK. handleIntent dispatches each intent to onReq
 * or onResp, and both of those finish the activity. A successful login response is forwarded over
 * the default EventBus before closing.
 */
package com.fenrofen.becheery.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrofen.becheery.event.WeiXinEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a request of this app. A granted login (SendAuth) is handed to the
 * login screen as WeiXinEvent(1, code); anything else just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on the SDK's signature check for the WeChat app.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent returns false for an intent it cannot parse, and finishing then keeps a
        // blank activity from staying on screen.
        if (!wxAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent returns the latest callback rather than the one
        // that started the activity.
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
        // A cancelled or denied login, or any other response type, posts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeiXinEvent(1, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
