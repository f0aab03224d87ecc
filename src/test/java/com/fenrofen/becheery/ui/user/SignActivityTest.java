package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

import stubserver.StubServer;

/** The sign-in page ("摸鱼"): signing once a day, the tasks, exchanging points ("小鱼干") and the pops on leaving. */
public class SignActivityTest extends JobTest {

    /** Signing earns the day's points, once: the bubble then shows tomorrow's. */
    @Test
    public void signsInOnceADay() {
        login(PHONE);
        open("/becheery/appSign");
        shows("可领取", "500小鱼干可抵¥5");
        assertEquals("5", text(R.id.tv_qipao));
        click(R.id.img_qipao);
        shows("您已经累计摸鱼1天", "收获5小鱼干");
        tap(dialog(R.id.tv_content1), R.id.tv_confirm);
        shows("明日可领", "505小鱼干可抵¥5.05", "已累计摸鱼1天");
        // A second tap the same day asks for nothing.
        click(R.id.img_qipao);
        assertEquals(1, user().getAsJsonArray("signDays").size());
        assertEquals(505, user().get("credit").getAsInt());
    }

    /** Where the week starts on Monday, today's mark stays blank before signing and is ticked after it. */
    @Test
    public void marksTodayInAMondayFirstWeek() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            login(PHONE);
            open("/becheery/appSign");
            shows("可领取");
            int[] marks = {R.id.img_zhou1, R.id.img_zhou2, R.id.img_zhou3, R.id.img_zhou4, R.id.img_zhou5, R.id.img_zhou6, R.id.img_zhou7};
            int today = marks[java.time.LocalDate.now().getDayOfWeek().getValue() - 1];
            assertEquals("check_bai", mark(today));
            click(R.id.img_qipao);
            tap(dialog(R.id.tv_content1), R.id.tv_confirm);
            shows("明日可领");
            assertEquals("check_gou", mark(today));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Points buy a coupon, one a day; a coupon dearer than the points held cannot be taken. */
    @Test
    public void exchangesPointsForACoupon() {
        login(PHONE);
        open("/becheery/appSign");
        View list = view(R.id.rc_xiandui);
        tap(row(list, "3元券"), R.id.tv_button);
        assertTrue(AppDriver.texts().containsAll(Arrays.asList("确定使用300小鱼干兑换吗？", "兑换后7天内有效")));
        tap(dialog(R.id.tv_term), R.id.tv_confirm);
        until(() -> "兑换成功".equals(toast()));
        assertEquals(200, user().get("credit").getAsInt());
        assertEquals(18, user().getAsJsonArray("userCoupons").get(0).getAsJsonObject().get("couponId").getAsInt());
        shows("200小鱼干可抵¥2", "每日限兑3次，今日已兑1/3");
        assertFalse(row(list, "3元券").findViewById(R.id.tv_button).isEnabled());
        ((RecyclerView) list).scrollToPosition(1);
        TextView dear = row(list, "10元券").findViewById(R.id.tv_button);
        assertEquals("小鱼干不足", dear.getText().toString());
        assertFalse(dear.isEnabled());
    }

    /** A guest logs in first; a page opened before then meets the server's rules: signed elsewhere today, too few points. */
    @Test
    public void serverRulesOfSigningAndExchanging() {
        open("/becheery/appSign");
        click(R.id.img_qipao);
        driver.runUntil(LoginActivity.class, 3000).onBackPressed();
        login(PHONE);
        driver.runUntil(SignActivity.class, 3000);
        user().add("signDays", JsonParser.parseString("[\"" + java.time.LocalDate.now() + "\"]"));
        click(R.id.img_qipao);
        until(() -> "今天已经签到过了，明天再来吧".equals(toast()));
        View list = view(R.id.rc_xiandui);
        ((RecyclerView) list).scrollToPosition(1);
        tap(row(list, "10元券"), R.id.tv_button);
        tap(dialog(R.id.tv_term), R.id.tv_confirm);
        until(() -> "小鱼干不足".equals(toast()));
        assertEquals(500, user().get("credit").getAsInt());
        assertEquals(0, server.data.getAsJsonArray("signExchanges").size());
    }

    /** Signing from the task list, then browsing a page long enough for the task's points. */
    @Test
    public void tasksEarnPoints() {
        login(PHONE);
        open("/becheery/appSign");
        click(R.id.img_zhuanyugan);
        View tasks = dialog(R.id.rc_list).findViewById(R.id.rc_list);
        tap(row(tasks, "每日签到"), R.id.tv_button);
        until(() -> "签到成功".equals(toast()));
        shows("已完成", "明日可领");
        tap(row(tasks, "10元任选3件（0/3）"), R.id.tv_button);
        driver.runUntil(NyuanActivity.class, 3000);
        shows("浏览15秒得10小鱼干");
        for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.isVisible()) ((NestedScrollView) f.getView().findViewById(R.id.scroll_view)).scrollTo(0, 50);
        driver.run(15000);
        assertEquals(515, user().get("credit").getAsInt());
        driver.current.onBackPressed();
        driver.runUntil(SignActivity.class, 3000);
        shows("零食节会场（1/3）");
    }

    /** Leaving is met by a pop: a new user is offered the new-user pack; one who claimed it, goods and the pack page. */
    @Test
    public void leavingOffersTheNewUserPack() {
        login(PHONE);
        open("/becheery/appSign");
        click(R.id.img_back);
        tap(dialog(R.id.tv_leave), R.id.tv_confirm);
        driver.runUntil(NewPeopleActivity.class, 3000);
        user().addProperty("newUserClaimed", true);
        open("/becheery/appSign");
        driver.current.onBackPressed();
        driver.run(1500);
        View pop = dialog(R.id.tv_leave);
        row(pop.findViewById(R.id.rc_list), "每日坚果");
        tap(pop, R.id.tv_leave);
        driver.runUntil(MainActivity.class, 3000);
    }

    /** An answer without exchange data hides the daily limit; a browse task without pages is named by the task, and its button does nothing. */
    @Test
    public void answersWithoutExchangesOrPagesStillShow() {
        StubServer.Handler index = server.handler("n6/marketSign/v1/index"), taskList = server.handler("n6/marketSign/taskList");
        server.route("n6/marketSign/v1/index", r -> {
            JsonObject o = (JsonObject) index.handle(r);
            o.remove("userMarketExchangeDto");
            return o;
        });
        server.route("n6/marketSign/taskList", r -> {
            JsonArray o = (JsonArray) taskList.handle(r);
            o.get(1).getAsJsonObject().remove("list");
            return o;
        });
        login(PHONE);
        open("/becheery/appSign");
        shows("可领取");
        assertEquals(View.GONE, view(R.id.tv_xiandui).getVisibility());
        click(R.id.img_zhuanyugan);
        tap(row(dialog(R.id.rc_list).findViewById(R.id.rc_list), "浏览会场（0/0）"), R.id.tv_button);
        assertTrue(driver.current instanceof SignActivity);
    }

    /** When the page's data fails to load, the bubble does nothing and back leaves the page. */
    @Test
    public void unloadedPageIgnoresTheBubbleAndLeavesOnBack() {
        server.route("n6/marketSign/v1/index", r -> {
            throw new StubServer.ApiException(StubServer.FAIL, "服务器繁忙");
        });
        login(PHONE);
        Activity sign = open("/becheery/appSign");
        until(() -> "服务器繁忙".equals(toast()));
        click(R.id.img_qipao);
        assertNull(user().get("signDays"));
        sign.onBackPressed();
        driver.run(500);
        assertTrue(sign.isFinishing());
    }

    /** The name of the drawable a weekday mark shows ("none": no drawable). */
    private String mark(int id) {
        Drawable d = ((ImageView) view(id)).getDrawable();
        return d == null ? "none" : driver.current.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
    }
}
