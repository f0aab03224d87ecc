/*
 * Shows a full-screen guide of three local images and can only be left through the last one. When
 * the banner reports position 2, the mIsFirst preference is set to false and the app routes to the
 * main screen. The guide finishes once that navigation arrives. onCreate binds the views, styles
 * the system bars, fills the banner and sends a one-off launch report, and the back key is
 * swallowed throughout.
 */
package com.fenrofen.becheery.ui.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.net.ErrorInfo;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/appGuide", extras = RouterExtras.EXTRA_COMMON)
public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Set as the banner delegate in initView. Positions count from 0 over guide1, guide2 and
     * guide3, so only the third image acts and taps on the first two are ignored.
     */
    private void onGuidePageSelected(BGABanner banner, View itemView, Object model, int position) {
        if (position == 2) {
            PreUtils.put("mIsFirst", false);
            startToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        logLauncher();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the guide cannot be closed with it; every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 沉浸式状态栏
     */
    private void initImmersionBar() {
        // topView reserves the status-bar area. The status bar gets light text, and the navigation
        // bar is white with dark icons.
        ImmersionBar.with(this)
                .statusBarView(topView)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 初始化
     */
    private void initView() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(1242, 2688, 320.0f, 640.0f);
        // The order of the drawables fixes their positions as 0, 1 and 2, which
        // onGuidePageSelected relies on.
        bannerView.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.guide1, R.drawable.guide2, R.drawable.guide3);
        bannerView.setDelegate(this::onGuidePageSelected);
    }

    /**
     * 启动日志
     */
    private void logLauncher() {
        // Posts businessType 1 and useragentCat 4 as encrypted JSON. RxLife ties the subscription
        // to this activity and delivers results on the main thread. Both handlers are empty, so
        // neither the reply nor an error changes the screen.
        RxHttp.postEncryptJson("n3/marketBusiness/firstApp")
                .add("businessType", 1)
                .add("useragentCat", 4)
                .asResponse(Object.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(o -> {

                }, error -> {

                });
    }

    /**
     * 跳转首页
     */
    private void startToMain() {
        // finish runs only in onArrival. If the route is lost or interrupted, the guide stays open
        // on its last image.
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

    @Override
    protected void onResume() {
        // Applied on every resume, before super.onResume.
        bannerView.setBackgroundResource(R.color.white);

        super.onResume();
    }

    /**
     * The launch report is fire-and-forget: its failure changes nothing on the guide.
     */
    static void onStartDownloadError(ErrorInfo error) {
    }
}
