package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.goods.GoodsDetailActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;

import org.junit.Test;

/** The home tab shows the server's modules. */
public class HomeFragmentTest extends JobTest {

    /** Search word, icons, flash sale counting down to its end, tabbed goods, goods grid; a banner opens its goods. */
    @Test
    public void homeShowsTheServersModules() {
        open("/becheery/main");
        driver.runUntilShown("¥15.9", 5000);
        assertTrue(AppDriver.texts().containsAll(Arrays.asList("每日坚果", "零食饼干", "10元3件", "限时秒杀", "每日好物 低价限量", "¥15.9")));
        // The flash sale of the seed runs until 23:59:59 today.
        long left = Duration.between(LocalDateTime.now(), LocalTime.of(23, 59, 59).atDate(java.time.LocalDate.now())).getSeconds();
        long shown = countdown();
        assertTrue(shown + " shown, " + left + " left", Math.abs(shown - left) < 5);
        driver.run(3000);
        assertTrue(countdown() < shown);

        RecyclerView body = (RecyclerView) view(R.id.rc_body);
        body.scrollToPosition(5);
        driver.run(500);
        assertFalse(AppDriver.texts().contains("桂花乌龙茶"));
        tap("冲调");
        driver.runUntilShown("桂花乌龙茶", 2000);
        body.scrollToPosition(6);
        driver.run(500);
        assertTrue(AppDriver.texts().contains("黄油曲奇饼干"));

        body.scrollToPosition(0);
        driver.run(500);
        ((ViewPager) ((ViewGroup) view(R.id.banner_view)).getChildAt(0)).getChildAt(0).performClick();
        driver.runUntil(GoodsDetailActivity.class, 3000);
        driver.runUntilShown("每日坚果", 3000);
    }

    /** A guest tapping an icon that needs login ("我的订单") is sent to the login screen. */
    @Test
    public void guestTappingALoginIconIsSentToLogin() {
        open("/becheery/main");
        tap("我的订单");
        driver.runUntil(LoginActivity.class, 2000);
    }

    /** Tapping another tab in the floating tab strip switches the list's tab row to that tab's goods, without adding a row. */
    @Test
    public void floatingTabSwitchesTheTabRowInPlace() {
        open("/becheery/main");
        driver.runUntilShown("¥15.9", 5000);
        RecyclerView body = (RecyclerView) view(R.id.rc_body);
        int rows = body.getAdapter().getItemCount();
        // The user scrolls the tab row (the 6th) up under the top, so the strip floats.
        body.scrollToPosition(5);
        driver.run(500);
        body.scrollBy(0, (int) (60 * body.getResources().getDisplayMetrics().density));
        driver.run(500);
        assertEquals(View.VISIBLE, view(R.id.rl_float_tab).getVisibility());
        AppDriver.tap(row(view(R.id.rc_float), "冲调"));
        driver.run(1200);
        assertEquals(rows, body.getAdapter().getItemCount());
        body.scrollToPosition(5);
        driver.runUntilShown("桂花乌龙茶", 2000);
    }

    private int countdown() {
        return Integer.parseInt(text(R.id.tv_hour)) * 3600 + Integer.parseInt(text(R.id.tv_min)) * 60 + Integer.parseInt(text(R.id.tv_sec));
    }
}
