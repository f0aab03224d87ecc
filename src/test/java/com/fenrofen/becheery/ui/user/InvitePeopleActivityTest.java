package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Inviting friends: the reward coupons, the friends who registered or ordered, sharing the page and goods. */
public class InvitePeopleActivityTest extends JobTest {

    @Test
    public void showsFriendsAndShares() {
        JsonArray users = server.data.getAsJsonArray("users");
        users.add(JsonParser.parseString("{\"userId\":2,\"mobile\":\"13800000002\",\"nickname\":\"小明\",\"inviterId\":1}"));
        users.add(JsonParser.parseString("{\"userId\":3,\"mobile\":\"13800000003\",\"nickname\":\"小红\",\"inviterId\":1,\"orders\":[{\"orderStatus\":3,\"payTime\":1}]}"));
        login(PHONE);
        open("/becheery/invitePeople");
        shows("2人已注册", "1人已下单", "满39元可用", "满99元可用", "小明", "小红");
        click(R.id.rl_order_number);
        shows("小红");
        assertFalse(AppDriver.texts().contains("小明"));
        // Sharing goes to WeChat, which is not here; the server has counted the share.
        click(R.id.img_float_window);
        until(() -> "抱歉，您尚未安装微信。".equals(toast()));
        tap(row(view(R.id.rc_baokuan), "每日坚果"), R.id.tv_share_goods);
        JsonArray shares = user().getAsJsonArray("shares");
        assertEquals(0, shares.get(0).getAsJsonObject().get("spuId").getAsInt());
        until(() -> shares.size() == 2);
        assertEquals(201, shares.get(1).getAsJsonObject().get("spuId").getAsInt());
    }

    /** A guest reads the rules; sharing needs a login. */
    @Test
    public void guestReadsRulesAndLogsInToShare() {
        open("/becheery/invitePeople");
        click(R.id.tv_rule);
        shows("活动规则");
        tap(dialog(R.id.tv_content), R.id.tv_confirm);
        click(R.id.img_float_window);
        driver.runUntil(LoginActivity.class, 3000);
    }
}
