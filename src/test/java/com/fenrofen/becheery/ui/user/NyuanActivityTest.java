/*
 * Exercises the N-yuan page for activity 2: picking goods from its tabs, completing the
 * three-piece bundle in the mini cart, searching, and the guards for guests and an empty pick. The
 * page keeps one fragment per sub-category, found by its fid argument. Cart state is read from the
 * stub server's user record by skuId.
 */
package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The N-yuan activity 2 ("10元任选3件": goods 102, 104 and 204). */
public class NyuanActivityTest extends JobTest {

    @Test
    public void picksGoodsAndBuysTheBundle() {
        open("/becheery/main");
        login(PHONE);
        open("/becheery/appNyuan", "id", 2);
        shows("全部", "饼干糖果", "坚果零嘴", "再选3件，立享10元任选3件");
        // The "全部" page lists every goods of the activity; after one piece the banner asks for two
        // more instead of three.
        tap(row(page(""), "海苔夹心脆"), R.id.img_cart);
        tap(dialog(R.id.rc_list), R.id.tv_confirm);
        shows("再选2件，立享10元任选3件");
        assertEquals("加购成功", toast());
        // The mini cart: two more pieces complete the bundle.
        click(R.id.cl_gray);
        View pop = dialog(R.id.tv_yixuan);
        tap(row(pop.findViewById(R.id.rc_list), "海苔夹心脆"), R.id.img_increment);
        // Waits for the server to record two pieces of sku 1021 before the next tap, so the two
        // increments land one after the other.
        until(() -> line(1021).get("number").getAsInt() == 2);
        tap(row(pop.findViewById(R.id.rc_list), "海苔夹心脆"), R.id.img_increment);
        shows("已选3件，已享10元任选3件");
        assertEquals(3, line(1021).get("number").getAsInt());
        tap(pop, R.id.tv_buy);
        driver.runUntil(OrderConfirmActivity.class, 5000);
    }

    @Test
    public void tabsSearchAndGuards() {
        open("/becheery/appNyuan", "id", 2);
        row(page(""), "全麦苏打饼干");
        // A tab shows its own goods.
        tap("坚果零嘴");
        row(page("2"), "蒜香花生");
        assertEquals(1, ((RecyclerView) page("2")).getAdapter().getItemCount());
        // Searching inside the activity narrows the "全部" page.
        EditText search = (EditText) view(R.id.et_search_word);
        search.setText("花生");
        // Setting the text alone does not search; the search action of the keyboard starts it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> ((RecyclerView) page("")).getAdapter().getItemCount() == 1);
        // A guest who picks goods logs in first.
        tap(row(page(""), "蒜香花生"), R.id.img_cart);
        driver.runUntil(LoginActivity.class, 3000).onBackPressed();
        driver.runUntil(NyuanActivity.class, 3000);
        login(PHONE);
        // Buying with nothing picked: the server's answer is shown.
        click(R.id.tv_buy);
        until(() -> "请先选购活动商品".equals(toast()));
    }

    /** The goods list of the page of sub-category fid ("" = all). */
    private View page(String fid) {
        for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
            if (f instanceof NyuanFragment && fid.equals(f.getArguments().getString("fid"))) return f.getView().findViewById(R.id.rc_list);
        throw new AssertionError("no page " + fid);
    }

    /**
     * Returns null when the cart holds no line of that skuId.
     */
    private JsonObject line(int skuId) {
        for (JsonElement e : user().getAsJsonArray("cart"))
            if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) return e.getAsJsonObject();
        return null;
    }
}
