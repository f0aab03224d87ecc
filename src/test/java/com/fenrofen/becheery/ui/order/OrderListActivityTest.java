package com.fenrofen.becheery.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;

import org.junit.Test;

/** The order list by status, and what its rows do. */
public class OrderListActivityTest extends OrderTestBase {

    @Test
    public void anOrderPaidFromToPayMovesToToShipAndOneLeftUnpaidStays() {
        shopper();
        int coffee = order(3011), tea = order(3021);
        open("/becheery/orderList", "position", 1);
        assertTrue(inTab(0, "冻干咖啡粉") && inTab(0, "桂花乌龙茶") && !inTab(1, "冻干咖啡粉"));
        tap(row(list(0), "冻干咖啡粉"), R.id.tv_to_pay);
        tap(dialog(R.id.sw_balance), R.id.tv_confirm);
        driver.runUntil(OrderSuccessActivity.class, 5000);
        click(R.id.tv_go_order);
        driver.runUntil(OrderDetailActivity.class, 3000).onBackPressed();
        driver.runUntil(OrderListActivity.class, 3000);
        tab(2);
        assertTrue(!inTab(0, "冻干咖啡粉") && inTab(1, "冻干咖啡粉"));
        assertEquals(1, status(coffee));
        // The user closes the pay dialog and leaves: the order stays to pay.
        tab(1);
        tap(row(list(0), "桂花乌龙茶"), R.id.tv_to_pay);
        tap(dialog(R.id.sw_balance), R.id.img_close);
        tap("确认离开");
        assertEquals("支付取消", toast());
        assertTrue(inTab(0, "桂花乌龙茶") && !inTab(1, "桂花乌龙茶"));
        assertEquals(0, status(tea));
    }

    @Test
    public void rowsCancelDeleteExtendReceiveAndBuyAgain() {
        shopper();
        int tea = order(3021), coffee = shipped(3011, 0);
        open("/becheery/orderList");
        tap(row(list(-2), "桂花乌龙茶"), R.id.tv_cancel_order);
        tap("确定");
        assertEquals("取消订单成功", toast());
        assertEquals(6, status(tea));
        tap(row(list(-2), "桂花乌龙茶"), R.id.tv_delete_order);
        tap("确定");
        assertEquals("删除订单成功", toast());
        assertFalse(inTab(-2, "桂花乌龙茶"));
        assertTrue(serverOrder(tea).has("deleted"));
        tab(3);
        tap(row(list(2), "冻干咖啡粉"), R.id.tv_extend_receive);
        tap("确定");
        assertEquals("延长三天收货成功~", toast());
        assertEquals(7, status(coffee));
        // Extended once, the row offers no second extension.
        assertEquals(View.GONE, row(list(2), "冻干咖啡粉").findViewById(R.id.tv_extend_receive).getVisibility());
        tap(row(list(2), "冻干咖啡粉"), R.id.tv_confirm_receive);
        tap("确定");
        assertEquals("确认收货成功", toast());
        assertEquals(3, status(coffee));
        assertFalse(inTab(2, "冻干咖啡粉"));
        tab(0);
        tap(row(list(-2), "冻干咖啡粉"), R.id.tv_buy_again);
        driver.runUntil(MainActivity.class, 3000);
        assertEquals(3011, user.getAsJsonArray("cart").get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    /** A page of orders that fails to load comes on the next pull-up, below the orders already shown. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        shopper();
        order(3011); // the oldest order, alone on the second page
        for (int n = 0; n < 10; n++) order(3021);
        open("/becheery/orderList");
        RecyclerView rows = (RecyclerView) list(-2);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The network drops while the user pulls up for more, then comes back.
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/", "$1"));
        server.stop();
        loadMore(rows);
        assertEquals("网络连接失败，请稍后重试", toast());
        assertEquals(10, rows.getAdapter().getItemCount());
        server.start(port);
        loadMore(rows);
        until(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        driver.run(500);
        assertTrue(inTab(-2, "冻干咖啡粉"));
    }

    /** Scrolls the list to its end and draws a finger up it, as a user asks for more orders. */
    private void loadMore(RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        driver.run(500);
        View v = (View) rows.getParent();
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        driver.run(1500);
    }

    /** Swipes to the tab (0 all, 1 to pay, 2 to ship, 3 to receive). */
    private void tab(int position) {
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(position);
        driver.run(1500);
    }

    /** The list of the tab with the status (-2 all, 0 to pay, 1 to ship, 2 to receive). */
    private View list(int status) {
        for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment && f.getArguments().getInt("status") == status) return f.getView().findViewById(R.id.rc_list);
        throw new AssertionError("no tab " + status);
    }

    private boolean inTab(int status, String text) {
        return AppDriver.texts(list(status)).contains(text);
    }
}
