package com.fenrofen.becheery.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;

import java.lang.reflect.Method;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

/** Log in by SMS code, log in by WeChat and bind a phone; the net layer's signature check. */
public class LoginActivityTest extends JobTest {

    /** A guest on the "me" tab logs in with the code the server sent and then sees their own name. */
    @Test
    public void guestLogsInWithSmsCodeFromMeTab() {
        launchMain();
        click(R.id.ll_profile);
        assertEquals("请先登录", text(R.id.tv_nick));
        click(R.id.tv_nick);
        driver.runUntil(LoginActivity.class, 2000);
        click(R.id.tv_get_code);
        assertEquals("请输入手机号码", toast());
        type(R.id.et_mobile, "13800000001");
        click(R.id.tv_get_code);
        assertEquals("已成功发送", toast());
        type(R.id.et_code, server.smsCode("13800000001"));
        click(R.id.tv_login);
        driver.runUntil(MainActivity.class, 3000);
        assertEquals("138****0001", text(R.id.tv_nick));
        assertEquals("13800000001", UserInfoUtil.getUserInfo().getMobile());
        assertFalse(((String) PreUtils.get("mToken", "")).isEmpty());
        assertEquals("1", Unicorn.getUserInfo().userId);
    }

    /** A wrong code shows the server's message; a request the app's net layer sends unsigned is refused. */
    @Test
    public void wrongCodeAndUnsignedRequestAreRefused() {
        PreUtils.put("mIsXieyi", true);
        open("/becheery/appLogin");
        type(R.id.et_mobile, "23800000001");
        click(R.id.tv_get_code);
        assertEquals("手机格式错误，请重新输入", toast());
        type(R.id.et_mobile, "13800000002");
        click(R.id.tv_get_code);
        String code = server.smsCode("13800000002");
        type(R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(R.id.tv_login);
        assertEquals("验证码错误", toast());
        assertFalse(UserInfoUtil.isLogin());
        Throwable refused = RxHttp.get("n3/user/smsCode").add("phone", "13800000002").asResponse(String.class)
                .materialize().blockingFirst().getError();
        assertEquals(403, new ErrorInfo(refused).getErrorCode());
        assertEquals(code, server.smsCode("13800000002"));
    }

    /** Without the WeChat app the login screen says so; an unbound WeChat id is sent to bind a phone, a bound one logs in. */
    @Test
    public void weChatIdBindsPhoneThenLogsInDirectly() throws Exception {
        PreUtils.put("mIsXieyi", true);
        LoginActivity login = (LoginActivity) open("/becheery/appLogin");
        click(R.id.tv_wechat);
        assertEquals("抱歉，您尚未安装微信", toast());
        // What follows WeChat's own app and web API (unreachable here): the app asks the server about this WeChat id.
        Method auth = LoginActivity.class.getDeclaredMethod("requestAuth", String.class, String.class, String.class, String.class);
        auth.setAccessible(true);
        auth.invoke(login, "", "小鱼", "wx-open-9", "wx-union-9");
        driver.runUntil(BindActivity.class, 3000);
        type(R.id.et_mobile, "13800000001");
        user().addProperty("wxOpenId", "wx-open-8");
        click(R.id.tv_get_code);
        assertEquals("该手机号已绑定其他微信", toast());
        type(R.id.et_mobile, "13800000003");
        click(R.id.tv_get_code);
        type(R.id.et_code, server.smsCode("13800000003"));
        click(R.id.tv_login);
        until(() -> !(driver.current instanceof BindActivity));
        JsonObject user = server.find("users", "wxOpenId", "wx-open-9");
        assertEquals("13800000003", user.get("mobile").getAsString());
        assertEquals("小鱼", UserInfoUtil.getUserInfo().getNickname());
        UserInfoUtil.clearLogin();
        login = (LoginActivity) open("/becheery/appLogin");
        auth.invoke(login, "", "小鱼", "wx-open-9", "wx-union-9");
        driver.run(2000);
        assertTrue(login.isFinishing());
        assertEquals("13800000003", UserInfoUtil.getUserInfo().getMobile());
    }
}
