/*
 * Binds a phone number for a user whose avatar, nick and openId/unionId arrive as route extras,
 * using a phone field, an SMS-code field and two action buttons. "Get code" checks the number with
 * the server and then requests an SMS code, while startCountdown and TimerHandler callbacks into
 * onUpdate lock the button for 60 seconds. "Login" sends the number, the code and the extras,
 * stores the returned token and fetches the user info. onLoginSuccess then saves that info,
 * registers it with Unicorn, posts a LoginEvent and closes with RESULT_OK. startCountdown,
 * onSendCodeFailed and onDestroy share the timerHandler field, and the text watcher enables login
 * only when both fields are complete.
 */
package com.fenrofen.becheery.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.utils.ActivityStack;
import com.noober.background.view.BLTextView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.RegexUtil;
import com.fenrofen.becheery.utils.TimerHandler;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.AddSpaceTextWatcher;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

@Route(path = "/becheery/bindPhone", extras = RouterExtras.EXTRA_COMMON)
public class BindActivity extends BaseIBarActivity implements TimerHandler.OnUpdateTimeListener {
    /**
     * The route extras are read from the launching Intent, and each may be null if absent; they
     * are sent unchanged in the check and login requests.
     */
    @Autowired(name = "avatar")
    String avatar;
    @Autowired(name = "nick")
    String nick;
    @Autowired(name = "id")
    String openId;
    @Autowired(name = "unionId")
    String unionId;
    @Autowired(name = "from")
    String fromUrl;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    BLTextView tvGetCode;
    @BindView(R.id.tv_login)
    BLTextView tvLogin;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    /**
     * Replaced by each startCountdown call and stopped by onSendCodeFailed or onDestroy; it stays
     * null until the first code request.
     */
    private TimerHandler timerHandler;


    /**
     * ButterKnife.bind must run before initListener, because initListener attaches watchers to
     * etMobile and etCode, which are null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        initListener();
        showContent();
    }

    private void showContent() {
        stateFrameLayout.switchToContentState();
    }

    /**
     * Stopping the timer here keeps countdown ticks from arriving after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
        super.onDestroy();
    }

    /**
     * TimerHandler calls this with the seconds remaining. At 0 the button is re-enabled with its
     * idle label; at 42 it stays disabled and shows R.string.sms_code formatted with 42. The
     * isDestroyed check skips ticks that land after teardown.
     */
    @Override
    public void onUpdate(int seconds) {
        if (this.isDestroyed()) {
            return;
        }
        if (tvGetCode != null) {
            if (seconds == 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(Html.fromHtml(getString(R.string.sms_code, seconds)));
            }
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_protocol, R.id.img_left, R.id.rl_content})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                ActionUtil.goWeb("mall/rule/registerProtocol");
                break;
            case R.id.img_left:
                super.onBackPressed();
                break;
            // Tapping the background only hides the soft keyboard.
            case R.id.rl_content:
                ActivityStack.getInstance().hideSoftInput(this);
                break;
            case R.id.tv_get_code:
                // The formatter inserts spaces, so they are stripped before validation; a
                // 13-character formatted entry with two spaces becomes 11 digits.
                String mobileRaw = etMobile.getText().toString();
                String mobile = mobileRaw.replaceAll(" ", "");
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                if (!RegexUtil.isMobile(mobile)) {
                    ToastUtils.show("手机格式错误，请重新输入");
                    return;
                }
                // The number is checked first; the SMS code is only requested once that succeeds
                RxHttp.postEncryptJson("n3/user/checkBeforeCode")
                        .add("openId", openId)
                        .add("unionId", unionId)
                        .add("mobile", mobile)
                        .asResponse(Object.class)
                        .flatMap(new Function<Object, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(Object o) throws Exception {
                                // Runs only after the check request succeeds. subscribeOnCurrent
                                // keeps the SMS request on the thread that delivered the check
                                // result, and its response becomes the chain's single result.
                                RxHttpNoBodyParam noBodyParam = RxHttp.getEncrypt("n3/user/smsCode")
                                        .add("phone", mobile)
                                        .subscribeOnCurrent();
                                return noBodyParam.asResponse(Object.class);
                            }
                        })
                        .doOnSubscribe(disposable -> startCountdown(disposable))
                        .to(RxLife.toMain(this))
                        .subscribe(response -> ToastUtils.show("已成功发送"),
                                (OnError) errorInfo -> onSendCodeFailed(errorInfo));
                // The countdown starts on subscription, before either request answers. If either
                // the check or the SMS request fails, onSendCodeFailed stops the countdown and
                // restores the button. RxLife delivers results on the main thread and binds the
                // subscription to this activity.
                break;
            case R.id.tv_login:
                // Validation runs in a fixed order: empty phone, empty code, phone format, then
                // code length. Only the first failing rule is reported.
                String login_mobile_raw = etMobile.getText().toString();
                String login_mobile = login_mobile_raw.replaceAll(" ", "");
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(login_mobile)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (!RegexUtil.isMobile(login_mobile)) {
                    ToastUtils.show("手机格式错误，请重新输入");
                    return;
                }

                // Exactly four characters are required, so "123" and "12345" are both rejected
                // here.
                if (code.length() != 4) {
                    ToastUtils.show("请输入4位验证码");
                    return;
                }
                ActivityStack.getInstance().hideSoftInput(this);
                // Sends the route extras with the stripped number and code, plus the fixed values
                // loginMode 0 and userAgentCat 5. The response map's "token" entry is stored
                // before the second request is built.
                RxHttp.postEncryptJson("n3/user/login")
                        .add("loginMode", 0)
                        .add("headImg", avatar)
                        .add("nickName", nick)
                        .add("openId", openId)
                        .add("mobilePhone", login_mobile)
                        .add("phoneCode", code)
                        .add("unionId", unionId)
                        .add("userAgentCat", 5)
                        .add("url", fromUrl)
                        .asResponse(Map.class)
                        .flatMap((Function<Map, ObservableSource<UserInfoDTO>>) map -> {
                            // Store the token before fetching the user info with it
                            PreUtils.put("mToken", map.get("token"));
                            // Runs on the thread that delivered the login response. The
                            // UserInfoDTO it yields is the value onLoginSuccess receives.
                            RxHttpJsonParam jsonParam = RxHttp.postEncryptJson("n3/user/getUserInfo")
                                    .subscribeOnCurrent();
                            return jsonParam.asResponse(UserInfoDTO.class);
                        })
                        .doOnSubscribe(disposable -> showLoading(disposable))
                        .doFinally(() -> showContentOnUiThread())
                        .to(RxLife.toMain(this))
                        .subscribe(o -> onLoginSuccess(o),
                                (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
                // The loading state is shown on subscribe and removed in doFinally after either
                // success or failure. A failure in either request only shows its message and
                // leaves the inputs as typed.
                break;
        }
    }

    /**
     * doFinally sits before RxLife.toMain in the chain, so it can run on the network thread. The
     * view switch is therefore posted to the UI thread.
     */
    private void showContentOnUiThread() throws Throwable {
        runOnUiThread(() -> showContent());
    }

    /**
     * Order matters here: the user info is saved first, then the customer-service identity is set
     * from the same DTO (userId as a string), then LoginEvent is posted. setResult runs before the
     * screen closes so the caller receives RESULT_OK.
     */
    private void onLoginSuccess(UserInfoDTO o) throws Throwable {
        UserInfoUtil.saveUserInfo(o);
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        ysfUserInfo.userId = String.valueOf(o.getUserId());
        ysfUserInfo.data = KefuUtil.getUserInfoData(o);
        Unicorn.setUserInfo(ysfUserInfo);
        EventBus.getDefault().post(new LoginEvent());
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * A failed bind only shows the message.
     */
    static void reportBindError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void showLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * Undoes startCountdown after a failed check or SMS request. It stops the timer and puts the
     * button in the same enabled, idle-labelled state that onUpdate sets at zero, then shows the
     * error message.
     */
    void onSendCodeFailed(ErrorInfo errorInfo) throws Exception {
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
        tvGetCode.setEnabled(true);
        tvGetCode.setText("获取验证码");
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * The 60-second label is set at once so the button changes without waiting for the first tick.
     * The new TimerHandler is stored in the field that onSendCodeFailed and onDestroy stop.
     */
    private void startCountdown(Disposable disposable) throws Throwable {
        tvGetCode.setEnabled(false);
        tvGetCode.setText(Html.fromHtml(getString(R.string.sms_code, 60)));
        timerHandler = new TimerHandler(60, this);
        timerHandler.startTimer();
    }

    /**
     * The spacing formatter is given the phone field, 13 (the formatted length of an 11-digit
     * number) and the mobile spacing type. The shared textWatcher goes on both fields so that
     * editing either rechecks the login button.
     */
    private void initListener() {
        AddSpaceTextWatcher mobile_add_char = new AddSpaceTextWatcher(etMobile, 13);
        mobile_add_char.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        etMobile.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are left empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Both lengths are read from the fields, not from s. For example, a complete 13-character
        // number with a 3-digit code leaves login disabled, and it is enabled once the fourth
        // digit is typed.
        @Override
        public void afterTextChanged(Editable s) {
            // 13 = an 11-digit number plus the two spaces inserted by the formatter
            if (etMobile.getText().length() == 13 && etCode.getText().length() == 4) {
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setEnabled(false);
            }
        }
    };
}
