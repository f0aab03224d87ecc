package com.fenrofen.becheery.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;

import org.junit.Test;

import stubserver.StubServer;

/** An order's detail and what can be done with it at each status. */
public class OrderDetailActivityTest extends OrderTestBase {

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() {
        shopper();
        int tea = order(3021);
        open("/becheery/orderDetail", "id", tea);
        shows("等待付款", "张三", "桂花乌龙茶", "¥29.9", "取消订单", "去支付");
        click(R.id.tv_cancel_order);
        tap("确定");
        assertEquals("取消订单成功", toast());
        shows("订单已取消", "您已取消该订单", "删除订单", "再次购买");
        assertEquals(6, status(tea));
        // Buying again what has sold out since: the server's refusal is shown and the order stays.
        server.find("goods", "goodsId", "302").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        click(R.id.tv_buy_again);
        assertEquals("商品已售罄或下架，无法加入购物车", toast());
        assertTrue(driver.current instanceof OrderDetailActivity);
        click(R.id.tv_delete_order);
        tap("确定");
        assertEquals("删除订单成功", toast());
        assertTrue(driver.current.isFinishing());
        assertTrue(serverOrder(tea).has("deleted"));
    }

    @Test
    public void aShippedOrderIsExtendedReceivedAndBoughtAgain() {
        shopper();
        int coffee = shipped(3011, 0);
        open("/becheery/orderDetail", "id", coffee);
        shows("商家已发货", "确认收货", "延长收货", "查看物流");
        click(R.id.tv_extend_receive);
        tap("确定");
        assertEquals("延长三天收货成功~", toast());
        shows("已延长收货");
        assertEquals(View.GONE, view(R.id.tv_extend_receive).getVisibility());
        click(R.id.tv_confirm_receive);
        tap("确定");
        assertEquals("确认收货成功", toast());
        shows("交易成功", "再次购买");
        assertEquals(559, user.get("credit").getAsInt()); // the goods' 59 points are credited
        click(R.id.tv_buy_again);
        driver.runUntil(MainActivity.class, 3000);
        assertEquals(3011, user.getAsJsonArray("cart").get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    /** An Alipay payment that ends unpaid shows its failure even when the server cannot take the report, and the order stays to pay. */
    @Test
    public void anUnpaidPaymentIsShownWhenReportingItFails() {
        user().addProperty("balance", 0);
        shopper();
        int tea = order(3021);
        server.route("n2/marketOrder/updateOrderStatus", r -> {
            throw new StubServer.ApiException(StubServer.FAIL, "服务器繁忙");
        });
        open("/becheery/orderDetail", "id", tea);
        click(R.id.tv_to_pay);
        tap(dialog(R.id.ll_alipay), R.id.ll_alipay);
        tap(dialog(R.id.ll_alipay), R.id.tv_confirm);
        until(() -> "支付失败".equals(toast()));
        shows("等待付款", "去支付");
        assertTrue(driver.current instanceof OrderDetailActivity);
        assertEquals(0, status(tea));
    }
}
