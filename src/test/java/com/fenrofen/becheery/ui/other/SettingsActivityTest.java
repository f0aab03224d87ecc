package com.fenrofen.becheery.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bumptech.glide.Glide;
import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Settings (cache, about, sign out) and the account cancellation screen. */
public class SettingsActivityTest extends JobTest {

    /** From the "me" tab: the cache is measured and cleared, "about" opens the server's page, signing out forgets the user. */
    @Test
    public void clearsCacheShowsAboutAndSignsOut() throws Exception {
        Glide.tearDown(); // an earlier test's Glide would keep that test's cache folder
        launchMain();
        login(PHONE);
        click(R.id.ll_profile);
        File cache = Glide.getPhotoCacheDir(driver.current);
        Files.write(new File(cache, "probe.0").toPath(), new byte[5 << 20]);
        click(R.id.tv_nick);
        driver.runUntil(SettingsActivity.class, 2000);
        assertEquals("138****0001", text(R.id.tv_nick));
        assertTrue(text(R.id.tv_kb), text(R.id.tv_kb).matches("5\\.0\\dMB"));
        click(R.id.cl_clear);
        // The disk cache is cleared on a thread of its own: the user waits a moment.
        dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        Thread.sleep(1000);
        driver.run(800);
        assertEquals("清除成功", toast());
        assertEquals("0B", text(R.id.tv_kb));
        click(R.id.cl_about_us);
        WebActivity web = driver.runUntil(WebActivity.class, 2000);
        assertEquals(server.url() + "mall/rule/about", WebActivityTest.page(web).getLastLoadedUrl());
        web.onBackPressed();
        driver.runUntil(SettingsActivity.class, 2000);
        // Cancelling keeps the login; confirming clears the stored user and token.
        click(R.id.tv_logout);
        tap(dialog(R.id.tv_cancel), R.id.tv_cancel);
        assertTrue(UserInfoUtil.isLogin());
        click(R.id.tv_logout);
        assertTrue(AppDriver.texts().contains("确认退出登录吗？"));
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        assertEquals("退出成功", toast());
        driver.runUntil(MainActivity.class, 2000);
        assertFalse(UserInfoUtil.isLogin());
        assertEquals("", PreUtils.get("mToken", ""));
        assertEquals("", PreUtils.get("mUserInfo", ""));
        assertNull(Unicorn.getUserInfo());
        assertEquals("请先登录", text(R.id.tv_nick));
    }

    /** The account cancellation screen, from the server's icon on the "me" tab: a guest is sent to log in; the user must tick the agreement before applying, which shows the cancellation pop. */
    @Test
    public void cancellationNeedsLoginAndTheTick() {
        launchMain();
        click(R.id.ll_profile);
        tap("注销账号");
        driver.runUntil(LoginActivity.class, 2000);
        click(R.id.img_close);
        login(PHONE);
        tap("注销账号");
        driver.runUntil(SignoutActivity.class, 2000);
        assertFalse(view(R.id.tv_apply).isEnabled());
        click(R.id.img_check);
        assertTrue(view(R.id.tv_apply).isEnabled());
        click(R.id.tv_apply);
        View pop = dialog(R.id.tv_send_phone);
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().stream().anyMatch(t -> t.contains("138****0001")));
        tap(pop, R.id.tv_confirm);
        assertTrue(UserInfoUtil.isLogin());
    }
}
