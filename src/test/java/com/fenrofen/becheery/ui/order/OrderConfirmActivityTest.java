package com.fenrofen.becheery.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.vip.VipManagerActivity;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;

import org.junit.Test;

/** Confirming an order — address, goods, fee rows, coupon, points, VIP upsell, submit. */
public class OrderConfirmActivityTest extends OrderTestBase {

    @Test
    public void buyNowShowsAddressGoodsAndFeesAndSubmitsTheOrder() {
        shopper(1, 3);
        open("/becheery/orderConfirm", "skuId", 3011, "goodsNum", 1);
        // The best usable coupon (¥5) and all 500 points (¥5) come off; the first order ships free.
        shows("张三", "13800000001", "冻干咖啡粉", "x1", "开通超级会员，本单更省钱",
                "商品总价", "+¥59", "运费", "首单减免", "-¥5", "可用500小鱼干抵扣¥5", "小鱼干", "合计：¥49");
        click(R.id.tv_submit);
        shows("确认付款", "¥49", "余额支付（可用¥300）");
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
        assertEquals(49, lastOrder().get("orderAmount").getAsDouble(), 0.001);
        assertEquals(7001, lastOrder().get("userCouponId").getAsInt());
        assertEquals(0, user.get("credit").getAsInt());
        // Leaving the dialog reports the order unpaid and shows it, still to pay.
        tap(dialog(R.id.sw_balance), R.id.img_close);
        tap("确认离开");
        driver.runUntil(OrderDetailActivity.class, 3000);
        shows("等待付款", "去支付");
        assertEquals("支付失败", toast());
        assertEquals(0, lastOrder().get("orderStatus").getAsInt());
    }

    @Test
    public void couponChoiceAndPointsChangeTheTotal() {
        shopper(1, 3);
        // From the cart's checkout: the checked line.
        user.add("cart", JsonParser.parseString("[{\"cartId\":9001,\"goodsId\":301,\"skuId\":3011,\"number\":1,\"isChecked\":1}]"));
        open("/becheery/orderConfirm");
        click(R.id.cl_discount);
        View pop = dialog(R.id.rc_valid_list);
        // The nuts coupon does not cover coffee and is listed apart with the reason.
        shows("全场满39元可用", "坚果炒货满49元可用", "所结算的商品不在该券适用范围内");
        tap("全场满39元可用"); // taps the chosen coupon off
        tap(pop, R.id.tv_confirm);
        shows("1张可用", "合计：¥54");
        ((SwitchButton) view(R.id.sw_xiaoyugan)).toggle(); // points off
        driver.run(1500);
        shows("-¥0", "合计：¥59");
        click(R.id.tv_submit);
        assertEquals(59, lastOrder().get("orderAmount").getAsDouble(), 0.001);
        assertEquals(0, lastOrder().get("userCouponId").getAsInt());
        assertEquals(500, user.get("credit").getAsInt());
        assertEquals(0, user.getAsJsonArray("cart").size());
    }

    @Test
    public void withoutAnAddressSubmittingAsksForOne() {
        shopper();
        user.remove("addresses");
        open("/becheery/orderConfirm", "skuId", 3011, "goodsNum", 1);
        // 600 from the default-address call shows the add-address entry.
        assertEquals(View.VISIBLE, view(R.id.ll_add_address).getVisibility());
        assertEquals(View.GONE, view(R.id.cl_has_address).getVisibility());
        click(R.id.tv_submit);
        assertEquals("请添加收件人信息", toast());
        assertEquals(0, orders());
        // The VIP upsell opens the member page in place of this one.
        View confirm = view(R.id.tv_open_vip);
        click(R.id.tv_open_vip);
        driver.runUntil(VipManagerActivity.class, 3000);
        assertTrue(((android.app.Activity) confirm.getContext()).isFinishing());
    }

    @Test
    public void soldOutGoodsAreRefusedAndAFreeOrderNeedsNoPayment() {
        shopper(11);
        open("/becheery/orderConfirm", "skuId", 3011, "goodsNum", 1);
        server.find("goods", "goodsId", "301").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        click(R.id.tv_submit);
        // 430: the page is confirmed again and the server's reason shown.
        assertEquals("冻干咖啡粉库存不足", toast());
        assertEquals(0, orders());
        // A ¥10 coupon on ¥3.9 of peanuts leaves nothing to pay: straight to the order, already paid.
        open("/becheery/orderConfirm", "skuId", 2041, "goodsNum", 1);
        shows("合计：¥0");
        click(R.id.tv_submit);
        driver.runUntil(OrderDetailActivity.class, 3000);
        driver.run(1500);
        shows("等待发货");
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
    }

    /** Goods the server cannot confirm leave the page without an order: submitting with an address set stays there and orders nothing. */
    @Test
    public void submitWithUnconfirmedGoodsStaysAndOrdersNothing() {
        shopper();
        Activity confirm = open("/becheery/orderConfirm", "skuId", 9999, "goodsNum", 1); // no such goods
        shows("张三");
        click(R.id.tv_submit);
        assertSame(confirm, driver.current);
        assertEquals(0, orders());
    }
}
