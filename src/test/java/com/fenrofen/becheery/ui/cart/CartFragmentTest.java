/*
 * Tests of the cart tab against lines written straight into the seed user's cart on the server.
 * addLine appends a checked line, line finds one by SKU id, and goods and sku look up catalogue
 * entries, so a test can change stock or activity between taps and then read back what the app
 * sent. openCart opens main, logs in when asked, then switches to the cart tab. Helpers that read
 * the cart assume addLine has created the cart array first.
 */
package com.fenrofen.becheery.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The cart tab against the server's cart of the seed user. */
public class CartFragmentTest extends JobTest {

    @Test
    public void editsLinesAndGoesToCheckout() {
        // Lines of 1 and 2 pieces, both checked, so checkout shows 3.
        addLine(101, 1011, 1);
        addLine(202, 2021, 2);
        openCart(true);
        shows("黄油曲奇饼干", "满59减10", "奶油碧根果", "去结算(3)");
        // Incrementing the 1-piece line gives 3 + 1 = 4 and a server line of 2.
        tap(row(view(R.id.rc_list_valid), "黄油曲奇饼干"), R.id.img_increment);
        shows("去结算(4)");
        assertEquals(2, line(1011).get("number").getAsInt());
        // Unchecking the 2-piece line leaves 4 − 2 = 2 to check out.
        tap(row(view(R.id.rc_list_valid), "奶油碧根果"), R.id.img_checkbox_bg);
        shows("去结算(2)");
        assertEquals(0, line(2021).get("isChecked").getAsInt());
        click(R.id.tv_pay);
        driver.runUntil(OrderConfirmActivity.class, 5000);
    }

    @Test
    public void typedQuantitySkuSwapDeleteAndClearInvalid() {
        addLine(101, 1011, 1);
        addLine(301, 3011, 1);
        addLine(402, 4021, 1);
        // Stock 0 on SKU 4021 makes its line invalid.
        sku(4021).addProperty("stock", 0);
        openCart(true);
        shows("蜜汁猪肉脯");
        // Typed quantity: above the stock the dialog keeps the stock and says so.
        tap(row(view(R.id.rc_list_valid), "冻干咖啡粉"), R.id.tv_num);
        View input = dialog(R.id.et_input);
        ((TextView) input.findViewById(R.id.et_input)).setText("80");
        assertEquals("宝贝库存不足", toast());
        tap(input, R.id.tv_confirm);
        // The typed 80 ends as 70, the stock of that SKU.
        until(() -> line(3011).get("number").getAsInt() == 70);
        // Another SKU of the same goods.
        tap(row(view(R.id.rc_list_valid), "黄油曲奇饼干"), R.id.tv_sku);
        dialog(R.id.rc_list);
        // Choosing 400g swaps the line to SKU 1012 of the same goods, removing the 1011 line.
        tap("400g");
        tap(dialog(R.id.rc_list), R.id.tv_confirm);
        until(() -> line(1011) == null && line(1012).get("number").getAsInt() == 1);
        shows("原味 400g");
        // Delete one line by its swipe button, then clear the invalid ones.
        tap(row(view(R.id.rc_list_valid), "冻干咖啡粉"), R.id.tv_delete);
        // The swipe delete removes the line on the server.
        until(() -> line(3011) == null);
        click(R.id.tv_clear_invalid);
        // Clearing invalid lines asks for confirmation first.
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        until(() -> line(4021) == null && !AppDriver.texts().contains("蜜汁猪肉脯"));
    }

    @Test
    public void checkoutOfChangedLinesReloadsTheCart() {
        addLine(202, 2021, 1);
        addLine(302, 3021, 1);
        openCart(true);
        // Nothing checked: the app asks for a choice before calling the server.
        click(R.id.ll_check_all);
        // Unchecking all gives a count of 0 and isChecked 0 on the server.
        shows("去结算(0)");
        assertEquals(0, line(2021).get("isChecked").getAsInt());
        click(R.id.tv_pay);
        assertEquals("您尚未选中商品", toast());
        click(R.id.ll_check_all);
        shows("去结算(2)");
        // 430: a line sold out meanwhile; the reloaded cart lists it as invalid.
        sku(3021).addProperty("stock", 0);
        click(R.id.tv_pay);
        until(() -> "部分商品已失效，请重新选择".equals(toast()));
        // Only the line of SKU 2021 stays valid, so the count drops to 1.
        shows("去结算(1)");
        assertTrue(view(R.id.ll_list_invalid).isShown());
        // 431: a line's activity changed meanwhile; the reloaded cart shows the new one.
        goods(202).addProperty("goodsType", 4);
        goods(202).addProperty("actId", 3);
        // Paying again, now with the goods' activity changed on the server.
        click(R.id.tv_pay);
        until(() -> "商品活动已变更，请重新确认".equals(toast()));
        // The reloaded line shows the activity label of the changed goods.
        shows("满59减10");
        // Nothing changed since the reload, so this checkout goes through.
        click(R.id.tv_pay);
        driver.runUntil(OrderConfirmActivity.class, 5000);
    }

    @Test
    public void guestSeesLoginPanelAndRecommendations() {
        openCart(false);
        shows("登录后可同步购物车中的商品", "每日坚果", "冻干咖啡粉");
        // Guests see no bottom checkout bar.
        assertFalse(view(R.id.ll_bottom).isShown());
    }

    /** Main screen, logged in or not, then the cart tab of the bottom bar. */
    private void openCart(boolean login) {
        open("/becheery/main");
        if (login) login(PHONE);
        click(R.id.ll_cart);
    }

    private void addLine(int goodsId, int skuId, int number) {
        JsonObject e = new JsonObject();
        // cartId is derived from the SKU, e.g. 1011 × 10 = 10110, so each SKU's line has its own
        // id.
        e.addProperty("cartId", skuId * 10);
        e.addProperty("goodsId", goodsId);
        e.addProperty("skuId", skuId);
        e.addProperty("number", number);
        e.addProperty("isChecked", 1);
        // The cart array is created on the first added line.
        if (!user().has("cart")) user().add("cart", new com.google.gson.JsonArray());
        user().getAsJsonArray("cart").add(e);
    }

    private JsonObject line(int skuId) {
        // Returns null when no line has that SKU, which the tests use to detect a removed line.
        for (JsonElement e : user().getAsJsonArray("cart")) if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) return e.getAsJsonObject();
        return null;
    }

    private JsonObject goods(int goodsId) {
        return server.find("goods", "goodsId", String.valueOf(goodsId));
    }

    private JsonObject sku(int skuId) {
        // The goods id is the SKU id without its last digit, e.g. 3021 / 10 = 302, so SKU ids must
        // be built that way.
        for (JsonElement e : goods(skuId / 10).getAsJsonArray("skus")) if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) return e.getAsJsonObject();
        return null;
    }
}
