/*
 * Checks the parcel page: a shipped order opened from its detail shows the server's carrier,
 * tracking number and trace steps newest first, while a paid order not yet shipped gets the
 * server's refusal as a toast.
 */
package com.fenrofen.becheery.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.R;

import org.junit.Test;

/** Following a shipped order's parcel. */
public class OrderLogisticsActivityTest extends OrderTestBase {

    @Test
    public void aShippedOrderShowsItsParcelStepsNewestFirst() {
        shopper();
        // Backdates the payment past the shipping delay plus two trace steps, so the server has
        // three steps to report.
        int coffee = shipped(3011, 2);
        open("/becheery/orderDetail", "id", coffee);
        click(R.id.tv_to_logistics);
        driver.runUntil(OrderLogisticsActivity.class, 3000);
        driver.run(1500);
        String company = serverOrder(coffee).get("expressCompany").getAsString(), sn = serverOrder(coffee).get("expressSn").getAsString();
        shows("物流信息", "运输中", company, sn);
        String shown = AppDriver.texts().toString();
        // Steps must appear in reverse time order across the page's joined texts.
        assertTrue(shown.indexOf("快件已到达【杭州转运中心】") < shown.indexOf("快递员已揽收")
                && shown.indexOf("快递员已揽收") < shown.indexOf("您的订单已出库，等待快递员揽收"));
        // A paid order not shipped yet has no parcel: the server's answer is shown.
        open("/becheery/logistic", "id", paid(order(3021)));
        // Paid just now and not backdated, this order is still before its shipping time.
        assertEquals("商品尚未发货", toast());
    }
}
