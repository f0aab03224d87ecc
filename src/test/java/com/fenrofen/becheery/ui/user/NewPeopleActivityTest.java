package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The new-user page: the coupon pack, claimed once, and goods to add to the cart. */
public class NewPeopleActivityTest extends JobTest {

    /** A guest sees the goods and a wrapped pack; after logging in the pack opens and is claimed once. */
    @Test
    public void newUserClaimsThePackOnce() {
        open("/becheery/newPeople");
        shows("新人福利", "海苔夹心脆", "每日坚果");
        assertEquals(View.VISIBLE, view(R.id.img_coupon_packing).getVisibility());
        login(PHONE);
        driver.runUntil(NewPeopleActivity.class, 3000);
        shows("¥10", "满0可用", "¥20", "满59可用", "30");
        click(R.id.img_lingqu);
        until(() -> "领取成功，祝您购物愉快～".equals(toast()));
        assertEquals(2, user().getAsJsonArray("userCoupons").size());
        // Claimed: a second tap asks for nothing.
        driver.run(1000);
        click(R.id.img_lingqu);
        assertEquals(2, user().getAsJsonArray("userCoupons").size());
    }

    /** The pack claimed elsewhere since the page loaded: the server says so. A guest adding goods logs in first. */
    @Test
    public void claimingTwiceIsRefusedAndGoodsGoToTheCart() {
        login(PHONE);
        open("/becheery/newPeople");
        shows("满59可用");
        user().addProperty("newUserClaimed", true);
        click(R.id.img_lingqu);
        until(() -> "您已领取过新人礼包".equals(toast()));
        assertTrue(!user().has("userCoupons") || user().getAsJsonArray("userCoupons").size() == 0);
        tap(row(view(R.id.rc_chaozhi), "海苔夹心脆"), R.id.img_cart);
        tap(dialog(R.id.rc_list), R.id.tv_confirm);
        until(() -> "加购成功".equals(toast()));
        assertEquals(102, user().getAsJsonArray("cart").get(0).getAsJsonObject().get("goodsId").getAsInt());
    }

}
