/*
 * Shares a WeChat mini-program card through the Umeng share SDK. It stops with a toast when WeChat
 * is missing and reports a null thumbnail to the listener's onError. It then picks test or
 * production mini-program settings by comparing Const.baseUrl with the test server address.
 */
package com.fenrofen.becheery.utils;

import android.app.Activity;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fenrofen.becheery.common.Const;

import common.widget.toast.ToastUtils;

public class MinShareUtil {

    public static void share(Activity activity, UMImage image, String title, String desc, String path, UMShareListener shareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show("抱歉，您尚未安装微信。");
            return;
        }
        if (image == null) {
            if (shareListener != null) {
                shareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("umImage is null"));
            }
            return;
        }
        // On the test server the SDK is switched to the mini-program test build, and the user name
        // below picks the matching id.
        if (Const.baseUrl.equals("https://test1.shop.example/")) {
            Config.setMiniTest();
        }
        UMMin umMin = new UMMin("https://m.shop.example/home/index");
        String userName = Const.baseUrl.equals("https://test1.shop.example/") ? "YOUR_TEST_MINI_PROGRAM_ID" : "YOUR_MINI_PROGRAM_ID";
        umMin.setUserName(userName);
        umMin.setThumb(image);
        umMin.setTitle(title);
        umMin.setDescription(desc);
        // path is the page inside the mini-program that the card opens.
        umMin.setPath(path);
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }
}
