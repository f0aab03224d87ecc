/*
 * Sends analytics trace events for page views and clicks. The public overloads only fix the event
 * type and item id, and all of them go through postTraceEvent, which posts one encrypted JSON
 * request bound to the activity's lifecycle. Afterwards the event key is stored in preferences,
 * and the next event sends it as "pfrom". Each event therefore records the key posted before it.
 */
package com.fenrofen.becheery.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.NetWorkUtil;
import com.igexin.sdk.PushManager;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

import rxhttp.wrapper.param.RxHttp;

public class EventUtil {

    public static void postViewTraceEvent(AppCompatActivity self, String pKey) {
        postTraceEvent(self, pKey, "view", 0);
    }

    public static void postClickTraceEvent(AppCompatActivity self, String pKey) {
        postTraceEvent(self, pKey, "click", 0);
    }

    public static void postViewTraceEvent(AppCompatActivity self, String pKey, int itemId) {
        postTraceEvent(self, pKey, "view", itemId);
    }

    private static void postTraceEvent(AppCompatActivity self, String pKey, String eventType, int itemId) {
        // A null activity or empty key posts nothing and leaves the stored previous key unchanged.
        if (self == null || TextUtils.isEmpty(pKey)) return;
        RxHttp.postEncryptJson("n6/point/add")
                .add("channel", "shop")
                .add("deviceId", PushManager.getInstance().getClientid(self))
                .add("eventId", pKey)
                .add("eventType", eventType)
                .add("pfrom", PreUtils.get("pkey", "bp0001"))
                .add("guestName", UserInfoUtil.isLogin() ? "" + UserInfoUtil.getUserInfo().getUserId() : PushManager.getInstance().getClientid(self))
                .add("itemId", itemId, itemId > 0)
                .add("manufacturer", Build.MANUFACTURER)
                .add("model", Build.MODEL)
                .add("osVersion", Build.VERSION.RELEASE)
                .add("networkType", NetWorkUtil.getNetworkType())
                .add("platform", 2)
                .add("source", 4)
                .add("triggerTime", System.currentTimeMillis())
                .add("uploadTime", System.currentTimeMillis())
                .add("version", DeviceUtils.getAppVersionName(self))
                .add("latitude", PreUtils.get("latitude", 0D))
                .add("longitude", PreUtils.get("longitude", 0D))
                .asResponse(Object.class)
                .to(RxLife.toMain(self))
                // Trace results and failures are ignored.
                .subscribe(res -> {
                }, (OnError) (ErrorInfo info) -> {
                });
        // This is stored once the request is set up, not on success, so the next event's pfrom is
        // this key even if this post fails.
        PreUtils.put("pkey", pKey);
    }

    /**
     * Trace results and failures are ignored.
     */
    static void onTraceError(ErrorInfo info) {
    }
}
