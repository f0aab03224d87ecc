package com.fenrofen.becheery.ui.vip;

import static org.junit.Assert.assertEquals;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Buying a VIP package; with no payment app to finish it, the order stays unpaid and the user no member. */
public class VipPurchaseActivityTest extends JobTest {

    @Test
    public void buyingAPackageEndsUnpaid() {
        JsonObject user = user();
        login(PHONE);
        open("/becheery/appMember");
        click(R.id.tv_year_card);
        driver.runUntil(VipPurchaseActivity.class, 3000);
        shows("立即支付¥88", "年卡", "半年卡");
        tap("半年卡");
        shows("立即支付¥49");
        // WeChat is chosen first, and there is no WeChat here.
        click(R.id.tv_pay);
        assertEquals("抱歉，您尚未安装微信", toast());
        assertEquals(false, user.has("vipOrders"));
        click(R.id.ll_alipay);
        click(R.id.tv_pay);
        until(() -> user.has("vipOrders"));
        JsonObject order = user.getAsJsonArray("vipOrders").get(0).getAsJsonObject();
        assertEquals(1, order.get("vipPackageId").getAsInt());
        assertEquals(49, order.get("amount").getAsDouble(), 0);
        assertEquals(2, order.get("payType").getAsInt());
        until(() -> "支付失败".equals(toast()));
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(0, user.get("vipId").getAsInt());
    }
}
