package com.fenrofen.becheery.ui.order;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.dto.AddOrderDTO;
import com.fenrofen.becheery.dto.PayOrderDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import rxhttp.wrapper.param.RxHttp;

/**
 * Setup shared by the order tests: the seeded shopper (balance ¥300, 500 points) with a default address and coupons,
 * logged in; orders made and paid through the app's own net layer, as its confirm page and pay dialog send them.
 */
public abstract class OrderTestBase extends JobTest {
    protected JsonObject user;

    /** Logs the shopper in with one default address and an unused coupon of each template given. */
    protected void shopper(int... couponTemplates) {
        user = user();
        user.add("addresses", JsonParser.parseString("[{\"id\":5001,\"receiverUsername\":\"张三\",\"telnumber\":\"13800000001\","
                + "\"provincename\":\"浙江省\",\"cityname\":\"杭州市\",\"countryname\":\"西湖区\",\"detailInfo\":\"文三路1号\",\"status\":1}]"));
        JsonArray coupons = new JsonArray();
        long now = System.currentTimeMillis();
        for (int t : couponTemplates)
            coupons.add(JsonParser.parseString("{\"userCouponId\":" + (7000 + t) + ",\"couponId\":" + t + ",\"status\":0,\"getTime\":" + now + ",\"useEnd\":" + (now + 864000000L) + "}"));
        user.add("userCoupons", coupons);
        login(PHONE);
    }

    /** A new unpaid order of one piece of the SKU, without points; its id. */
    protected int order(int skuId) {
        return RxHttp.postEncryptJson("n2/marketOrder/addDirOrder").add("addressId", 5001).add("goodsNum", 1).add("skuId", skuId)
                .add("isUseCoupon", 0).add("isUsedPoint", 0).add("orderType", 0).asResponse(AddOrderDTO.class).blockingFirst().getOrderId();
    }

    /** Pays the order from the balance. */
    protected int paid(int orderId) {
        RxHttp.postEncryptJson("n2/marketOrder/orderPay").add("isCombine", 1).add("orderId", orderId).add("payType", 1)
                .asResponse(PayOrderDTO.class).blockingFirst();
        return orderId;
    }

    /** A paid order whose shipping time has come, and steps more parcel steps since. */
    protected int shipped(int skuId, int steps) {
        int id = paid(order(skuId));
        long ago = (server.data.getAsJsonObject("shop").get("shipAfterSeconds").getAsLong()
                + steps * server.data.getAsJsonObject("shop").get("traceStepSeconds").getAsLong()) * 1000 + 1000;
        serverOrder(id).addProperty("payTime", System.currentTimeMillis() - ago);
        return id;
    }

    /** The order as the server holds it. */
    protected JsonObject serverOrder(int orderId) {
        for (JsonElement o : user.getAsJsonArray("orders")) if (o.getAsJsonObject().get("orderId").getAsInt() == orderId) return o.getAsJsonObject();
        throw new AssertionError("no order " + orderId);
    }

    protected int status(int orderId) {
        return serverOrder(orderId).get("orderStatus").getAsInt();
    }

    protected int orders() {
        return user.has("orders") ? user.getAsJsonArray("orders").size() : 0;
    }

    protected JsonObject lastOrder() {
        JsonArray all = user.getAsJsonArray("orders");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
