/*
 * Runs the login screen, offering phone plus SMS code login and WeChat authorization login. On
 * creation it checks the stored agreement flag and the server's agreement record; when either is
 * missing, it shows the protocol dialog, whose cancel closes the screen. Phone login posts the
 * credentials, saves the returned token, fetches the profile, records agreement, then saves the
 * user and finishes. WeChat login sends an SDK request and resumes when a WeiXinEvent brings a
 * code, which is exchanged for a token and user info and checked against the server's isAuth
 * endpoint. A 60-tick TimerHandler drives the SMS button countdown through onUpdate.
 */
package com.fenrofen.becheery.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.utils.ActivityStack;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLTextView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.WeiXinInfoDTO;
import com.fenrofen.becheery.dto.WeiXinTokenDTO;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.WeiXinEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.NewProtocolPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.RegexUtil;
import com.fenrofen.becheery.utils.TimerHandler;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.AddSpaceTextWatcher;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/appLogin", extras = RouterExtras.EXTRA_COMMON)
public class LoginActivity extends BaseActivity implements TimerHandler.OnUpdateTimeListener {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    BLTextView tvGetCode;
    @BindView(R.id.tv_login)
    RTextView tvLogin;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    /**
     * Set from the intent's "from" string extra when router injection runs, and may be null; it is
     * forwarded as the login request's "url" and as the bind-phone screen's "from".
     */
    @Autowired(name = "from")
    String fromUrl;

    /**
     * Created and registered in initData; the WeChat button uses it to check that the app is
     * installed and to send the authorization request.
     */
    private IWXAPI wxAPI;

    /**
     * Null until the first SMS request subscribes, which is why every stopTimer call is guarded.
     */
    private TimerHandler timerHandler;

    /**
     * Shared by both edit texts, so a change in either one re-evaluates whether login is enabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The 13 counts the spaces that the formatter set up in initListener inserts into
            // etMobile, which is why the click handlers strip spaces before validating; the code
            // must be exactly 4 characters, matching the check in the login click.
            boolean isEnable = etMobile.getText().length() == 13 && etCode.getText().length() == 4;
            setTvLoginStatus(isEnable);
        }
    };

    @SuppressLint("CheckResult")
    private void requestAgreeRecord(UserInfoDTO dto){
        RxHttp.postEncryptJson("n3/user/agreeRecord").asResponse(String.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(s->completeLogin(dto,s),(OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * Failed login steps that need no view change only show the message.
     */
    static void reportLoginError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void setTvLoginStatus(boolean isEnable) {
        tvLogin.setEnabled(isEnable);
        // The shadow colour follows the enabled flag: an enabled button gets a coloured shadow, a
        // disabled one a translucent shadow.
        tvLogin.getHelper().setShadowColor(isEnable ? Color.parseColor("#4cFF4A42") : getResources().getColor(R.color.translucent));
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. The EventBus registration
     * here is paired with the unregister in onDestroy, and login starts disabled until the watcher
     * sees complete input.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        setTvLoginStatus(false);
        stateFrameLayout.switchToContentState();
    }

    private void initListener() {
        // Formats etMobile with spaces, capped at 13 characters; the watcher and the click
        // handlers depend on that spaced form.
        new AddSpaceTextWatcher(etMobile,13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        etMobile.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView and before initData and initListener, which
        // dereference the bound views.
        ButterKnife.bind(this);
        initImmersionBar();
        initData();
        initListener();
        //获取协议记录，判断是否弹出协议对话框
        if (!(Boolean) PreUtils.get("mIsXieyi", false)) {
            // Without the local flag the dialog is shown directly; cancel finishes the screen and
            // confirm leaves the user on the form. Only a completed login sets the flag to true.
            NewProtocolPop protocolPop = new NewProtocolPop(this);
            protocolPop.show();
            protocolPop.setOnButtonClickListner(new NewProtocolPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {}
            });
        }else {
            // Even with the local flag set, the server record is checked. Success needs no action;
            // only an error reaches onAgreeRecordError.
            RxHttp.postEncryptJson("n3/user/getAgreeRecord")
                    .asResponse(String.class)
                    .to(com.rxjava.rxlife.RxLife.toMain(this))
                    .subscribe(s->{

                    },(OnError) errorInfo -> onAgreeRecordError(errorInfo));
        }

    }

    /**
     * Only error code 400 shows the protocol dialog again, with the same cancel-to-finish
     * behaviour; any other error is silently ignored.
     */
    void onAgreeRecordError(ErrorInfo errorInfo) throws Exception {
        if (errorInfo.getErrorCode() == 400) {
            NewProtocolPop protocolPop = new NewProtocolPop(this);
            protocolPop.show();
            protocolPop.setOnButtonClickListner(new NewProtocolPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {}
            });
        }
    }

    @SuppressLint("CheckResult")
    private void startCodeTimer(Disposable disposable) throws Throwable {
        tvGetCode.setEnabled(false);
        timerHandler = new TimerHandler(60, this);
        timerHandler.startTimer();
    }

    /**
     * Undoes startCodeTimer: it stops the countdown and restores the button so the user can
     * request again, then shows the server's message.
     */
    void onSmsCodeError(ErrorInfo errorInfo) throws Exception {
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
        tvGetCode.setEnabled(true);
        tvGetCode.setText("获取验证码");
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    @Override
    public void onUpdate(int time) {
        if (isDestroyed()) {
            return;
        }
        if (tvGetCode != null) {
            if (time == 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(Html.fromHtml(getString(R.string.sms_code, time)));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops WeiXinEvent delivery to a destroyed screen, and stopping the timer
        // ends the onUpdate ticks.
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Subscribe
    public void onWeiXinEvent(WeiXinEvent event) {
        Log.i("becheery", "收到eventbus请求 type:" + event.getType());
        if (event.getType() == 1) {
            getAccessToken(event.getCode());
        }
    }

    public void getAccessToken(String code) {

        // Exchanges the one-time code from the WeChat callback for the access token and openid
        // that getWeiXinUserInfo needs.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code";
        // The loading overlay is shown on subscribe and cleared by whichever result handler runs.
        RxHttp.get(url)
                .asClass(WeiXinTokenDTO.class)
                .doOnSubscribe(disposable -> showTokenLoading(disposable))
                .to(com.rxjava.rxlife.RxLife.toMain(LoginActivity.this))
                .subscribe(weiXinTokenDTO -> onAccessTokenReceived(weiXinTokenDTO),(OnError) errorInfo -> onAccessTokenError(errorInfo));


    }

    private void showTokenLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onAccessTokenReceived(WeiXinTokenDTO weiXinTokenDTO) throws Throwable {
        stateFrameLayout.switchToContentState();
        // WeChat reports failures in the body through a non-zero errcode, so a successful HTTP
        // response still needs this check.
        if (weiXinTokenDTO.getErrcode() == 0) {
            getWeiXinUserInfo(weiXinTokenDTO);
        } else {
            ToastUtils.show("获取微信授权token失败");
        }
    }

    void onAccessTokenError(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show("获取微信授权token失败");
    }

    public void getWeiXinUserInfo(WeiXinTokenDTO weiXinTokenDTO) {

        // Uses the previous step's token and openid to fetch the avatar, nickname, openid and
        // unionid passed to requestAuth.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinTokenDTO.getAccess_token() +
                "&openid=" + weiXinTokenDTO.getOpenid();
        RxHttp.get(url)
                .asClass(WeiXinInfoDTO.class)
                .doOnSubscribe(disposable -> showUserInfoLoading(disposable))
                .to(com.rxjava.rxlife.RxLife.toMain(LoginActivity.this))
                .subscribe(dto -> onUserInfoReceived(dto),(OnError) errorInfo -> onUserInfoError(errorInfo));

    }

    private void showUserInfoLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onUserInfoReceived(WeiXinInfoDTO dto) throws Throwable {
        stateFrameLayout.switchToContentState();
        requestAuth(dto.getHeadimgurl(), dto.getNickname(), dto.getOpenid(), dto.getUnionid());

    }

    void onUserInfoError(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show("获取微信授权信息失败");
    }

    @SuppressLint("CheckResult")
    private void requestAuth(String headimgurl, String nickname, String openid, String unionid) {
       RxHttp.postEncryptJson("n3/user/isAuth")
                .add("openId", openid)
                .add("unionId", unionid)
                .asResponse(Map.class)
               .flatMap(userInfoDTO -> {
                   // The token from isAuth is saved before the chained getUserInfo request starts;
                   // subscribeOnCurrent keeps that inner request on the thread already running the
                   // chain.
                   PreUtils.put("mToken", userInfoDTO.get("token"));
                   return RxHttp.postEncryptJson("n3/user/getUserInfo")
                           .subscribeOnCurrent().asResponse(UserInfoDTO.class);
               })
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(dto->requestAgreeRecord(dto),(OnError) errorInfo -> navigateToBindPhone(headimgurl, nickname,openid,unionid,errorInfo));

    }

    void navigateToBindPhone(String headimgurl, String nickname, String openid, String unionid, ErrorInfo errorInfo) throws Exception {
        // Error code 402 opens the bind-phone screen with the WeChat profile and fromUrl, using
        // request code 911 so onActivityResult can close this screen once binding succeeds; any
        // other error only shows its message.
        if (errorInfo.getErrorCode() == 402) {
            ARouter.getInstance()
                    .build("/becheery/bindPhone")
                    .withString("avatar", headimgurl)
                    .withString("nick", nickname)
                    .withString("id", openid)
                    .withString("unionId", unionid)
                    .withString("from", fromUrl)
                    .navigation(this, 911);
        } else {
            ToastUtils.show(errorInfo.getErrorMsg());
        }
    }

    @SuppressLint("CheckResult")
    private void showLoginLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    @SuppressLint("CheckResult")
    private void showContentOnUiThread() throws Throwable {
        // The login chain's doFinally sits before the switch to the main thread, so it may run on
        // a background thread; posting here keeps the view change on the UI thread.
        runOnUiThread(() -> showContentState());
    }

    private void showContentState() {
        stateFrameLayout.switchToContentState();
    }

    /**
     * Reached from WeChat login. It sets the agreement flag that onCreate checks, stores the
     * profile, passes the user id and KefuUtil data to the Unicorn SDK, posts LoginEvent for other
     * subscribers, then finishes with no transition animation.
     */
    private void completeLogin(UserInfoDTO userInfoDTO, String s) throws Throwable {
        PreUtils.put("mIsXieyi", true);
        UserInfoUtil.saveUserInfo(userInfoDTO);
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = String.valueOf(userInfoDTO.getUserId());
        userInfo.data = KefuUtil.getUserInfoData(userInfoDTO);
        Unicorn.setUserInfo(userInfo);
        EventBus.getDefault().post(new LoginEvent());
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Takes the same steps as completeLogin, reached from phone login through recordAgreement.
     */
    private void completeLoginFromRecord(UserInfoDTO userInfoDTO, String s) throws Throwable {
        PreUtils.put("mIsXieyi", true);
        UserInfoUtil.saveUserInfo(userInfoDTO);
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = String.valueOf(userInfoDTO.getUserId());
        userInfo.data = KefuUtil.getUserInfoData(userInfoDTO);
        Unicorn.setUserInfo(userInfo);
        EventBus.getDefault().post(new LoginEvent());
        finish();
        overridePendingTransition(0, 0);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_wechat, R.id.img_close, R.id.rl_content
            , R.id.tv_protocol})
    @SingleClick
    public void onViewClicked(View v) {
        // One handler serves all six bound views, dispatched by id.
        switch (v.getId()) {
            case R.id.rl_content:
                ActivityStack.getInstance().hideSoftInput(this);
                break;
            case R.id.img_close:
                super.onBackPressed();
                break;
            case R.id.tv_wechat:
                if (!wxAPI.isWXAppInstalled()) {
                    ToastUtils.show("抱歉，您尚未安装微信");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // state is set to the current time in milliseconds; the authorization code
                    // itself arrives later through onWeiXinEvent.
                    req.state = String.valueOf(System.currentTimeMillis());
                    wxAPI.sendReq(req);
                }
                break;
            case R.id.tv_protocol:
                ActionUtil.goWeb("mall/rule/registerProtocol");
                break;
            case R.id.tv_get_code:
                //获取验证码
                String mobile = etMobile.getText().toString().replaceAll(" ", "");
                // Spaces inserted by the formatter are stripped first, so a 13-character spaced
                // entry is validated as its digits alone.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                } else if (!RegexUtil.isMobile(mobile)) {
                    ToastUtils.show("手机格式错误，请重新输入");
                    return;
                }
                // The countdown starts on subscribe, before the server answers; a failure rolls it
                // back in onSmsCodeError.
                RxHttp.getEncrypt("n3/user/smsCode")
                        .add("phone", mobile)
                        .asResponse(String.class)
                        .doOnSubscribe(disposable -> startCodeTimer(disposable))
                        .to(com.rxjava.rxlife.RxLife.toMain(this))
                        .subscribe(s-> ToastUtils.show("已成功发送"),(OnError) errorInfo -> onSmsCodeError(errorInfo));
                break;
            case R.id.tv_login:
                //登录，校验手机号和验证码
                String userPhone = etMobile.getText().toString().replaceAll(" ", "");
                String code = etCode.getText().toString();
                // Checks run in order (empty phone, empty code, phone format, code length), each
                // showing its own message and returning early.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                } else if (!RegexUtil.isMobile(userPhone)) {
                    ToastUtils.show("手机格式错误，请重新输入");
                    return;
                } else if (code.length() != 4) {
                    ToastUtils.show("请输入4位验证码");
                    return;
                }

                ActivityStack.getInstance().hideSoftInput(this);
                // The login response is read as a raw map whose token is saved before getUserInfo,
                // as in requestAuth; the overlay is shown on subscribe and cleared by doFinally on
                // both success and error.
                RxHttp.postEncryptJson("n3/user/login")
                        .add("loginMode", 0)
                        .add("mobilePhone", userPhone)
                        .add("phoneCode", code)
                        .add("userAgentCat", 4)
                        .add("url", fromUrl)
                        .asResponse(Map.class)
                        .flatMap(userInfoDTO -> {
                            PreUtils.put("mToken", userInfoDTO.get("token"));
                            return RxHttp.postEncryptJson("n3/user/getUserInfo")
                                    .subscribeOnCurrent().asResponse(UserInfoDTO.class);
                        })
                        .doOnSubscribe(disposable -> showLoginLoading(disposable))
                        .doFinally(() -> showContentOnUiThread())
                        .to(com.rxjava.rxlife.RxLife.toMain(this))
                        .subscribe(userInfoDTO -> recordAgreement(userInfoDTO),(OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));

                break;
            default:
                break;
        }

    }

    /**
     * Phone-login counterpart of requestAgreeRecord: if the agreement post fails, the message is
     * shown, the profile is not saved and the screen stays open.
     */
    private void recordAgreement(UserInfoDTO userInfoDTO) throws Throwable {
        RxHttp.postEncryptJson("n3/user/agreeRecord").asResponse(String.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(s-> completeLoginFromRecord(userInfoDTO,s),(OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    @Override
    protected void onResume() {
        // A view trace event is posted on every resume, including returns from the bind-phone or
        // web screens.
        EventUtil.postViewTraceEvent(this,"bp0005");
        super.onResume();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("login_page")
                .statusBarColor(R.color.translucent)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the bind-phone screen (request code 911) closes this
        // screen; a cancelled or other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 911) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
}
