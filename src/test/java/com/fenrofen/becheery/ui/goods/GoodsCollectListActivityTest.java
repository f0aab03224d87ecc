/*
 * Drives the favourites list. The first test seeds three favourites in the user's data, takes one
 * goods off sale and empties another's stock, then checks each row's mark. The second test covers
 * the guest redirect and the empty state.
 */
package com.fenrofen.becheery.ui.goods;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The favourites of the seed user, from the profile tab. */
public class GoodsCollectListActivityTest extends JobTest {

    @Test
    public void showsFavouritesFromProfile() {
        JsonArray favorites = new JsonArray();
        favorites.add(favorite(202, 2022));
        favorites.add(favorite(402, 4021));
        favorites.add(favorite(302, 3021));
        user().add("favorites", favorites);
        // Status 2 on goods 302 is expected to show the off-sale label.
        server.find("goods", "goodsId", "302").addProperty("status", 2);
        // No stock on the first sku of goods 402 is expected to show the sold-out mark.
        server.find("goods", "goodsId", "402").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        open("/becheery/main");
        login(PHONE);
        click(R.id.ll_profile);
        click(R.id.ll_collect);
        driver.runUntil(GoodsCollectListActivity.class, 3000);
        shows("我的收藏", "奶油碧根果", "袋装250g", "¥22.9", "蜜汁猪肉脯", "桂花乌龙茶");
        // Sold out: the sold-out mark; taken off the shelf: the label.
        assertTrue(row(view(R.id.rc_list), "蜜汁猪肉脯").findViewById(R.id.img_shouqin).isShown());
        assertTrue(row(view(R.id.rc_list), "桂花乌龙茶").findViewById(R.id.tv_unsale).isShown());
        View fresh = row(view(R.id.rc_list), "奶油碧根果");
        assertTrue(!fresh.findViewById(R.id.img_shouqin).isShown() && !fresh.findViewById(R.id.tv_unsale).isShown());
    }

    @Test
    public void guestLogsInFirstAndEmptyListOffersHome() {
        open("/becheery/collectList");
        // A guest is sent to the login screen first.
        driver.runUntil(LoginActivity.class, 3000);
        login(PHONE);
        open("/becheery/collectList");
        driver.runUntil(GoodsCollectListActivity.class, 3000);
        // The logged-in user has no favourites, so the empty state shows.
        shows("暂无数据", "去首页逛逛");
        tap("去首页逛逛");
        driver.runUntil(MainActivity.class, 3000);
    }

    /**
     * A favourite entry as stored on the user: goods, sku and a creation time.
     */
    private static JsonObject favorite(int goodsId, int skuId) {
        JsonObject f = new JsonObject();
        f.addProperty("goodsId", goodsId);
        f.addProperty("skuId", skuId);
        f.addProperty("createTime", "2024-05-01 10:00:00");
        return f;
    }
}
