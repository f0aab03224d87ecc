/*
 * Lets the signed-in user edit their nickname. The field is prefilled from the cached user info,
 * and on confirm the trimmed text is sent to the server. The user record is then reloaded and
 * cached, an account refresh is broadcast, and the screen closes with RESULT_OK. The cached user
 * read in initData supplies the uid sent with the update, so initData must run before any confirm
 * click.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miverio.tools.utils.ActivityStack;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.SizeFilterWithTextAndLetter;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/modifyContent", extras = RouterExtras.EXTRA_LOGIN)
public class ModifyContentActivity extends BaseIBarActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * A snapshot of the cached user, taken once at creation; its id is sent with the update.
     */
    private UserInfoDTO user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_content);
        // Binding must come before initTitle and initData, which rely on the bound etContent.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        user = UserInfoUtil.getUserInfo();
        etContent.setText(user.getNickname());
        // Input length is capped by the filter built with 30 and 15. Because the nickname is set
        // before the filter is installed, the prefilled text is not cut by it.
        etContent.setFilters(new InputFilter[] {new SizeFilterWithTextAndLetter(30, 15)});
    }

    /**
     * 初始化从头部
     */
    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, R.string.title_modify_nick);
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0040");
        super.onResume();
    }

    @OnClick(R.id.tv_confirm)
    @SingleClick
    public void onViewClicked() {
        // Only empty or whitespace-only input is rejected here, so shorter names still go to the
        // server.
        String nickname = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("请输入2-30字符作为昵称");
            return;
        }
        ActivityStack.getInstance().hideSoftInput(ModifyContentActivity.this);
        // The profile fetch starts only after the update succeeds, and a failure in either request
        // reaches the error toast. Results arrive on the main thread and are dropped with the
        // activity's lifecycle.
        RxHttp.postEncryptJson("n3/user/updateUserExtend")
                .add("uid", user.getUserId())
                .add("nickname", nickname)
                .asResponse(Object.class)
                .flatMap(o -> RxHttp.postEncryptJson("n3/user/getUserInfo")
                        .subscribeOnCurrent()
                        .asResponse(UserInfoDTO.class))
                .to(RxLife.toMain(ModifyContentActivity.this))
                .subscribe(userInfoDTO -> {
                    ToastUtils.show("修改成功");
                    // The cache is replaced before the event is posted, so listeners that react to
                    // it read the new nickname.
                    UserInfoUtil.saveUserInfo(userInfoDTO);
                    EventBus.getDefault().post(new AccountRefreshEvent());
                    // Closing is delayed by 500 ms through the base activity's handler.
                    handler.postDelayed(() -> finishWithOkResult(), 500);
                }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    private void finishWithOkResult() {
        setResult(RESULT_OK);
        // The result is set first and the screen then closes through the superclass back handling.
        super.onBackPressed();
    }
}
