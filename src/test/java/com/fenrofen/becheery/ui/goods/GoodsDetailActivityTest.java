/*
 * Drives the goods detail page against the stub server: choosing a SKU into the cart or to the
 * order, unknown goods, the favourite and flash-sale reminder, the browse task, and the detail
 * HTML. Each test checks the screen and also the lists the server wrote on the user, read through
 * mine().
 */
package com.fenrofen.becheery.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A goods detail, its SKU choice into the cart or straight to the order; favourite, flash-sale reminder, browse task. */
public class GoodsDetailActivityTest extends JobTest {

    /**
     * A new empty array is returned when the user has no such list yet, so size and index checks
     * work before the first write. It is not added to the user.
     */
    private JsonArray mine(String key) {
        JsonObject user = user();
        return user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
    }

    @Test
    public void homeTileOpensTheDetailWhoseChosenSkuGoesToTheCart() {
        login(PHONE);
        launchMain();
        RecyclerView home = (RecyclerView) view(R.id.rc_body);
        // The goods tile is near the end of the home list, so the list scrolls to its last item
        // first.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        driver.run(500);
        tap("黄油曲奇饼干");
        driver.runUntil(GoodsDetailActivity.class, 3000);
        shows("黄油曲奇饼干", "¥19.9", "原味 200g");
        click(R.id.tv_add_cart);
        View pop = dialog(R.id.tv_add_cart);
        tap("400g");
        assertTrue(AppDriver.texts(pop).contains("已选：原味,400g"));
        tap(pop, R.id.tv_add_cart);
        assertEquals("加购成功", toast());
        JsonObject line = mine("cart").get(0).getAsJsonObject();
        // Picking 400g gives sku 1012, with quantity 1.
        assertEquals(1012, line.get("skuId").getAsInt());
        assertEquals(1, line.get("number").getAsInt());
    }

    @Test
    public void goodsTheServerDoesNotKnowShowTheEmptyState() {
        open("/becheery/goodsDetail", "goodsId", 999);
        shows("暂无数据");
        // The server's answer comes as a toast, and the page shows the empty state.
        assertEquals("商品不存在", toast());
    }

    @Test
    public void buyNowTakesTheChosenSkuAndQuantityToTheOrder() {
        login(PHONE);
        open("/becheery/goodsDetail", "goodsId", 301);
        click(R.id.tv_direct_buy);
        View pop = dialog(R.id.tv_buy);
        tap("榛果");
        tap("+");
        tap(pop, R.id.tv_buy);
        driver.runUntil(OrderConfirmActivity.class, 3000);
        // "+" raised the quantity from 1 to 2.
        shows("冻干咖啡粉", "榛果", "x2");
    }

    @Test
    public void favouriteAndFlashSaleReminderNeedLoginAndAreKept() {
        JsonObject sale = server.find("activities", "actId", "4");
        // The sale starts at the last second of the day, so it has not begun yet and the page
        // shows the countdown and the reminder button.
        sale.addProperty("from", "23:59:59");
        open("/becheery/goodsDetail", "goodsId", 403);
        shows("距开抢", "开抢提醒");
        click(R.id.tv_collect);
        // The login screen is closed, and the helper logs in instead.
        driver.runUntil(LoginActivity.class, 2000).finish();
        login(PHONE);
        driver.runUntil(GoodsDetailActivity.class, 2000);
        click(R.id.tv_collect);
        assertEquals("已收藏", text(R.id.tv_collect));
        assertEquals(403, mine("favorites").get(0).getAsJsonObject().get("goodsId").getAsInt());
        click(R.id.tv_collect);
        assertEquals("收藏", text(R.id.tv_collect));
        // A second tap removes the favourite from the server.
        assertEquals(0, mine("favorites").size());
        click(R.id.tv_goods_click);
        assertEquals("已设置提醒", text(R.id.tv_goods_click));
        assertEquals(403, mine("reminders").get(0).getAsJsonObject().get("goodsId").getAsInt());
    }

    @Test
    public void browseTaskCountsDownFromTheFirstScrollThenIsReported() {
        login(PHONE);
        // A 3-second browse task worth 10, reported under page 23.
        open("/becheery/goodsDetail", "goodsId", 201, "time", 3, "xiaoyuganCount", 10, "pageId", 23);
        driver.run(2000);
        // No countdown before the first scroll: 2 s in, it still reads 3 s.
        assertEquals("浏览3秒得10小鱼干", text(R.id.tv_do_name));
        view(R.id.scroll_view).scrollTo(0, 300);
        driver.run(1200);
        // About one second after the scroll it reads 2 s.
        assertEquals("浏览2秒得10小鱼干", text(R.id.tv_do_name));
        driver.run(2500);
        assertTrue(view(R.id.tv_do_finish).isShown());
        // The finished task is recorded with the page id.
        assertTrue(mine("tasksDone").toString().contains("/23"));
    }

    /** The goods' detail text reaches the page as written, a percent sign included. */
    @Test
    public void detailTextWithAPercentSignReachesThePageWhole() {
        open("/becheery/goodsDetail", "goodsId", 104);
        shows("全麦苏打饼干");
        ShadowWebView page = shadowOf((WebView) ((ViewGroup) ((ViewGroup) view(R.id.fl_web)).getChildAt(0)).getChildAt(0));
        // As the web engine reads it: data handed to loadData without base64 counts as URL-encoded.
        String html = page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data : Uri.decode(page.getLastLoadData().data);
        // The page text is passed as the failure message.
        assertTrue(html, html.contains("<p>全麦粉占比51%。</p>"));
    }
}
