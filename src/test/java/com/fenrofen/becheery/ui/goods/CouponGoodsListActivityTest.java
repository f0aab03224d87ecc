/*
 * Drives the list of goods for coupon 3: claiming the coupon, adding its goods to the cart, price
 * bands, sorting, guest handling and paging. goods() keeps only the screen texts that are in
 * NAMES, in screen order, so the sort checks compare the order on screen. The third test adds
 * goods to the coupon in the server data to fill a second page.
 */
package com.fenrofen.becheery.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The goods of coupon 3 ("坚果专享券", ¥8 off from ¥49, goods 201-204). */
public class CouponGoodsListActivityTest extends JobTest {
    /**
     * Only the four seeded goods. goods() ignores any others, such as the added gift boxes.
     */
    static final List<String> NAMES = Arrays.asList("每日坚果", "奶油碧根果", "原色开心果", "蒜香花生");

    @Test
    public void claimsCouponAddsGoodsAndGoesToCart() {
        open("/becheery/main");
        login(PHONE);
        open("/becheery/goodsList2Coupon", "couponId", 3);
        shows("坚果炒货满49元可用", "满49可用", "去领取", "每日坚果", "蒜香花生");
        // Going to the cart with none of the coupon's goods in it: the server says so.
        click(R.id.tv_goto_cart);
        // Polled, as the toast comes from the server's answer.
        until(() -> "购物车中还没有可用券的商品".equals(toast()));
        click(R.id.tv_get);
        shows("已领取");
        assertEquals("领取成功，将在1分钟内到账", toast());
        // The claim is stored on the user as an entry with couponId 3.
        assertTrue(user().getAsJsonArray("userCoupons").toString().contains("\"couponId\":3"));
        tap(row(view(R.id.rc_list), "奶油碧根果"), R.id.img_cart);
        // The cart icon opens a choice dialog, and its confirm adds the goods.
        tap(dialog(R.id.rc_list), R.id.tv_confirm);
        shows("再买¥9.1可再减，已优惠¥8");
        click(R.id.tv_goto_cart);
        driver.runUntil(MainActivity.class, 3000);
        shows("奶油碧根果", "去结算(1)");
        // The added line is sku 2021.
        assertEquals(2021, user().getAsJsonArray("cart").get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    @Test
    public void priceBandsSortingAndGuestGuard() {
        open("/becheery/goodsList2Coupon", "couponId", 3);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
        long now = System.currentTimeMillis();
        // The validity shown runs from today to seven days on, 7 × 86400000 ms later.
        shows("全部", "0~10元", "10~20元", "20~50元", "50元以上", day.format(now) + "-" + day.format(now + 7 * 86400000L));
        tap("0~10元");
        // The lowest band leaves one of the four goods.
        until(() -> goods().equals(Arrays.asList("蒜香花生")));
        tap("全部");
        until(() -> goods().size() == 4);
        // Price: ascending first, descending on the second tap.
        click(R.id.ll_price);
        until(() -> goods().equals(Arrays.asList("蒜香花生", "原色开心果", "奶油碧根果", "每日坚果")));
        click(R.id.ll_price);
        until(() -> goods().equals(Arrays.asList("每日坚果", "奶油碧根果", "原色开心果", "蒜香花生")));
        click(R.id.tv_sort_sale);
        // Order after the sales sort.
        until(() -> goods().equals(Arrays.asList("每日坚果", "蒜香花生", "奶油碧根果", "原色开心果")));
        // A guest who adds goods logs in first.
        tap(row(view(R.id.rc_list), "蒜香花生"), R.id.img_cart);
        driver.runUntil(LoginActivity.class, 3000);
    }

    /** After the second page has loaded, picking a price range lists only that range's goods, from their first page. */
    @Test
    public void priceRangeAfterSecondPageStartsAnew() {
        JsonObject coupon = server.find("coupons", "couponId", "3");
        // The coupon's four goods plus these 20 make 24: a full page of 20 and 4 on the next.
        for (int n = 1; n <= 20; n++) { // 24 goods: two pages of 20
            // Each copy is of goods 202, given its own id from 2201 to 2220 and added to the
            // coupon's ids.
            JsonObject copy = server.find("goods", "goodsId", "202").deepCopy();
            copy.addProperty("goodsId", 2200 + n);
            copy.addProperty("goodsName", "碧根果礼盒" + n);
            server.data.getAsJsonArray("goods").add(copy);
            coupon.getAsJsonArray("goodsIds").add(2200 + n);
        }
        open("/becheery/goodsList2Coupon", "couponId", 3);
        RecyclerView list = (RecyclerView) view(R.id.rc_list);
        until(() -> list.getAdapter().getItemCount() == 20);
        // At the end of the page, a finger drawn up asks for the next page.
        NestedScrollView page = (NestedScrollView) list.getParent().getParent();
        page.scrollTo(0, page.getChildAt(0).getHeight());
        View refresh = view(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        // The second page is appended: 20 + 4 = 24.
        until(() -> list.getAdapter().getItemCount() == 24);
        tap("0~10元");
        // One item, not 24: the band's list replaced the loaded pages instead of adding to them.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("蒜香花生"), goods());
    }

    /** The coupon's goods on screen, in order. */
    private static List<String> goods() {
        List<String> out = new java.util.ArrayList<>();
        for (String t : AppDriver.texts()) if (NAMES.contains(t)) out.add(t);
        return out;
    }

}
