/*
 * Drives the category tab: switching categories, paging a category's goods twenty at a time, its
 * banner, and links from the home icons. Extra goods are added in the server data to fill a second
 * page.
 */
package com.fenrofen.becheery.ui.goods;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.utils.ActionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The category tab lists the categories; each shows its banners and its goods twenty a page. */
public class GoodsCategoryFragmentTest extends JobTest {

    @Test
    public void categoryTabShowsEachCategorysBannerAndGoodsPageByPage() {
        JsonArray goods = server.data.getAsJsonArray("goods");
        // Goods 501 to 525, each a copy of goods 402. With that category's seeded goods, the later
        // checks count 20 on the first page and 28 in all.
        for (int n = 1; n <= 25; n++) {
            JsonObject g = server.find("goods", "goodsId", "402").deepCopy();
            g.addProperty("goodsId", 500 + n);
            g.addProperty("goodsName", "猪肉脯" + n);
            goods.add(g);
        }
        open("/becheery/main");
        click(R.id.ll_category);
        shows("零食饼干", "坚果炒货", "黄油曲奇饼干", "海苔夹心脆");
        tap("肉干肉脯");
        RecyclerView list = (RecyclerView) view(R.id.rc_goods);
        until(() -> list.getAdapter().getItemCount() == 20);
        driver.run(300);
        // After the switch, a goods of the first category is gone.
        assertFalse(AppDriver.texts().contains("黄油曲奇饼干"));
        // Swiping on at the end of the page loads the next one.
        View page = (View) list.getParent().getParent(), refresh = (View) page.getParent();
        page.scrollTo(0, list.getBottom());
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        until(() -> list.getAdapter().getItemCount() == 28);
        // The category's banner leads to its goods.
        ((RecyclerView) view(R.id.rc_image)).getChildAt(0).performClick();
        driver.runUntil(GoodsDetailActivity.class, 3000);
        shows("手撕牛肉干");
    }

    @Test
    public void homeIconLinkOpensItsCategory() {
        open("/becheery/main");
        tap("坚果炒货");
        driver.run(1500);
        shows("每日坚果", "奶油碧根果");
        // A link to a category the list lacks keeps the one shown.
        ActionUtil.go(driver.current, "category/index?id=99");
        driver.run(1500);
        shows("每日坚果", "奶油碧根果");
        assertFalse(AppDriver.texts().contains("黄油曲奇饼干"));
    }
}
