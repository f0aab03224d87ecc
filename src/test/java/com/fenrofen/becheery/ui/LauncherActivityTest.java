package com.fenrofen.becheery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.other.AdvertiseActivity;
import com.fenrofen.becheery.ui.other.GuideActivity;
import com.fenrofen.becheery.ui.user.NyuanActivity;
import com.fenrofen.becheery.utils.PreUtils;

import org.junit.Test;

/** Agreement, first-run guide or the server's splash ad, then the main screen. */
public class LauncherActivityTest extends JobTest {

    /** The first start asks for the agreement, then shows the guide; its last page leads to main, counted by the server. */
    @Test
    public void firstStartAsksForAgreementThenGuideLeadsToMain() {
        PreUtils.put("mIsAgree", false);
        PreUtils.put("mIsFirst", true);
        driver.launch();
        driver.run(1000);
        assertTrue(AppDriver.texts().contains("用户协议与隐私政策"));
        AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.tv_confirm).performClick();
        driver.runUntil(GuideActivity.class, 3000);
        assertEquals(true, PreUtils.get("mIsAgree", false));
        ViewPager pages = (ViewPager) ((ViewGroup) view(R.id.banner_view)).getChildAt(0);
        pages.setCurrentItem(2, false);
        driver.run(200);
        page(pages).performClick();
        driver.runUntil(MainActivity.class, 3000);
        assertEquals(false, PreUtils.get("mIsFirst", true));
        assertEquals(1, server.data.getAsJsonObject("appConfig").get("installs").getAsInt());
    }

    /** Later starts show the server's ad with its countdown; tapping it opens main and then the ad's link. */
    @Test
    public void adShowsAndItsTapOpensTheLinkOverMain() {
        driver.launch();
        driver.runUntil(AdvertiseActivity.class, 4000);
        assertEquals("跳过 5", text(R.id.tv_skip));
        click(R.id.img_ad);
        driver.runUntil(NyuanActivity.class, 4000);
        driver.runUntilShown("饼干糖果", 3000);
    }

    /** An ad whose image the server cannot deliver is skipped: the launcher goes straight to main. */
    @Test
    public void adWithoutImageGoesStraightToMain() {
        server.data.getAsJsonObject("shop").getAsJsonObject("startAd").addProperty("imgUrl", "img/gone.png");
        driver.launch();
        driver.runUntil(MainActivity.class, 4000);
    }

    /** The page the pager shows: the child laid out where it has scrolled to. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page at " + pager.getScrollX());
    }
}
