/*
 * Feeds each server link in a table to ActionUtil.go from the main screen and checks where it
 * lands. A link to an activity must open that activity class, and where the row names an intent
 * extra, carry the expected int in it; the activity is then finished and the test waits for the
 * main screen again. A link to a tab must leave MainActivity in front with that tab's fragment
 * visible. Rows run in order, each starting from the state the one before it left.
 */
package com.fenrofen.becheery.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.cart.CartFragment;
import com.fenrofen.becheery.ui.freetast.FreeTastManagerActivity;
import com.fenrofen.becheery.ui.goods.CouponGoodsListActivity;
import com.fenrofen.becheery.ui.goods.GoodsCategoryFragment;
import com.fenrofen.becheery.ui.goods.GoodsDetailActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.fenrofen.becheery.ui.order.OrderListActivity;
import com.fenrofen.becheery.ui.other.BottomBarFragment;
import com.fenrofen.becheery.ui.other.SignoutActivity;
import com.fenrofen.becheery.ui.other.WebActivity;
import com.fenrofen.becheery.ui.user.HelpActivity;
import com.fenrofen.becheery.ui.user.HomeFragment;
import com.fenrofen.becheery.ui.user.NyuanActivity;
import com.fenrofen.becheery.ui.user.ProfileFragment;
import com.fenrofen.becheery.ui.user.SignActivity;
import com.fenrofen.becheery.ui.vip.VipManagerActivity;

import org.junit.Test;

/** The link grammar of server links (appUrl, skipUrl, windowUrl): the first matching kind decides the screen. */
public class ActionUtilTest extends JobTest {

    @Test
    public void linksOpenTheirScreens() {
        login(PHONE);
        open("/becheery/main");
        // Each row holds the link, the expected screen class and, optionally, an extra name with
        // its expected int value; the two bagIdList rows show that a list "101,102" yields the
        // first id, 101.
        Object[][] table = {
                {"goodsDetail?id=201", GoodsDetailActivity.class},
                {"appNyuan?id=2", NyuanActivity.class},
                {"goodsList2Coupon?couponId=3", CouponGoodsListActivity.class},
                {"orderConfirm?orderType=2&bagIdList=101", OrderConfirmActivity.class, "bagId", 101},
                {"orderConfirm?orderType=2&bagIdList=101,102", OrderConfirmActivity.class, "bagId", 101},
                {"appMember", VipManagerActivity.class},
                {"login/index", LoginActivity.class},
                {"orderList", OrderListActivity.class},
                {"freeTastHome", FreeTastManagerActivity.class, "position", 0},
                {"appSign", SignActivity.class},
                {"/becheery/appSign", SignActivity.class},
                {"/becheery/appSignout", SignoutActivity.class},
                {"appHelp", HelpActivity.class},
                {"mall/rule/about", WebActivity.class},
                {"cart/index", CartFragment.class},
                {"category/index?id=3", GoodsCategoryFragment.class},
                {"profile/index", ProfileFragment.class},
                {"home/index", HomeFragment.class},
        };
        for (Object[] row : table) {
            String link = (String) row[0];
            ActionUtil.go(driver.current, link);
            driver.run(1500);
            // Tabs are fragments inside MainActivity, so for them the front activity must stay
            // MainActivity and the class is matched against the visible tab instead.
            if (Fragment.class.isAssignableFrom((Class<?>) row[1])) {
                assertEquals(link, MainActivity.class, driver.current.getClass());
                assertEquals(link, row[1], shownTab());
                // The category tab's goods arrive after the tab shows, so this waits up to 3 s for
                // one of them to be on screen.
                if (row[1] == GoodsCategoryFragment.class) driver.runUntilShown("冻干咖啡粉", 3000);
                continue;
            }
            assertEquals(link, row[1], driver.current.getClass());
            // -1 is the fallback for a missing extra, so a missing extra fails against the table's
            // value instead of passing.
            if (row.length > 2) assertEquals(link, row[3], driver.current.getIntent().getIntExtra((String) row[2], -1));
            // Finishing the opened activity brings MainActivity back, so the next link starts from
            // the same screen.
            driver.current.finish();
            driver.runUntil(MainActivity.class, 2000);
        }
    }

    /**
     * Returns the class of the first visible fragment that is not the bottom bar, so the bar is
     * never taken for a tab; null when no other fragment is visible.
     */
    private Class<?> shownTab() {
        for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
            if (!(f instanceof BottomBarFragment) && f.isVisible()) return f.getClass();
        return null;
    }
}
