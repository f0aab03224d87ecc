package com.fenrofen.becheery.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The cart icon of a goods tile opens the SKU pop; a whole SKU chosen there goes to the server's cart. */
public class SkuPopTest extends JobTest {

    @Test
    public void categoryTileCartIconAddsTheChosenSku() {
        login(PHONE);
        open("/becheery/main");
        click(R.id.ll_category);
        tap(row(view(R.id.rc_goods), "黄油曲奇饼干"), R.id.img_cart);
        View pop = dialog(R.id.tv_confirm);
        // Tapping the preselected flavour again leaves no whole SKU chosen.
        tap("原味");
        tap(pop, R.id.tv_confirm);
        assertEquals("请选择规格", toast());
        tap("原味");
        tap("400g");
        tap(pop, R.id.tv_confirm);
        assertEquals("加购成功", toast());
        JsonArray cart = user().getAsJsonArray("cart");
        JsonObject line = cart.get(0).getAsJsonObject();
        assertEquals(1, cart.size());
        assertEquals(1012, line.get("skuId").getAsInt());
        assertEquals("1", text(R.id.badge_cart));
    }

    /** A value offered by two groups is marked selected only in the group where it was chosen, and can still be chosen in the other. */
    @Test
    public void sameValueInTwoGroupsIsSelectedPerGroup() {
        JsonObject cookie = server.find("goods", "goodsId", "101");
        cookie.add("specs", JsonParser.parseString("[\"饼干口味\",\"夹心口味\"]"));
        String[] values = {"[\"原味\",\"抹茶\"]", "[\"原味\",\"原味\"]", "[\"抹茶\",\"原味\"]"};
        for (int i = 0; i < values.length; i++) cookie.getAsJsonArray("skus").get(i).getAsJsonObject().add("attributeValues", JsonParser.parseString(values[i]));
        login(PHONE);
        open("/becheery/main");
        click(R.id.ll_category);
        tap(row(view(R.id.rc_goods), "黄油曲奇饼干"), R.id.img_cart);
        View pop = dialog(R.id.tv_confirm);
        // The preset SKU chose 原味 as the biscuit flavour and 抹茶 as the filling.
        TextView filling = (TextView) row(row(pop.findViewById(R.id.rc_list), "夹心口味").findViewById(R.id.flow_skus), "原味");
        assertNotEquals(ContextCompat.getColor(pop.getContext(), R.color._red), filling.getCurrentTextColor());
        AppDriver.tap(filling);
        driver.run(1200);
        tap(pop, R.id.tv_confirm);
        assertEquals("加购成功", toast());
        assertEquals(1012, user().getAsJsonArray("cart").get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    @Test
    public void searchResultCartIconAddsTheSkuAndCountsTheClick() {
        login(PHONE);
        open("/becheery/goodsList", "title", "坚果");
        tap(row(view(R.id.rc_list), "蒜香花生"), R.id.img_cart);
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        assertEquals("加购成功", toast());
        assertEquals(2041, user().getAsJsonArray("cart").get(0).getAsJsonObject().get("skuId").getAsInt());
        assertEquals(1, server.find("goods", "goodsId", "204").get("clicks").getAsInt());
    }

    @Test
    public void guestsAreSentToLoginFirst() {
        open("/becheery/main");
        click(R.id.ll_category);
        tap(row(view(R.id.rc_goods), "黄油曲奇饼干"), R.id.img_cart);
        assertTrue(driver.current instanceof LoginActivity);
    }
}
