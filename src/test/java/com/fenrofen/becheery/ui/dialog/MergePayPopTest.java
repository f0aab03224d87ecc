package com.fenrofen.becheery.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.order.OrderDetailActivity;
import com.fenrofen.becheery.ui.order.OrderSuccessActivity;
import com.fenrofen.becheery.ui.order.OrderTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Paying a submitted order — the balance pays it; WeChat and Alipay, whose apps are not here, leave it to pay. */
public class MergePayPopTest extends OrderTestBase {

    @Test
    public void balancePaysTheOrder() {
        shopper();
        open("/becheery/orderConfirm", "skuId", 3011, "goodsNum", 1);
        click(R.id.tv_submit);
        tap(dialog(R.id.sw_balance), R.id.tv_confirm);
        driver.runUntil(OrderSuccessActivity.class, 5000);
        shows("实付金额：¥54");
        JsonObject o = lastOrder(), payment = o.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals(1, o.get("orderStatus").getAsInt());
        assertEquals(1, payment.get("payType").getAsInt());
        assertEquals(246, user.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderToPay() {
        user().addProperty("balance", 20);
        shopper();
        open("/becheery/orderConfirm", "skuId", 3021, "goodsNum", 1);
        click(R.id.tv_submit);
        // ¥24.9 to pay, ¥20 of it from the balance; the rest through Alipay, whose SDK reports failure here.
        shows("¥24.9", "余额支付（可用¥20）", "还需支付¥4.9");
        tap(dialog(R.id.sw_balance), R.id.ll_alipay);
        tap(dialog(R.id.sw_balance), R.id.tv_confirm);
        driver.runUntil(OrderDetailActivity.class, 60000);
        driver.run(1500);
        assertEquals("支付失败", toast());
        shows("等待付款");
        JsonObject o = lastOrder(), payment = o.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals(0, o.get("orderStatus").getAsInt());
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals(4.9, payment.get("outside").getAsDouble(), 0.001);
        assertEquals("abandoned", payment.get("status").getAsString());
        // Again from the order: WeChat is not installed, so the dialog stays until the user leaves it.
        click(R.id.tv_to_pay);
        tap(dialog(R.id.sw_balance), R.id.tv_confirm);
        assertEquals("抱歉，您尚未安装微信。", toast());
        tap(dialog(R.id.sw_balance), R.id.img_close);
        tap("确认离开");
        assertEquals("支付取消", toast());
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
        assertEquals(20, user.get("balance").getAsDouble(), 0.001);
    }
}
