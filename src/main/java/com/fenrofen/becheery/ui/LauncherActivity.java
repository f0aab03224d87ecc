/*
 * Splash screen that decides where the app starts. It waits until the user has accepted the
 * protocol dialog. First-time users are then sent to the guide. Others go through an ad request
 * whose image is downloaded on a background thread before routing to the ad page, and a failed ad
 * request or download falls back to the main page. The acceptance and first-run flags live in
 * PreUtils, and each routed destination finishes this activity on arrival.
 */
package com.fenrofen.becheery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AdDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.ProtocolPop;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.PreUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Glide's get() blocks, so this runs off the main thread with a 1000 ms timeout. Any
     * exception, from a timeout, a bad URL or a missing ad, routes to the main page instead of the
     * ad, and both outcomes are posted back to the UI thread.
     */
    private void fetchAdImage(AdDTO ad) {
        try {
            File file = Glide.with(this).load(ad.getImgUrl())
                    .timeout(1000)
                    .downloadOnly(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL)
                    .get();
            runOnUiThread(() -> showAd(file, ad));
        } catch (Exception ignored) {
            runOnUiThread(LauncherActivity.this::startToMain);
        }
    }

    private void downloadImage(AdDTO ad) {
        // Called on the main thread by the ad request's success callback; the blocking download is
        // moved to a new thread.
        new Thread(() -> fetchAdImage(ad)).start();
    }

    private void showProtocolDialog() {
        ProtocolPop pop = new ProtocolPop(LauncherActivity.this);
        pop.show();
        pop.setOnButtonClickListner(new ProtocolPop.OnButtonClickListner() {
            @Override
            public void cancel() {
                // Calls the inherited back handling directly, because back key presses are
                // consumed by onKeyDown and never reach it.
                LauncherActivity.super.onBackPressed();
            }

            @Override
            public void confirm() {
                // Persisting the flag before navigating means later launches skip the dialog and
                // call navigate straight from onCreate.
                PreUtils.put("mIsAgree", true);
                navigate();
            }
        });

    }

    /**
     * Kept as a field so onDestroy can remove the exact callback that onCreate posted.
     */
    private Runnable runnable = () -> showProtocolDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideBottomUIMenu();
        // When started from a notification carrying this extra, the support chat is opened and the
        // intent is replaced, so the extra is not handled again.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            KefuUtil.contactService(this);
            setIntent(new Intent());
        }

        if ((boolean) PreUtils.get("mIsAgree", false)) {
            navigate();
        } else {
            // Without a stored acceptance, the protocol dialog appears after a 500 ms delay rather
            // than at once.
            handler.postDelayed(runnable, 500);
        }

        // The agreement-record response is discarded; only its errors matter, handled by
        // LauncherIgnoreErrorHandler. The subscription is bound to this activity's lifecycle.
        RxHttp.postEncryptJson("n3/user/getAgreeRecord")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                }, LauncherIgnoreErrorHandler.INSTANCE);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending dialog post, so it cannot fire after the activity is destroyed.
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed, so the user cannot leave the splash while routing is
            // pending.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showAd(File entry, AdDTO ad) {
        startToAd(entry, ad.getSkipUrl());
    }

    private void redirectToMain(ErrorInfo info) {
        startToMain();
    }

    /**
     * Public because LauncherErrorHandler, a separate class, reports ad request failures here; the
     * error details are not used.
     */
    public void onRequestError(ErrorInfo info) {
        redirectToMain(info);
    }

    private void navigate() {
        // A missing flag counts as the first run, so a fresh install goes to the guide instead of
        // requesting an ad.
        if ((boolean) PreUtils.get("mIsFirst", true)) {
            startToGuide();
        } else {
            requestAd();
        }
    }

    private void requestAd() {
        // Given a 2000 ms timeout. On success the image download starts, and on error or timeout
        // LauncherErrorHandler sends the user to the main page.
        RxHttp.getEncrypt("n1/marketGoods/startAd")
                .asResponse(AdDTO.class)
                .timeout(2000, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::downloadImage, new LauncherErrorHandler(this));
    }

    private void startToAd(File entry, String url) {
        // Passes the cached image file as a Serializable extra together with the ad's skip URL.
        // finish runs only in onArrival, so a lost or interrupted route leaves the splash open.
        ARouter.getInstance()
                .build("/becheery/appAdvertise")
                .withSerializable("entry", entry)
                .withString("url", url)
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    private void startToGuide() {
        ARouter.getInstance()
                .build("/becheery/appGuide")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    private void startToMain() {
        // Fallback destination for a failed ad request and for a failed image download.
        ARouter.getInstance()
                .build("/becheery/main")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    /**
     * 隐藏 虚拟按键
     */
    protected void hideBottomUIMenu() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar; the IMMERSIVE flag keeps it hidden until the user swipes in
        // from the screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }
}
