/*
 * Shows a web page in a ByWebView, optionally runs a timed browse task, and takes in-page blind
 * box purchases through Alipay or WeChat Pay. onCreate binds the views, builds the web view from
 * url() and starts a countdown when time is positive. url() adds app and login parameters only for
 * http(s) URLs on the app's own domain. EventBus events drive the rest: login and logout reload
 * the page with a fresh token, a box payment event opens a method picker, payBox creates the
 * order, and a successful payment reloads the page. The countdown moves the floating progress bar
 * through onUpdate and reports the finished task, and leaving posts whether the task finished.
 */
package com.fenrofen.becheery.ui.other;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.json.JsonUtil;
import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.NetWorkUtil;
import com.igexin.sdk.PushManager;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.PayOrderDTO;
import com.fenrofen.becheery.event.BoxPayEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.LogoutEvent;
import com.fenrofen.becheery.event.SignTaskEvent;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.pay.alipay.AlipayManager;
import com.fenrofen.becheery.pay.wechat.WechatPayManager;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.WebPayPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.TimerHandler;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jingbin.web.ByWebTools;
import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;
import me.jingbin.web.OnTitleProgressCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/appWeb", extras = RouterExtras.EXTRA_COMMON)
public class WebActivity extends BaseIBarActivity implements TimerHandler.OnUpdateTimeListener {

    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.cl_do_layout)
    ConstraintLayout clDoLayout;
    @BindView(R.id.pb_do_float)
    ProgressBar pbDoFloat;
    @BindView(R.id.tv_do_name)
    TextView tvDoName;
    @BindView(R.id.tv_do_finish)
    TextView tvDoFinish;
    @BindView(R.id.tv_do_back)
    TextView tvDoBack;

    /**
     * Target URL from the url extra. url() rewrites this field in place, so later calls start from
     * the already extended string.
     */
    @Autowired(name = "url")
    String htmlUrl;
    /**
     * Browse task length in seconds; 0 or less hides the task float and starts no timer.
     */
    @Autowired(name = "time")
    int time;
    @Autowired(name = "xiaoyuganCount")
    int xiaoyuganCount;//小鱼干数量
    @Autowired(name = "pageId")
    int pageId;//页面ID，上报统一

    private ByWebView byWebView;
    private TimerHandler timerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        EventBus.getDefault().register(this);
        // Views must be bound after setContentView and before initData and initTaskFloat, because
        // both use the bound views.
        ButterKnife.bind(this);
        initData();

        initTaskFloat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands file picker results for the page's upload inputs back to the web view.
        byWebView.handleFileChooser(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view and unregisters from EventBus so later events reach no views of
        // a destroyed activity. The timer exists only when time was positive, hence the null
        // check.
        byWebView.getWebView().clearCache(true);
        byWebView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timerHandler != null)
            timerHandler.stopTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //优先交给WebView处理
        if (byWebView != null && byWebView.handleKeyEvent(keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only a visible running task reports. Completion means progress reached time: with time
        // 30, progress 30 gives true and progress 12 gives false.
        if (time > 0 && clDoLayout.getVisibility() == View.VISIBLE) {
            //通知任务是否完成
            EventBus.getDefault().post(new SignTaskEvent(pbDoFloat.getProgress() >= time));
        }
        super.onBackPressed();
    }

    @OnClick({R.id.img_back, R.id.tv_do_back})
    @SingleClick
    public void onViewClicked(View view) {
        // Steps back through web history first and leaves only when there is none; leaving goes
        // through onBackPressed so the task result is still posted.
        if (byWebView != null && byWebView.getWebView().canGoBack()) {
            byWebView.getWebView().goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0014");
        super.onResume();
    }

    /**
     * 微信支付成功和失败
     *
     * @param wxPayEvent WxPayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent wxPayEvent) {
        // Status 0 counts as success and reloads the page; every other status goes to payFailed.
        if (wxPayEvent.getPayStatus() == 0) {
            paySuccess();
        } else {
            payFailed();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // url() strips any earlier token and appends the current one when logged in, so the
        // reloaded page matches the new login state. Clearing history stops back navigation to
        // pages from the previous state.
        byWebView.getWebView().loadUrl(url());
        byWebView.getWebView().clearHistory();
        byWebView.getWebView().clearCache(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Same reload as on login; with nobody logged in, url() leaves the token out.
        byWebView.getWebView().loadUrl(url());
        byWebView.getWebView().clearHistory();
        byWebView.getWebView().clearCache(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoxPayEvent(BoxPayEvent event) {
        // Events without payment data are ignored. The chosen method comes back as isWx and feeds
        // payBox.
        if (event != null && event.getBoxPayDTO() != null) {
            WebPayPop webPayPop = new WebPayPop(this);
            webPayPop.show();
            webPayPop.setOnSongTaoPayClickListener(isWx -> {
                payBox(event, isWx);
            });
        }
    }


    @Override
    public void onUpdate(int remainingSeconds) {
        // A tick can arrive after the activity is destroyed or its views are gone, so both are
        // checked before any view is touched.
        if (!isDestroyed() && clDoLayout != null) {
            if (time > 0) {
                //显示
                if (DeviceUtils.isAtLeastNougat()) {
                    // Progress counts elapsed seconds: with time 30 and 10 seconds remaining, the
                    // bar shows 20 of 30. On Nougat and later the change is animated.
                    pbDoFloat.setProgress(time - remainingSeconds, true);
                } else {
                    pbDoFloat.setProgress(time - remainingSeconds);
                }

                // At zero the label gives way to the finish and back controls, and the finish is
                // reported with pageId. Both the result and any error of that report are ignored,
                // and the request is tied to this activity's lifecycle.
                if (remainingSeconds == 0) {
                    tvDoBack.setVisibility(View.VISIBLE);
                    tvDoFinish.setVisibility(View.VISIBLE);
                    tvDoName.setVisibility(View.GONE);

                    //上报
                    RxHttp.getEncrypt("n6/marketSign/finishTask")
                            .add("pageId", pageId)
                            .asResponse(Object.class)
                            .to(RxLife.toMain(WebActivity.this))
                            .subscribe(b -> {
                            }, (OnError) info -> {
                            });

                } else {
                    tvDoBack.setVisibility(View.GONE);
                    tvDoFinish.setVisibility(View.GONE);
                    tvDoName.setVisibility(View.VISIBLE);
                    tvDoName.setText("浏览" + remainingSeconds + "秒得" + xiaoyuganCount + "小鱼干");
                }

            }
        }
    }

    /**
     * 支付失败
     */
    private void payFailed() {
    }

    /**
     * 支付成功，刷新网页
     */
    private void paySuccess() {
        // Reloads the current page so it can show the purchase result; reached from Alipay success
        // and from WeChat status 0.
        byWebView.reload();
    }

    private void initData() {
        stateFrameLayout.switchToContentState();

        // The web view fills flWeb (-1 is MATCH_PARENT for both sizes) and mirrors page titles
        // into tvTitle. It shows an error layout when loading fails and exposes
        // MyJavascriptInterface to page scripts as injectedObject.
        byWebView = ByWebView.with(this)
                .setWebParent(flWeb, new LinearLayout.LayoutParams(-1, -1))
                .useWebProgress("#ffb6cf", "#ff0000", 1)
                .setOnTitleProgressCallback(new OnTitleProgressCallback() {

                    @Override
                    public void onReceivedTitle(String title) {
                        super.onReceivedTitle(title);
                        tvTitle.setText(title);
                    }

                })
                .setErrorLayout(R.layout.layout_error_webview, "无法打开网页")
                .setOnByWebClientCallback(onByWebClientCallback)
                .addJavascriptInterface("injectedObject", new MyJavascriptInterface(this))
                .loadUrl(url());
        byWebView.getWebView().setBackgroundColor(ContextCompat.getColor(this, R.color._bg));


    }

    /**
     * 加载url拼接参数处理
     */
    private String url() {
        // URLs outside the app's domain are returned untouched, so app parameters and the token go
        // only to that domain.
        if(!isFenrofenUrl(htmlUrl))
            return htmlUrl;

        // Adds business with '?' or '&' depending on whether a query exists. For example, .../p
        // becomes .../p?business=bcwApp and then gains &appVersion, while .../p?a=1 gains
        // &business=bcwApp.
        if(!htmlUrl.contains("business="))
            htmlUrl = htmlUrl.contains("?")? (htmlUrl + "&business=bcwApp"): (htmlUrl + "?business=bcwApp");

        if(!htmlUrl.contains("appVersion="))
            htmlUrl = htmlUrl + "&appVersion=1.3.2";

        // Removes any '&token=' value up to the next '&' or '#', so repeated calls do not stack
        // tokens. A token right after '?' is not matched, and its presence skips the append below.
        htmlUrl = htmlUrl.replaceAll("&token=[^&#]*", "");
        if(!htmlUrl.contains("token=")) {
            if(UserInfoUtil.isLogin()) {
                // Appended only for a logged-in user. For example, ...?business=bcwApp&token=old
                // becomes ...?business=bcwApp&token= followed by the saved token.
                htmlUrl = htmlUrl + "&token=" + PreUtils.get("mToken", "");
            }
        }

        return htmlUrl;
    }

    private static boolean isFenrofenUrl(String url) {
        // Accepts only http or https, case-insensitively, on the exact domain or any subdomain. A
        // null URL or one without a scheme or host gives false, and so does a host that ends with
        // the domain text without a dot before it.
        if (url == null)
            return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null)
            return false;
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https"))
            return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("fenrofen.com") || host.endsWith(".fenrofen.com");
    }



    private OnByWebClientCallback onByWebClientCallback = new OnByWebClientCallback() {
        // Own-domain URLs are first offered to ActionUtil.go, and true stops the web view from
        // loading them. Other URLs, and own-domain ones it does not take, go to
        // ByWebTools.handleThirdApp.
        @Override
        public boolean isOpenThirdApp(String url) {
            //跳转
            if(isFenrofenUrl(url) && ActionUtil.go(WebActivity.this, url, true)) {
                return true;
            }
            return ByWebTools.handleThirdApp(WebActivity.this, url);
        }

        // After each page load, passes device and user details to the page by calling its global
        // getMdData with the map as a JSON string in single quotes. The push client id fills uuid
        // and deviceId, and also guestName when nobody is logged in; a logged-in user sends the
        // user id instead.
        @Override
        public void onPageFinished(WebView view, String url) {
            //发送h5接口，让H5获取到发送的参数
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", PushManager.getInstance().getClientid(WebActivity.this));
            map.put("deviceId", PushManager.getInstance().getClientid(WebActivity.this));
            map.put("guestName", UserInfoUtil.isLogin() ? "" + UserInfoUtil.getUserInfo().getUserId() : PushManager.getInstance().getClientid(WebActivity.this));
            map.put("manufacturer", Build.MANUFACTURER);
            map.put("model", Build.MODEL);
            map.put("networkType", NetWorkUtil.getNetworkType());
            map.put("osVersion", Build.VERSION.RELEASE);
            map.put("version", DeviceUtils.getAppVersionName(WebActivity.this));
            // pfrom falls back to the default key when none is saved.
            map.put("pfrom", PreUtils.get("pkey", "bp0001"));
            byWebView.loadUrl("javascript:getMdData('" + JsonUtil.toJson(map) + "')");

        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //跳转
            if(isFenrofenUrl(url)) {
                if(ActionUtil.go(WebActivity.this, url, true)) {
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    };


    private void initTaskFloat() {
        if (time > 0) {
            clDoLayout.setVisibility(View.VISIBLE);
            // The maximum equals time, so elapsed seconds from onUpdate map directly: 15 of 30
            // fills half the bar.
            pbDoFloat.setMax(time);
            tvDoName.setText("浏览" + time + "秒得" + xiaoyuganCount + "小鱼干");

            // TimerHandler counts down from time and calls onUpdate with the remaining seconds.
            timerHandler = new TimerHandler(time, this);
            timerHandler.startTimer();
        } else {
            clDoLayout.setVisibility(View.GONE);
        }
    }


    //region ___________________________________支付逻辑___________________________________________

    private void payBox(BoxPayEvent event, boolean isWx) {
        // Type 0 creates a regular order with the box id as rechargeId, and type 1 creates a first
        // draw order with it as boxId; any other type sends nothing. payType is 3 for WeChat and 2
        // for Alipay.
        if (event.getBoxPayDTO().getType() == 0) {
            // Loading shows on subscribe, and results arrive on the main thread while the request
            // is bound to this activity. The error path restores the content state and shows a
            // toast.
            RxHttp.postEncryptJson("n6/marketBox/addOrder")
                    .add("rechargeId", event.getBoxPayDTO().getId())//盲盒Id
                    .add("payType", isWx ? 3 : 2)//支付方式：2.支付宝，3.微信
                    .asResponse(PayOrderDTO.class)
                    .doOnSubscribe(this::showOrderLoading)
                    .to(RxLife.toMain(this))
                    .subscribe(orderDto -> {
                        startOrderPayment(isWx, orderDto);
                    }, (OnError) this::handleOrderError);
        } else if (event.getBoxPayDTO().getType() == 1) {
            RxHttp.postEncryptJson("n6/marketBox/addFirstDrawOrder")
                    .add("boxId", event.getBoxPayDTO().getId())//盲盒Id
                    .add("payType", isWx ? 3 : 2)//支付方式：2.支付宝，3.微信
                    .asResponse(PayOrderDTO.class)
                    .doOnSubscribe(this::showDrawOrderLoading)
                    .to(RxLife.toMain(this))
                    .subscribe(orderDto -> {
                        startDrawOrderPayment(isWx, orderDto);
                    }, (OnError) this::handleDrawOrderError);
        }
    }

    /**
     * 普通订单支付
     *
     * @param isWx     是否微信支付
     * @param orderDto PayOrderDTO
     */
    private void startOrderPayment(boolean isWx, PayOrderDTO orderDto) {
        // Leaves the loading state before handing off to the payment app.
        stateFrameLayout.switchToContentState();
        if (isWx) {
            //微信支付
            gotoWxpay(orderDto.getWechat());
        } else {
            //支付宝支付
            gotoAlipay(orderDto.getAliPay());
        }
    }

    /**
     * 抽赏首单支付
     *
     * @param isWx     是否微信支付
     * @param orderDto PayOrderDTO
     */
    private void startDrawOrderPayment(boolean isWx, PayOrderDTO orderDto) {
        // Same hand-off as startOrderPayment; only the request that produced orderDto differs.
        stateFrameLayout.switchToContentState();
        if (isWx) {
            //微信支付
            gotoWxpay(orderDto.getWechat());
        } else {
            //支付宝支付
            gotoAlipay(orderDto.getAliPay());
        }
    }


    /**
     * 去支付宝支付
     *
     * @param aliPay
     */
    private void gotoAlipay(String aliPay) {
        AlipayManager alipayManager = new AlipayManager(this);
        // Success leads to a page reload; waiting and failure both go to payFailed.
        alipayManager.payV2(aliPay);
        alipayManager.setOnPayResultListener(new AlipayManager.OnPayResultListener() {
            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onWaiting() {
                payFailed();
            }

            @Override
            public void onFailure() {
                payFailed();
            }
        });
    }

    /**
     * 去微信支付
     */
    private void gotoWxpay(PayOrderDTO.WechatBean aWechat) {
        // Resets the saved order id and request flag before launching WeChat Pay. This activity
        // reacts to the outcome only through onWxPayEvent.
        PreUtils.put("mOrderId", -1);
        PreUtils.put("mRequestOk", false);
        WechatPayManager manager = new WechatPayManager(this);
        manager.pay(aWechat.getAppid(), aWechat.getPartnerid(), aWechat.getNoncestr(), aWechat.getPrepayid(), aWechat.getSign(), aWechat.getTimestamp());
    }


    //endregion


    //region ____________________________支付加载与错误处理___________________________________

    /**
     * 请求普通订单，进行之前的准备
     *
     * @param disposable Disposable
     */
    private void showOrderLoading(Disposable disposable) {
        // Runs on subscribe, before the order request goes out; startOrderPayment or
        // handleOrderError then switch back to the content state.
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * 支付错误
     *
     * @param info ErrorInfo
     */
    void handleOrderError(ErrorInfo info) {
        // Restores the content state so loading does not stay up, then shows the error's message.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }


    /**
     * 请求抽赏首单，进行之前的准备
     *
     * @param disposable Disposable
     */
    private void showDrawOrderLoading(Disposable disposable) {
        // Same role as showOrderLoading, for the first draw order request.
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * 支付错误
     *
     * @param info ErrorInfo
     */
    void handleDrawOrderError(ErrorInfo info) {
        // Same recovery as handleOrderError, for the first draw order request.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }


    //endregion

    /**
     * A failed task report is dropped, as the browse countdown does for finishTask.
     */
    static void onMarketHostError(ErrorInfo info) {
    }
}
