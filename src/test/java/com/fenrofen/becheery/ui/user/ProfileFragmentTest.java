package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;

/** The "me" tab. */
public class ProfileFragmentTest extends JobTest {

    /** A guest (the server answers 401) sees the guest view and is sent to log in; a user sees their account. */
    @Test
    public void meTabShowsGuestViewThenTheAccount() {
        JsonObject user = user();
        user.add("favorites", JsonParser.parseString("[{\"goodsId\":101},{\"goodsId\":201}]"));
        user.add("userCoupons", JsonParser.parseString("[{\"status\":0},{\"status\":1}]"));
        launchMain();
        click(R.id.ll_profile);
        assertEquals("请先登录", text(R.id.tv_nick));
        assertTrue(AppDriver.texts().containsAll(Arrays.asList("每日签到", "免费试吃", "邀请有礼", "帮助中心", "立即开通")));
        // An icon that needs login sends the guest to the login screen.
        ((RecyclerView) view(R.id.rc_grid)).getChildAt(0).performClick();
        driver.runUntil(LoginActivity.class, 2000);
        click(R.id.img_close);
        driver.runUntil(MainActivity.class, 2000);
        login(PHONE);
        driver.run(1500);
        assertEquals("138****0001", text(R.id.tv_nick));
        assertEquals("300", text(R.id.tv_balance));
        assertEquals("500", text(R.id.tv_point));
        assertEquals("1", text(R.id.tv_coupon_count));
        assertEquals("2", text(R.id.tv_collect_count));
    }
}
