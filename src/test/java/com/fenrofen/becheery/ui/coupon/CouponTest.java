/*
 * Tests of coupon redemption and the coupon history. claim and order call the app's RxHttp client
 * directly and block, so coupons are taken and an order placed before any screen opens.
 * userCoupons reads the server's record of the user's coupons to check what the screens did.
 */
package com.fenrofen.becheery.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.goods.CouponGoodsListActivity;
import com.fenrofen.becheery.ui.order.OrderDetailActivity;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

/** Coupons. */
public class CouponTest extends JobTest {

    /** A code is redeemed (an empty or wrong one is refused); the new coupon is used from the list. */
    @Test
    public void redeemsCodeAndUsesCoupon() {
        login(PHONE);
        open("/becheery/couponList");
        // An empty code gets its own refusal toast.
        click(R.id.tv_submit);
        assertEquals("请输入兑换码", toast());
        type(R.id.et_code, "NOSUCHCODE");
        click(R.id.tv_submit);
        assertEquals("兑换码无效", toast());
        // A wrong code adds no coupon on the server.
        assertEquals(0, userCoupons().size());
        type(R.id.et_code, "BECHEERY10");
        click(R.id.tv_submit);
        shows("满50元可用（兑换码专享）");
        assertEquals("兑换成功", toast());
        // The code grants coupon 4, which becomes the first user coupon.
        assertEquals(4, userCoupons().get(0).getAsJsonObject().get("couponId").getAsInt());
        tap(row(view(R.id.rc_list), "满50元可用（兑换码专享）"), R.id.tv_use);
        // Using the coupon opens the list of goods it applies to.
        driver.runUntil(CouponGoodsListActivity.class, 3000);
    }

    /** History lists the used coupon (with its order) and the expired one. */
    @Test
    public void showsHistoryAndOrderOfUsedCoupon() {
        login(PHONE);
        // Coupons are claimed in the order 1, 3, 2, so index 1 of userCoupons is coupon 3.
        int used = claim(1);
        claim(3);
        claim(2);
        // An end time one second ago expires coupon 3.
        userCoupons().get(1).getAsJsonObject().addProperty("useEnd", System.currentTimeMillis() - 1000);
        // Coupon 1 is used by an order, so history lists it as used.
        String orderSn = order(used);
        open("/becheery/couponList");
        click(R.id.ll_history_coupon_entrance);
        driver.runUntil(HistoryCouponListActivity.class, 3000);
        tap(row(view(R.id.rc_list), "全场满39元可用"), R.id.tv_watch_order);
        driver.runUntil(OrderDetailActivity.class, 3000);
        // The order detail must show the number order() returned.
        until(() -> AppDriver.texts().toString().contains(orderSn));
        driver.current.onBackPressed();
        driver.runUntil(HistoryCouponListActivity.class, 3000);
        // Switches to the expired tab of the history.
        tap("已失效");
        shows("坚果炒货满49元可用");
        // Coupon 2 is still valid, so it is not in the history.
        assertTrue(!AppDriver.texts().contains("全场满99元可用"));
        // The server has marked the expired coupon with status 2.
        assertEquals(2, userCoupons().get(1).getAsJsonObject().get("status").getAsInt());
    }

    private JsonArray userCoupons() {
        return user().getAsJsonArray("userCoupons");
    }

    /** Takes a coupon as the goods page does; returns the user coupon id. */
    private static int claim(int couponId) {
        // The reply lists user coupons; the first one's userCouponId is returned, read through
        // Number so any parsed numeric type converts.
        List<?> got = RxHttp.getEncrypt("n1/marketCoupon/receiveCoupon").add("couponId", couponId).asResponse(List.class).blockingFirst();
        return ((Number) ((Map<?, ?>) got.get(0)).get("userCouponId")).intValue();
    }

    /** An order of one 49.9 piece using the coupon, placed through the app's net layer; returns its number. */
    private String order(int userCouponId) {
        // An order needs an address, so one is created first.
        RxHttp.postEncryptJson("n3/userAddress/insertUserAddress").add("receiverUsername", "张三").add("telNumber", "13800000001")
                .add("provinceId", 11).add("provinceName", "浙江省").add("cityId", 1101).add("cityName", "杭州市").add("countryId", 110101)
                .add("countryName", "西湖区").add("detailInfo", "文一西路1号").asResponse(Object.class).blockingFirst();
        int addressId = user().getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsInt();
        // Orders one piece of SKU 2012 directly, with the claimed coupon applied.
        RxHttp.postEncryptJson("n2/marketOrder/addDirOrder").add("skuId", 2012).add("goodsNum", 1).add("addressId", addressId)
                .add("isUseCoupon", 1).add("userCouponId", userCouponId).asResponse(Map.class).blockingFirst();
        // The user has no earlier orders here, so index 0 is this one.
        return user().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
    }
}
