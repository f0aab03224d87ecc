/*
 * Shows a full-screen ad image loaded from the File passed in the "entry" extra, with a skip label
 * that counts down from 5; it then routes to /becheery/main and finishes once that route arrives.
 * The countdown comes from a TimerHandler started in onCreate and stopped in onDestroy. onUpdate
 * relabels the skip text and navigates once the reported time reaches zero. Tapping the image
 * forwards the "url" extra to the main route, tapping skip navigates without it, and the back key
 * is swallowed so the ad can't be dismissed that way.
 */
package com.fenrofen.becheery.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TimerHandler;

import java.io.File;

@Route(extras = RouterExtras.EXTRA_COMMON, path = "/becheery/appAdvertise")
public class AdvertiseActivity extends BaseActivity implements TimerHandler.OnUpdateTimeListener {
    private TimerHandler timerHandler;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.tv_skip)
    BLTextView tvSkip;

    /**
     * Filled from the "url" extra when the injector runs; when it is null or empty, taps on the ad
     * image do nothing.
     */
    @Autowired(name = "url")
    String skipUrl;
    @Autowired(name = "entry")
    File file;

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        ButterKnife.bind(this);
        initImmersionBar();
        ImageUtil.getInstance().loadAdImage(this, file, imgAd);
        hideBottomUIMenu();
        // The 5 here and the TimerHandler's 5 match, so the first label shows the same count the
        // timer starts from.
        tvSkip.setText(getString(R.string.bcw_skip_timeout, 5));
        timerHandler = new TimerHandler(5, this);
        timerHandler.startTimer();
    }

    @OnClick(R.id.img_ad)
    @SingleClick
    public void onViewClicked(View view) {
        // TextUtils.isEmpty covers both null and "", so without a url the image tap is ignored and
        // the countdown keeps running.
        if (!TextUtils.isEmpty(skipUrl)) {
            startToActivityWithParams(skipUrl);
        }
    }

    private void startToActivity() {
        ARouter.getInstance().build("/becheery/main").withTransition(R.anim.fade_in, R.anim.fade_out).navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {
                // Finishing only on arrival keeps the ad on screen if the route is lost or
                // interrupted.
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    private void startToActivityWithParams(String url) {
        // Same route and transition as startToActivity, plus the ad url passed on as the "url"
        // string.
        ARouter.getInstance().build("/becheery/main").withString("url", url).withTransition(R.anim.fade_in, R.anim.fade_out).navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {
                // As in startToActivity, the ad closes only after the main screen has actually
                // been reached.
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    /**
     * @return void
     * @descripiton 隐藏底部控制栏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE keeps it hidden while the user
        // interacts until they swipe in from the screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the user must wait out the countdown or
            // tap skip.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_skip)
    @SingleClick
    public void onSkipClicked(View view) {
        startToActivity();
    }

    @Override
    public void onUpdate(int time) {
        // Ticks that arrive after the activity is destroyed return here without touching views or
        // starting navigation.
        if (isDestroyed()) {
            return;
        }
        if (tvSkip != null) {
            // For example, time 3 shows the skip label with 3, while time 0 or below navigates
            // instead of relabelling.
            if (time > 0) {
                tvSkip.setText(getString(R.string.bcw_skip_timeout, time));
            } else {
                startToActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timerHandler != null) {
            // Stopping the timer before super.onDestroy ends the countdown together with the
            // screen.
            timerHandler.stopTimer();
        }
        super.onDestroy();
    }
}
