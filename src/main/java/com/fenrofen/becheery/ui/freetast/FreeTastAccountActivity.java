/*
 * Lets the user pick a gender and a birthday for the FreeTastDetailDTO passed in the "entry"
 * extra, then posts both with that entry's id. onCreate binds the views, fills the gender and
 * birthday from the stored user info, and shows the content. Clicks on the confirm button or the
 * birthday row pass through filterRepeatedViewClick, which drops fast repeats before
 * handleViewClick either opens the wheel picker or sends the confirm request. A successful confirm
 * reloads the stored user, posts a refresh event and opens the success screen, and this activity
 * finishes only when that screen is reached.
 */
package com.fenrofen.becheery.ui.freetast;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastDetailDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.BirthdayWheelPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(extras = RouterExtras.EXTRA_LOGIN, path = "/becheery/freeTastAccount")
public class FreeTastAccountActivity extends BaseIBarActivity {
    /**
     * Built once during static initialization to describe onViewClicked; each click creates a
     * fresh JoinPoint from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Created on the first birthday-row click and reused for later clicks.
     */
    private BirthdayWheelPop birthdayPop;
    /**
     * Filled by the autowired injector from the "entry" extra; its getId() is sent as tryId on
     * confirm.
     */
    @Autowired(name = "entry")
    FreeTastDetailDTO freeTastDetailDTO;
    @BindView(R.id.img_female)
    ImageView imgFemale;
    @BindView(R.id.img_female_checked)
    ImageView imgFemaleChecked;
    @BindView(R.id.img_male)
    ImageView imgMale;
    @BindView(R.id.img_male_checked)
    ImageView imgMaleChecked;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    /**
     * Read from UserInfoUtil in initData and replaced after each successful user-info reload; its
     * birthday preloads the wheel picker.
     */
    private UserInfoDTO user;
    /**
     * Changed only through setSex; true sends sex 1 and false sends sex 2 in the confirm request.
     */
    private boolean isGirl = false;

    private void initTitleBar() {
        TitlebarUtil.setBack(this);
    }

    private void initData() {
        UserInfoDTO userInfo = UserInfoUtil.getUserInfo();
        this.user = userInfo;
        // A sexIndex of 1 selects female, and any other value, including 0, selects male.
        setSex(userInfo.getSexIndex() == 1);
        this.tvBirth.setText(this.user.getBirthday());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tast_account);
        // Binding has to follow setContentView, because it looks up views in that layout, and come
        // before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        this.stateFrameLayout.switchToContentState();
    }

    @Override
    protected void onResume() {
        // The trace event is posted before the base onResume runs.
        EventUtil.postViewTraceEvent(this, "bp0044");
        super.onResume();
    }

    @OnClick({R.id.img_male, R.id.img_female})
    public void onSexViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_female) {
            setSex(true);
        } else if (id == R.id.img_male) {
            setSex(false);
        }
    }

    /**
     * Each call updates both icons: the chosen side shows its check mark and has its filter
     * cleared, while the other side hides its check mark and gets a translucent white multiply
     * tint. Repeated calls therefore leave no state behind from earlier ones.
     */
    private void setSex(boolean isGirl) {
        this.isGirl = isGirl;
        if (isGirl) {
            this.imgMaleChecked.setVisibility(View.GONE);
            this.imgFemaleChecked.setVisibility(View.VISIBLE);
            this.imgMale.setColorFilter(Color.parseColor("#66ffffff"), PorterDuff.Mode.MULTIPLY);
            this.imgFemale.clearColorFilter();
            return;
        }
        this.imgMaleChecked.setVisibility(View.VISIBLE);
        this.imgFemaleChecked.setVisibility(View.GONE);
        this.imgFemale.setColorFilter(Color.parseColor("#66ffffff"), PorterDuff.Mode.MULTIPLY);
        this.imgMale.clearColorFilter();
    }

    @SingleClick
    @OnClick({R.id.tv_confirm, R.id.ll_birth})
    public void onViewClicked(View view) {
        // The body runs through the single-click guard of TraceAspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        filterRepeatedViewClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs when the confirm request subscribes and switches the frame to its loading state while
     * keeping the content on screen.
     */
    private void showLoadingState(Disposable disposable) {
        this.stateFrameLayout.switchToLoadingStateButContent();
    }

    private void setBirthText(String date) {
        this.tvBirth.setText(date);
    }

    /**
     * The order is: leave the loading state, refresh the stored user, hand a FreeTastRefreshEvent
     * to EventBus.getDefault(), then open the success route with the same "entry" DTO.
     */
    private void onConfirmSuccess(Object it) {
        // Loading is turned off first, so the form is usable again even if navigation fails.
        this.stateFrameLayout.switchToContentState();
        requestUserInfo();
        EventBus.getDefault().post(new FreeTastRefreshEvent());
        // Only onArrival finishes this activity, so if the route is lost or interrupted the user
        // stays on this screen.
        ARouter.getInstance().build("/becheery/freeTastSuccess").withSerializable("entry", this.freeTastDetailDTO).navigation(this, new NavigationCallback() {

            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
            }

            @Override
            public void onArrival(Postcard postcard) {
                FreeTastAccountActivity.this.finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }

    /**
     * Restores the content state so the form can be submitted again, and shows the error's
     * message.
     */
    public void onConfirmError(ErrorInfo error) {
        this.stateFrameLayout.switchToContentState();
        ToastUtils.show(error.getErrorMsg());
    }

    /**
     * Static, so it can show an error message without any activity instance.
     */
    static void toastRequestError(ErrorInfo info) throws Exception {
        ToastUtils.show(info.getErrorMsg());
    }

    private void requestUserInfo() {
        // RxLife.toMain ties the request to this activity's lifecycle and delivers results on the
        // main thread; failures go to AccountErrorToaster.INSTANCE.
        RxHttp.postEncryptJson("n3/user/getUserInfo").asResponse(UserInfoDTO.class).to(RxLife.toMain(this)).subscribe(data -> onUserInfoLoaded(data), AccountErrorToaster.INSTANCE);
    }

    private void onUserInfoLoaded(UserInfoDTO data) {
        // The data is saved first and then read back, so user holds whatever UserInfoUtil stores.
        UserInfoUtil.saveUserInfo(data);
        this.user = UserInfoUtil.getUserInfo();
    }

    static {
        // Runs initJoinPoint before any instance exists, so clickJoinPoint is set before the first
        // click.
        initJoinPoint();
    }

    /**
     * Must run during static initialization, because onViewClicked needs clickJoinPoint before the
     * first click.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("FreeTastAccountActivity.java", FreeTastAccountActivity.class);
        // The method-signature arguments are, in order: modifiers, name, declaring type, parameter
        // types, parameter names, exceptions and return type.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.fenrofen.becheery.ui.freetast.FreeTastAccountActivity", "android.view.View", "view", "", "void"), 108);
    }

    /**
     * Does the real click work for the birthday row and the confirm button; it is reached only
     * through filterRepeatedViewClick.
     */
    private static final void handleViewClick(FreeTastAccountActivity freeTastAccountActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.ll_birth) {
            // The picker is built lazily once and kept for later clicks.
            if (freeTastAccountActivity.birthdayPop == null) {
                freeTastAccountActivity.birthdayPop = new BirthdayWheelPop(freeTastAccountActivity);
            }
            freeTastAccountActivity.birthdayPop.show();
            // The wheel is preset from the stored user's birthday, not from the text the user last
            // picked.
            freeTastAccountActivity.birthdayPop.initPreDate(freeTastAccountActivity.user.getBirthday());
            // The listener is replaced on every open; a picked date only updates tvBirth, and
            // nothing is sent until confirm.
            freeTastAccountActivity.birthdayPop.setOnWheelSelectListener(date -> freeTastAccountActivity.setBirthText(date));
        } else if (id == R.id.tv_confirm) {
            // This text is either the stored birthday or the last date picked on the wheel.
            String birthday = freeTastAccountActivity.tvBirth.getText().toString();
            // An empty birthday shows a prompt toast and sends no request.
            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.show("请选择你的生日");
                return;
            }
            // The birthday gets a midnight time added, so a text such as 2000-01-01 is sent as
            // "2000-01-01 00:00:00". Loading starts on subscribe, success goes to
            // onConfirmSuccess, and errors go to an AccountActivityErrorHandler built for this
            // activity.
            RxHttp.postEncryptJson("n6/marketTryAct/confirm").add("birthday", birthday + " 00:00:00").add("sex", freeTastAccountActivity.isGirl ? 1 : 2).add("tryId", freeTastAccountActivity.freeTastDetailDTO.getId()).asResponse(Object.class).doOnSubscribe(disposable -> freeTastAccountActivity.showLoadingState(disposable)).to(RxLife.toMain(freeTastAccountActivity)).subscribe(result -> freeTastAccountActivity.onConfirmSuccess(result), new AccountActivityErrorHandler(freeTastAccountActivity));
        }
    }

    /**
     * Runs the click body only when it is not a fast repeat on the same view.
     */
    private static final void filterRepeatedViewClick(FreeTastAccountActivity freeTastAccountActivity, View view, JoinPoint joinPoint, TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View targetView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // Finds the first View among the join point's arguments, which is the clicked view for
        // onViewClicked.
        while (true) {
            if (i >= length) {
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                targetView = (View) arg;
                break;
            }
            i++;
        }
        // If no argument is a View, the click is ignored.
        if (targetView != null) {
            Method currentMethod = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // handleViewClick runs only when the method carries @SingleClick; without the
            // annotation nothing runs.
            if (currentMethod.isAnnotationPresent(SingleClick.class)) {
                SingleClick singleClick = currentMethod.getAnnotation(SingleClick.class);
                if (singleClick == null) {
                    handleViewClick(freeTastAccountActivity, view, proceedingJoinPoint);
                } else if (!XClickUtil.isFastDoubleClick(targetView, singleClick.value())) {
                    handleViewClick(freeTastAccountActivity, view, proceedingJoinPoint);
                }
            }
        }
    }
}
