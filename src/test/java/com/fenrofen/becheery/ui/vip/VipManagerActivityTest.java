package com.fenrofen.becheery.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.core.widget.NestedScrollView;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The VIP centre, for a guest (benefits, packages, savings) and for a member (the member's coupons). */
public class VipManagerActivityTest extends JobTest {

    /** A guest sees what membership brings; leaving asks first, and opening one needs a login. */
    @Test
    public void guestSeesBenefitsAndPackages() {
        open("/becheery/appMember");
        shows("开通即得30元专享券", "会员专线优先服务", "开通会员预计可省¥90", "开通后解锁");
        // Scrolling down brings up the bar of packages.
        ((NestedScrollView) view(R.id.scroll_view)).scrollTo(0, 300);
        shows("半年卡¥49", "¥68", "年卡¥88", "¥128");
        click(R.id.rl_jisuanqi);
        shows("Hi，小小味");
        tap(dialog(R.id.civ_head), R.id.img_close);
        driver.current.onBackPressed();
        tap(dialog(R.id.tv_leave), R.id.tv_open_vip);
        driver.runUntil(LoginActivity.class, 3000).onBackPressed();
        driver.runUntil(VipManagerActivity.class, 3000).onBackPressed();
        tap(dialog(R.id.tv_leave), R.id.tv_leave);
        assertTrue(driver.current.isDestroyed());
    }

    /** A member sees the member view: the pack and this month's coupon vest when the member looks. */
    @Test
    public void memberSeesTheirCoupons() {
        JsonObject user = user();
        String end = LocalDate.now().plusMonths(6).toString();
        user.addProperty("vipId", 1);
        user.addProperty("endTime", end);
        user.addProperty("vipStart", System.currentTimeMillis() - 86400000L);
        login(PHONE);
        open("/becheery/appMember");
        shows("138****0001", end + "到期");
        until(() -> "3".equals(text(R.id.tv_avail_coupon)));
        assertEquals("0", text(R.id.tv_total_save_money));
        assertEquals(3, user.getAsJsonArray("userCoupons").size());
        click(R.id.ll_total_save_money);
        shows("Hi，138****0001", "会员累计为您节省¥0");
        tap(dialog(R.id.civ_head), R.id.img_close);
        driver.current.onBackPressed();
        driver.run(500);
        assertTrue(driver.current.isDestroyed());
    }

    /** Leaving the VIP centre while its page is still loading closes it without an error. */
    @Test
    public void leavingWhileLoadingCloses() {
        // The benefits answer only once the user has left.
        CountDownLatch left = new CountDownLatch(1);
        server.route("n3/marketVip/selectVipEquity", r -> {
            left.await(10, TimeUnit.SECONDS);
            return "";
        });
        Activity vip = open("/becheery/appMember");
        vip.finish();
        driver.run(500);
        left.countDown();
        assertTrue(vip.isDestroyed());
    }
}
