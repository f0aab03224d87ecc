/*
 * Exposes blindBoxPay to page JavaScript. It parses the JSON string it receives into a BoxPayDTO
 * and posts it, wrapped in a BoxPayEvent, on the default EventBus for native subscribers.
 */
package com.fenrofen.becheery.ui.other;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.miverio.tools.json.JsonUtil;
import com.fenrofen.becheery.dto.BoxPayDTO;
import com.fenrofen.becheery.event.BoxPayEvent;

import org.greenrobot.eventbus.EventBus;

public class MyJavascriptInterface {
    private Context context;

    public MyJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 给JS调用
     */
    @JavascriptInterface
    public void blindBoxPay(String blindBoxPay) {
        // Parsing and posting happen on whatever thread the WebView uses for the call.
        BoxPayDTO pay = JsonUtil.fromJson(blindBoxPay, BoxPayDTO.class);
        EventBus.getDefault().post(new BoxPayEvent(pay));
    }
}
