package com.fenrofen.becheery.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrofen.becheery.R;

import org.junit.Test;

/** The pay-success page — amount, banner, goods you may like, on to the order. */
public class OrderSuccessActivityTest extends OrderTestBase {

    @Test
    public void showsTheAmountAndRecommendationsThenTheOrder() {
        shopper();
        int id = paid(order(3011));
        open("/becheery/orderSuccess", "id", id, "money", 59.0);
        shows("实付金额：¥59", "为你推荐", "每日坚果", "桂花乌龙茶");
        assertEquals(View.VISIBLE, view(R.id.img_pic).getVisibility());
        // Back is ignored here: the page is left by its buttons.
        driver.current.onBackPressed();
        driver.run(500);
        assertTrue(driver.current instanceof OrderSuccessActivity);
        click(R.id.tv_go_order);
        driver.runUntil(OrderDetailActivity.class, 3000);
        driver.run(1500);
        shows("等待发货", "余额支付", "冻干咖啡粉");
    }
}
