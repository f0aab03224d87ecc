/*
 * Tests of the main screen that change the fake server's JSON (server.data) before opening the
 * main route, so the app reads the altered config when it starts. offerUpdate writes an appVersion
 * entry that brings up the update pop, and lastWindow returns the newest window, which these tests
 * treat as that pop or the floor window. pixel reads a bar icon's bitmap from the fragment tagged
 * "bottom_bar" to check which server artwork it shows. The NATIVE graphics mode is what lets
 * decoded bitmaps carry real pixel values for pixel() to sample.
 */
package com.fenrofen.becheery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.user.HelpActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** App update and the main shell. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends JobTest {

    /** The server offers an optional update; "update now" downloads its APK and offers to install it. */
    @Test
    public void optionalUpdateDownloadsTheServersApk() throws Exception {
        // The bytes are arbitrary; server.store serves them at the returned path, and the
        // downloaded file is later compared to them byte for byte.
        byte[] apk = "PK\3\4 becheery 1.4.0".getBytes();
        // Type 1 is the optional kind here; the forced test below uses 2.
        offerUpdate(1, server.store(apk, "apk"));
        open("/becheery/main");
        // The pop's title is the one set in offerUpdate, so seeing it means the pop is up.
        driver.runUntilShown("新增会员中心", 5000);
        View pop = lastWindow();
        // The same pop view is kept, as its install button is tapped after the download.
        pop.findViewById(R.id.tv_now_update).performClick();
        driver.runUntilShown("立即安装", 5000);
        // The file name follows the offered version: Becheery_v + 1.4.0 + .apk, in the external
        // cache dir.
        assertArrayEquals(apk, Files.readAllBytes(new File(AppDriver.app().getExternalCacheDir(), "Becheery_v1.4.0.apk").toPath()));
        pop.findViewById(R.id.tv_ready_install).performClick();
        // Robolectric records started activities instead of running them, so the install intent is
        // read back and checked by its APK MIME type.
        Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A forced update has no "later"; a download the server cannot serve is toasted and the pop stays. */
    @Test
    public void forcedUpdateStaysWhenTheDownloadFails() {
        // The server has nothing stored at this path, so the download fails.
        offerUpdate(2, "img/missing.apk");
        open("/becheery/main");
        driver.runUntilShown("新增会员中心", 5000);
        View pop = lastWindow();
        // For the forced type the row holding the normal update choices is hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.ll_normal_update).getVisibility());
        pop.findViewById(R.id.tv_force_update).performClick();
        // Polls at most 25 × 200 ms = 5 s, stopping as soon as a toast appears.
        for (int t = 0; t < 25 && toast() == null; t++) driver.run(200);
        assertEquals("网络连接失败，请稍后重试", toast());
        // The title is still shown, so the pop did not close on failure.
        assertTrue(AppDriver.texts().contains("新增会员中心"));
    }

    /** Bar artwork and cart badge from the server, its floor window, and the four tabs. */
    @Test
    public void shellShowsServerBarBadgeWindowAndTabs() {
        login(PHONE);
        JsonObject user = user();
        // One cart line of 2 pieces, which the badge shows as "2" below.
        user.add("cart", JsonParser.parseString("[{cartId:900,goodsId:201,skuId:2011,number:2,isChecked:1}]"));
        JsonArray windows = server.data.getAsJsonObject("appConfig").getAsJsonObject("floorWindow").getAsJsonArray("windowList");
        // The added floor window links to appHelp, so tapping its image opens HelpActivity.
        windows.add(JsonParser.parseString("{windowImg:'img/green.png',windowUrl:'appHelp'}"));
        open("/becheery/main");
        View pop = lastWindow();
        // The first child of banner_view is taken as its ViewPager; its child 0 is the page of the
        // first window.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) pop.findViewById(R.id.banner_view)).getChildAt(0);
        pages.getChildAt(0).performClick();
        driver.runUntil(HelpActivity.class, 3000);
        // Finishing help returns to main with the floor window still open, so it is closed next.
        driver.current.finish();
        driver.runUntil(MainActivity.class, 2000);
        pop.findViewById(R.id.img_close).performClick();
        driver.run(300);
        assertEquals("2", text(R.id.badge_cart));
        assertEquals(0xFFE55048, pixel(R.id.img_home_selected)); // selected home: red.png of the server
        assertEquals(0xFF508CDC, pixel(R.id.img_cart)); // cart, not selected: blue.png

        click(R.id.ll_category);
        driver.runUntilShown("黄油曲奇饼干", 3000);
        click(R.id.ll_cart);
        driver.runUntilShown("每日坚果", 3000);
        // Once the cart tab is chosen, its icon takes the same selected red as home had.
        assertEquals(0xFFE55048, pixel(R.id.img_cart));
        click(R.id.ll_profile);
        // The profile tab shows the logged-in phone number masked.
        driver.runUntilShown("138****0001", 3000);
    }

    /**
     * Overwrites appVersion on the server so the next start of main sees version 1.4.0 with the
     * given type and download path; the title is the text the tests wait for.
     */
    private void offerUpdate(int type, String url) {
        JsonObject v = server.data.getAsJsonObject("appConfig").getAsJsonObject("appVersion");
        v.addProperty("type", type);
        v.addProperty("version", "1.4.0");
        v.addProperty("title", "新增会员中心");
        v.addProperty("uploadUrl", url);
    }

    private static View lastWindow() {
        return AppDriver.windows().get(AppDriver.windows().size() - 1);
    }

    /** The middle pixel of a bottom bar icon (the cart screen has an img_cart too). */
    private int pixel(int id) {
        // The drawable must be a BitmapDrawable; any other kind fails the test with a
        // ClassCastException.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) ((FragmentActivity) driver.current).getSupportFragmentManager()
                .findFragmentByTag("bottom_bar").requireView().findViewById(id)).getDrawable();
        // Samples the centre pixel, e.g. a 48×48 bitmap is read at (24, 24).
        return d.getBitmap().getPixel(d.getBitmap().getWidth() / 2, d.getBitmap().getHeight() / 2);
    }
}
