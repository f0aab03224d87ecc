// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/**
 * n2/marketOrder. An order (user "orders") keeps its lines as "items", the address, the money, "usedPoint", "payments"
 * (every pay request) and times in ms; status values as the app's OrderType. Unpaid orders are cancelled at endTime;
 * paid ones ship shop.shipAfterSeconds after payment, and their parcel moves a trace step every shop.traceStepSeconds.
 * Pay type 1 pays from the balance; 2 (Alipay) and 3 (WeChat) answer what the SDK needs and leave the order unpaid.
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
        // The cart's checked lines as the app saw them: gone or sold out → 430, activity changed → 431.
        s.route("n2/marketOrder/checkOrder", r -> {
            JsonArray cart = list(r.login(), "cart"), asked = r.params.getAsJsonArray("goodsTypeQueryList");
            if (asked == null || asked.size() == 0) throw new ApiException(StubServer.FAIL, "请选择要结算的商品");
            for (JsonObject q : objects(asked)) {
                JsonObject e = byId(cart, "skuId", i(q, "skuId")), l = e == null ? null : line(s, e);
                if (l == null || !valid(l)) throw new ApiException(430, "部分商品已失效，请重新选择");
                if (i(l, "goodsType") != i(q, "goodsType")) throw new ApiException(431, "商品活动已变更，请重新确认");
                if (i(l, "number") > i(l, "skuStockNumber")) throw new ApiException(430, str(l, "goodsName") + "库存不足");
            }
            return "";
        });
        s.route("n2/marketOrder/confirmOrder", r -> checkout(s, r.login(), lines(s, r.login(), r), r));
        s.route("n2/marketOrder/orderCouponList", r -> {
            JsonArray[] coupons = coupons(s, r.login(), lines(s, r.user, r), 0);
            JsonObject out = new JsonObject();
            out.add("usableCouponList", coupons[0]);
            out.add("invalidCouponList", coupons[1]);
            return out;
        });
        s.route("n2/marketOrder/addOrder", r -> add(s, r));
        s.route("n2/marketOrder/addDirOrder", r -> add(s, r));
        s.route("n2/marketOrder/orderPay", r -> pay(s, r));
        // The app gave up paying: the waiting pay request is closed; the order stays as it is.
        s.route("n2/marketOrder/updateOrderStatus", r -> {
            JsonObject o = order(s, r.login(), r.num("orderId", 0));
            for (JsonObject p : objects(list(o, "payments"))) if (str(p, "status").equals("waiting")) p.addProperty("status", "abandoned");
            return i(o, "orderStatus");
        });
        s.route("n2/marketOrder/paySuccessDetail", r -> {
            JsonObject out = new JsonObject();
            out.add("goodsDtoList", tiles(s, cfg(s).getAsJsonArray("recommendGoodsIds")));
            return out;
        });
        // orderStatus -2 (ALL) lists every order; "to receive" (2) includes the extended ones (7). Newest first.
        s.route("n2/marketOrder/orderList", r -> {
            int status = r.num("orderStatus", -2);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : objects(orders(s, r.login()))) {
                int st = i(o, "orderStatus");
                if (!o.has("deleted") && (status == -2 || st == status || status == SENDED && st == EXTEND_RECEIVE)) out.add(0, summary(s, o));
            }
            return page(out, r, "list");
        });
        // Counts: 0 to pay, 1 to ship, 2 to receive, -1 after-sales in progress.
        s.route("n2/marketOrder/orderNum", r -> {
            int[] n = new int[4];
            for (JsonObject o : objects(orders(s, r.login()))) {
                int st = i(o, "orderStatus");
                if (!o.has("deleted") && st <= SENDED) n[st]++;
                if (!o.has("deleted") && st == EXTEND_RECEIVE) n[SENDED]++;
            }
            for (JsonObject f : objects(list(r.user, "refunds"))) if (RefundRoutes.open(f)) n[3]++;
            JsonArray out = new JsonArray();
            for (int k = 0; k < 4; k++) {
                JsonObject o = new JsonObject();
                o.addProperty("orderStatus", k == 3 ? -1 : k);
                o.addProperty("orderNum", n[k]);
                out.add(o);
            }
            return out;
        });
        // By orderId, or the order that used userCouponId.
        s.route("n2/marketOrder/orderDetail", r -> {
            JsonObject user = r.login();
            int orderId = r.num("orderId", 0);
            for (JsonObject o : objects(orders(s, user))) if (orderId == 0 && r.num("userCouponId", -1) == i(o, "userCouponId")) orderId = i(o, "orderId");
            return detail(s, user, order(s, user, orderId));
        });
        s.route("n2/marketOrder/cancelOrder", r -> {
            JsonObject o = status(order(s, r.login(), r.num("orderId", 0)), "订单已支付或已关闭，无法取消", NON_PAY);
            cancel(s, r.user, o, USER_CANCEL);
            return "";
        });
        // Received: the goods' points are credited; answers 1 for a free-trial order (the app then asks for a comment).
        s.route("n2/marketOrder/receiveOrder", r -> {
            JsonObject o = status(order(s, r.login(), r.num("orderId", 0)), "订单当前不可确认收货", SENDED, EXTEND_RECEIVE);
            o.addProperty("orderStatus", RECEIVED);
            o.addProperty("receiveTime", System.currentTimeMillis());
            r.user.addProperty("credit", d(r.user, "credit") + i(o, "memberPoint"));
            return i(o, "orderType") == 1 ? 1 : 0;
        });
        s.route("n2/marketOrder/delayOrder", r -> {
            status(order(s, r.login(), r.num("orderId", 0)), "每个订单只能延长一次收货时间", SENDED).addProperty("orderStatus", EXTEND_RECEIVE);
            return "";
        });
        s.route("n2/marketOrder/deleteOrder", r -> {
            status(order(s, r.login(), r.num("orderId", 0)), "当前订单不可删除", RECEIVED, SYSTEM_CANCEL, USER_CANCEL, REFUND_OK).addProperty("deleted", true);
            return "";
        });
        // Buy again: the order's goods still on sale go back into the cart, checked.
        s.route("n2/marketOrder/reAddOrder", r -> {
            JsonArray cart = list(r.login(), "cart");
            int added = 0;
            for (JsonObject item : objects(order(s, r.user, r.num("orderId", 0)).getAsJsonArray("items"))) {
                JsonObject g = goods(s, i(item, "goodsId")), k = sku(g, i(item, "skuId")), e = byId(cart, "skuId", i(item, "skuId"));
                if (k == null || i(g, "status") != 1 || stock(s, g, k) <= 0) continue;
                if (e == null) {
                    cart.add(e = new JsonObject());
                    e.addProperty("cartId", seq(s));
                    e.addProperty("goodsId", i(g, "goodsId"));
                    e.addProperty("skuId", i(k, "skuId"));
                }
                e.addProperty("number", Math.min(stock(s, g, k), i(e, "number") + i(item, "number")));
                e.addProperty("isChecked", 1);
                added++;
            }
            if (added == 0) throw new ApiException(StubServer.FAIL, "商品已售罄或下架，无法加入购物车");
            return "";
        });
        s.route("n2/marketOrder/expressDetail", r -> {
            JsonObject o = order(s, r.login(), r.num("orderId", 0));
            if (!o.has("shipTime")) throw new ApiException(StubServer.FAIL, "商品尚未发货");
            JsonArray steps = cfg(s).getAsJsonArray("traceSteps"), traces = new JsonArray(), out = new JsonArray();
            long ship = o.get("shipTime").getAsLong(), step = i(cfg(s), "traceStepSeconds") * 1000L;
            int last = i(o, "orderStatus") == RECEIVED ? steps.size() - 1 : (int) Math.min(steps.size() - 1, (System.currentTimeMillis() - ship) / step);
            for (int k = last; k >= 0; k--) {
                JsonObject t = new JsonObject();
                t.add("desb", steps.get(k).getAsJsonArray().get(1));
                t.addProperty("time", time(ship + k * step));
                traces.add(t);
            }
            JsonObject parcel = new JsonObject();
            parcel.add("expressCompany", o.get("expressCompany"));
            parcel.add("expressSn", o.get("expressSn"));
            parcel.add("state", steps.get(last).getAsJsonArray().get(0));
            parcel.add("traces", traces);
            out.add(parcel);
            return out;
        });
    }

    static JsonObject status(JsonObject o, String refusal, int... allowed) throws ApiException {
        for (int st : allowed) if (i(o, "orderStatus") == st) return o;
        throw new ApiException(StubServer.FAIL, refusal);
    }

    /** What an order is made of: the buy-now SKU, the N-yuan activity's lines (actId), or the checked cart lines. */
    static JsonArray lines(StubServer s, JsonObject user, Req r) throws ApiException {
        JsonArray lines = new JsonArray();
        int skuId = r.num("skuId", 0), actId = r.num("actId", 0);
        if (skuId > 0) {
            JsonObject g = need(goodsOfSku(s, skuId), "商品"), e = new JsonObject();
            e.addProperty("cartId", 0);
            e.addProperty("goodsId", i(g, "goodsId"));
            e.addProperty("skuId", skuId);
            e.addProperty("number", Math.max(1, r.num("goodsNum", 1)));
            e.addProperty("isChecked", 1);
            lines.add(line(s, e));
        } else for (JsonObject e : objects(list(user, "cart"))) {
            JsonObject l = line(s, e);
            if (valid(l) && (actId > 0 ? i(l, "actId") == actId && i(l, "goodsType") == 3 : i(l, "isChecked") == 1)) lines.add(l);
        }
        if (lines.size() == 0) throw new ApiException(StubServer.FAIL, "请选择要结算的商品");
        return lines;
    }

    /** The user's unused coupons for the lines: [usable (biggest first), not usable (with disableExplain)]. */
    static JsonArray[] coupons(StubServer s, JsonObject user, JsonArray lines, int orderType) {
        List<JsonObject> usable = new ArrayList<>();
        JsonArray invalid = new JsonArray(), sorted = new JsonArray();
        for (JsonObject uc : objects(userCoupons(user))) {
            if (i(uc, "status") != 0) continue;
            JsonObject tpl = s.find("coupons", "couponId", str(uc, "couponId")), c = coupon(s, user, tpl, uc);
            double amount = scoped(tpl, lines);
            String why = orderType == 1 || orderType == 2 ? "该订单不可使用优惠券" : amount == 0 ? "所结算的商品不在该券适用范围内"
                    : amount < d(tpl, "useLimit") ? "再买¥" + r2(d(tpl, "useLimit") - amount) + "即可使用" : null;
            if (why == null) usable.add(c);
            else {
                c.addProperty("disableExplain", why);
                invalid.add(c);
            }
        }
        usable.sort((a, b) -> Double.compare(d(b, "discountMoney"), d(a, "discountMoney")));
        for (JsonObject c : usable) sorted.add(c);
        return new JsonArray[]{sorted, invalid};
    }

    /**
     * ConfirmOrderDTO of the lines: goods money, promotions, the coupon (asked for, or on the first load the best one),
     * free-trial discount, postage (free above shop.freeShippingAbove, on the first order and for trials), points
     * (shop.pointsPerYuan points a yuan, up to the goods money; taken off when isUsedPoint is 1).
     */
    static JsonObject checkout(StubServer s, JsonObject user, JsonArray lines, Req r) throws ApiException {
        int orderType = r.num("tryId", 0) > 0 ? 1 : r.num("actId", 0) > 0 ? 3 : r.num("orderType", 0);
        if (orderType == 1 && (i(TrialRoutes.prize(s, user, r.num("tryId", 0)), "skuId") != r.num("skuId", 0) || pieces(lines) != 1))
            throw new ApiException(StubServer.FAIL, "奖品不存在");
        JsonArray[] coupons = coupons(s, user, lines, orderType);
        JsonObject chosen = null;
        if (r.num("isUseCoupon", 0) == 1) {
            for (JsonObject c : objects(coupons[0])) if (i(c, "userCouponId") == r.num("userCouponId", 0)) chosen = c;
            if (chosen == null) throw new ApiException(StubServer.FAIL, "该优惠券不可用");
        } else if (r.num("type", 1) == 0 && coupons[0].size() > 0) chosen = coupons[0].get(0).getAsJsonObject();
        boolean first = true;
        for (JsonObject o : objects(list(user, "orders"))) first &= i(o, "orderStatus") == SYSTEM_CANCEL || i(o, "orderStatus") == USER_CANCEL;
        double gross = gross(lines), promo = promo(s, lines), net = r2(gross - promo);
        double off = chosen == null ? 0 : Math.min(d(chosen, "discountMoney"), net), trial = orderType == 1 ? r2(net - off) : 0;
        double goodsPay = r2(net - off - trial), postage = orderType == 1 || first || goodsPay >= d(cfg(s), "freeShippingAbove") ? 0 : d(cfg(s), "postage");
        int perYuan = i(cfg(s), "pointsPerYuan"), points = orderType == 1 || orderType == 2 ? 0 : (int) Math.min(d(user, "credit"), Math.floor(goodsPay * perYuan + 1e-6));
        JsonObject c = new JsonObject();
        c.add("cartDtoList", lines);
        c.addProperty("orderType", orderType);
        c.addProperty("totalGoodsCount", pieces(lines));
        c.addProperty("totalGoodsMoney", gross);
        c.addProperty("totalDiscount", promo);
        c.addProperty("discountMoney", off);
        c.addProperty("userCouponId", chosen == null ? 0 : i(chosen, "userCouponId"));
        c.addProperty("couponNum", coupons[0].size());
        c.addProperty("tryDiscountMoney", trial);
        c.addProperty("totalPostage", postage);
        c.addProperty("isfreeShipping", first ? 1 : 0);
        c.addProperty("freeShippingNum", 0);
        c.addProperty("usablePoint", points);
        c.addProperty("deductMoney", r2((double) points / perYuan));
        c.addProperty("totalMoney", r2(goodsPay + postage - (r.num("isUsedPoint", 1) > 0 ? (double) points / perYuan : 0)));
        return c;
    }

    /** addOrder / addDirOrder: the order of checkout(), stock held, coupon used, points taken, the cart lines removed. */
    private static JsonObject add(StubServer s, Req r) throws ApiException {
        JsonObject user = r.login();
        JsonArray lines = lines(s, user, r), asked = r.params.getAsJsonArray("goodsTypeQueryList");
        for (JsonObject l : objects(lines)) {
            boolean same = asked == null;
            for (JsonObject q : asked == null ? new ArrayList<JsonObject>() : objects(asked))
                same |= i(q, "skuId") == i(l, "skuId") && i(q, "goodsType") == i(l, "goodsType");
            if (!same) throw new ApiException(430, "商品活动已变更，请重新确认订单");
            if (i(l, "number") > i(l, "skuStockNumber")) throw new ApiException(430, str(l, "goodsName") + "库存不足");
        }
        JsonObject address = address(user, r.num("addressId", 0)), c = checkout(s, user, lines, r), o = new JsonObject();
        long now = System.currentTimeMillis();
        int id = seq(s), type = i(c, "orderType"), points = r.num("isUsedPoint", 1) > 0 ? i(c, "usablePoint") : 0, memberPoint = 0;
        o.addProperty("orderId", id);
        o.addProperty("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", NON_PAY);
        o.addProperty("createTime", now);
        o.addProperty("endTime", now + i(cfg(s), type == 0 ? "payMinutes" : "payMinutesOther") * 60000L);
        o.add("address", address);
        o.add("items", lines);
        o.add("goodsAmount", c.get("totalGoodsMoney"));
        o.add("shippingFee", c.get("totalPostage"));
        o.add("discountMoney", c.get("discountMoney"));
        o.add("totalDiscount", c.get("totalDiscount"));
        o.add("tryDiscountMoney", c.get("tryDiscountMoney"));
        o.add("orderAmount", c.get("totalMoney"));
        o.addProperty("deductMoney", r2((double) points / i(cfg(s), "pointsPerYuan")));
        o.addProperty("usedPoint", points);
        o.add("userCouponId", c.get("userCouponId"));
        o.addProperty("tryId", r.num("tryId", 0));
        o.addProperty("actId", r.num("actId", 0));
        for (JsonObject l : objects(lines)) {
            JsonObject g = goods(s, i(l, "goodsId")), k = sku(g, i(l, "skuId"));
            k.addProperty("stock", i(k, "stock") - i(l, "number"));
            if (i(l, "goodsType") == 1) g.addProperty("remainStockNumber", i(g, "remainStockNumber") - i(l, "number"));
            g.addProperty("sellNumber", i(g, "sellNumber") + i(l, "number"));
            memberPoint += i(l, "returnPoint") * i(l, "number");
            list(user, "cart").remove(byId(list(user, "cart"), "cartId", i(l, "cartId")));
        }
        o.addProperty("memberPoint", memberPoint);
        JsonObject uc = byId(list(user, "userCoupons"), "userCouponId", i(c, "userCouponId"));
        if (uc != null) {
            uc.addProperty("status", 1);
            uc.addProperty("orderId", id);
        }
        user.addProperty("credit", d(user, "credit") - points);
        list(user, "orders").add(o);
        if (d(o, "orderAmount") <= 0) paid(o, "无需支付", 0);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", id);
        out.add("orderAmount", o.get("orderAmount"));
        out.addProperty("userMoney", d(user, "balance"));
        return out;
    }

    private static void paid(JsonObject o, String payName, double amount) {
        JsonObject part = new JsonObject();
        part.addProperty("payName", payName);
        part.addProperty("payValue", amount);
        list(o, "payNameList").add(part);
        o.addProperty("orderStatus", PAYED);
        o.addProperty("payTime", System.currentTimeMillis());
        o.addProperty("payName", payName);
    }

    /** orderPay: every request is kept in the order's "payments". */
    private static JsonObject pay(StubServer s, Req r) throws Exception {
        JsonObject user = r.login(), o = status(order(s, user, r.num("orderId", 0)), "订单已支付或已关闭", NON_PAY);
        JsonObject request = new JsonObject(), out = new JsonObject();
        int type = r.num("payType", 0);
        long now = System.currentTimeMillis();
        double amount = d(o, "orderAmount"), balance = d(user, "balance");
        double outside = r.num("isCombine", 0) == 1 ? r2(Math.max(0, amount - balance)) : amount;
        request.addProperty("payType", type);
        request.addProperty("isCombine", r.num("isCombine", 0));
        request.addProperty("amount", amount);
        request.addProperty("outside", outside);
        request.addProperty("time", now);
        request.addProperty("status", "waiting");
        list(o, "payments").add(request);
        if (type == 1) {
            if (balance < amount) throw new ApiException(StubServer.FAIL, "余额不足");
            user.addProperty("balance", r2(balance - amount));
            paid(o, "余额支付", amount);
            request.addProperty("status", "paid");
        } else if (type == 2) {
            String biz = "{\"out_trade_no\":\"" + str(o, "orderSn") + "\",\"total_amount\":\"" + String.format("%.2f", outside) + "\",\"subject\":\"订单" + str(o, "orderSn") + "\"}";
            JsonObject fields = new JsonObject();
            fields.addProperty("app_id", str(cfg(s), "alipayAppId"));
            fields.addProperty("biz_content", biz);
            fields.addProperty("charset", "utf-8");
            fields.addProperty("method", "alipay.trade.app.pay");
            fields.addProperty("timestamp", time(now));
            fields.addProperty("version", "1.0");
            StringBuilder order = new StringBuilder();
            for (String key : fields.keySet()) order.append(key).append('=').append(URLEncoder.encode(str(fields, key), "UTF-8")).append('&');
            out.addProperty("aliPay", order + "sign_type=MD5&sign=" + s.sign(fields));
        } else if (type == 3) {
            JsonObject wx = new JsonObject();
            wx.add("appid", cfg(s).getAsJsonObject("wechat").get("appid"));
            wx.add("partnerid", cfg(s).getAsJsonObject("wechat").get("partnerid"));
            wx.addProperty("prepayid", "wx" + now + str(o, "orderId"));
            wx.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            wx.addProperty("timestamp", now / 1000);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", s.sign(wx).toUpperCase());
            out.add("wechat", wx);
        } else throw new ApiException(StubServer.FAIL, "不支持的支付方式");
        out.addProperty("payType", type);
        out.addProperty("orderId", i(o, "orderId"));
        out.addProperty("userMoney", d(user, "balance"));
        return out;
    }

    private static String[] text(StubServer s, JsonObject o) {
        JsonArray t = cfg(s).getAsJsonObject("orderStatus").getAsJsonArray(str(o, "orderStatus"));
        return new String[]{t.get(0).getAsString(), t.get(1).getAsString(), t.get(2).getAsString()};
    }

    /** OrderDTO for the list. */
    private static JsonObject summary(StubServer s, JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        out.add("orderSn", o.get("orderSn"));
        out.add("orderStatus", o.get("orderStatus"));
        out.addProperty("orderStatusDesc", text(s, o)[0]);
        out.add("type", o.get("orderType"));
        out.addProperty("createTime", time(o.get("createTime").getAsLong()));
        out.addProperty("endTime", time(o.get("endTime").getAsLong()));
        out.addProperty("count", pieces(o.getAsJsonArray("items")));
        out.add("amount", o.get("orderAmount"));
        out.add("totalPostage", o.get("shippingFee"));
        out.add("orderGoodsDtoList", o.get("items"));
        return out;
    }

    /** OrderDetailDTO, with what after-sales allows: the whole order before shipping, single goods after. */
    static JsonObject detail(StubServer s, JsonObject user, JsonObject o) {
        JsonObject out = o.deepCopy(), whole = RefundRoutes.latest(user, i(o, "orderId"), 0);
        int st = i(o, "orderStatus");
        boolean kind = i(o, "orderType") != 1 && i(o, "orderType") != 2, wholeOpen = RefundRoutes.open(whole), anyOpen = wholeOpen;
        String[] text = text(s, o);
        for (String key : new String[]{"items", "payments", "address", "deleted"}) out.remove(key);
        out.addProperty("orderStatusDesc", text[0]);
        out.addProperty("title", text[1]);
        out.addProperty("titleContent", text[2]);
        out.add("defaultAddressDto", o.get("address"));
        out.addProperty("createTime", time(o.get("createTime").getAsLong()));
        out.addProperty("endTime", time(o.get("endTime").getAsLong()));
        if (o.has("payTime")) out.addProperty("payTime", time(o.get("payTime").getAsLong()));
        out.addProperty("totalGoodsCount", pieces(o.getAsJsonArray("items")));
        JsonArray items = new JsonArray();
        for (JsonObject item : objects(o.getAsJsonArray("items"))) {
            JsonObject g = item.deepCopy(), f = RefundRoutes.latest(user, i(o, "orderId"), i(item, "skuId"));
            boolean open = RefundRoutes.open(f);
            anyOpen |= open;
            g.addProperty("isRefundAllow", kind && !open && !wholeOpen && (st == SENDED || st == RECEIVED || st == EXTEND_RECEIVE) ? 1 : 0);
            g.addProperty("isRefund", open ? 2 : wholeOpen ? 1 : 0);
            g.addProperty("refundId", open ? i(f, "refundId") : 0);
            g.addProperty("refundStatusDesc", open ? RefundRoutes.desc(s, f) : "");
            items.add(g);
        }
        out.add("ordergoodsList", items);
        out.addProperty("isRefundAllow", kind && st == PAYED && !anyOpen ? 1 : 0);
        out.addProperty("isRefund", wholeOpen ? 1 : 0);
        out.addProperty("refundId", wholeOpen ? i(whole, "refundId") : 0);
        out.addProperty("refundStatusDesc", wholeOpen ? RefundRoutes.desc(s, whole) : "");
        return out;
    }
}
