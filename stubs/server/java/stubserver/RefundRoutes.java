// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/**
 * n2/orderRefund. A refund (user "refunds") is for a whole order not yet shipped (skuId 0; the order goes to REFUND_APPLY)
 * or for one goods line of a shipped order. Status: 1 waiting for the shop (refund only), 7 return accepted — the shop
 * accepts returns at once and shows its return address — 9 parcel sent back, 12 cancelled by the user.
 */
final class RefundRoutes {
    static final int WAITING = 1, RETURN_ACCEPTED = 7, PARCEL_SENT = 9, CANCELLED = 12;

    private RefundRoutes() {
    }

    static void register(StubServer s) {
        s.route("n2/orderRefund/orderRefundApplyInfo", r -> {
            JsonObject user = r.login(), f = r.num("refundId", 0) > 0 ? refund(user, r.num("refundId", 0)) : null, out = new JsonObject();
            JsonObject o = order(s, user, f != null ? i(f, "orderId") : r.num("orderId", 0));
            int skuId = f != null ? i(f, "skuId") : r.num("skuId", 0);
            if (f == null) allowed(s, user, o, skuId);
            JsonArray types = new JsonArray();
            for (JsonObject t : objects(cfg(s).getAsJsonArray("refundApplyTypes"))) if (skuId > 0 || i(t, "applyType") <= 2) types.add(t);
            out.addProperty("isTotalRefund", skuId == 0 ? 1 : 0);
            out.addProperty("maxRefundMoney", max(o, skuId));
            out.addProperty("refundMoney", f != null ? d(f, "refundMoney") : max(o, skuId));
            out.addProperty("applyType", f != null ? i(f, "applyType") : 0);
            out.addProperty("reasonType", f != null ? i(f, "reasonType") : 0);
            out.addProperty("refundDesc", f != null ? str(f, "refundDesc") : "");
            out.add("refundImages", f != null ? f.get("refundImages") : new JsonArray());
            out.add("refundApplyDtoList", types);
            out.add("refundReasonDtoList", cfg(s).get("refundReasons"));
            return out;
        });
        // An image for a refund; kept by the server and answered as {url}.
        s.route("n2/orderRefund/upload", r -> {
            r.login();
            if (!r.files.containsKey("file")) throw new ApiException(StubServer.FAIL, "请选择图片");
            JsonObject out = new JsonObject();
            out.addProperty("url", s.store(r.files.get("file"), "png"));
            return out;
        });
        s.route("n2/orderRefund/addOrderRefundApply", r -> {
            JsonObject user = r.login(), o = order(s, user, r.num("orderId", 0)), f = new JsonObject();
            allowed(s, user, o, r.num("skuId", 0));
            f.addProperty("refundId", seq(s));
            f.addProperty("orderId", i(o, "orderId"));
            f.addProperty("skuId", r.num("skuId", 0));
            f.addProperty("createTime", System.currentTimeMillis());
            submit(s, user, f, r, "提交了售后申请");
            list(user, "refunds").add(f);
            return "";
        });
        // Editing a waiting request, or applying again after a refusal.
        s.route("n2/orderRefund/editOrderRefundApply", r -> {
            JsonObject f = refund(r.login(), r.num("refundId", 0));
            if (!(i(f, "refundStatus") == WAITING || i(f, "refundStatus") == 6 || i(f, "refundStatus") == 3 || i(f, "refundStatus") == 4
                    || i(f, "refundStatus") == 8 || i(f, "refundStatus") == 10)) throw new ApiException(StubServer.FAIL, "当前售后状态不可修改");
            submit(s, r.user, f, r, "修改了售后申请");
            return "";
        });
        s.route("n2/orderRefund/orderRefundList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : objects(list(r.login(), "refunds"))) out.add(0, view(s, r.user, f));
            return page(out, r, "list");
        });
        s.route("n2/orderRefund/orderRefundDetail", r -> view(s, r.login(), refund(r.user, r.num("refundId", 0))));
        s.route("n2/orderRefund/orderRefundCancel", r -> {
            JsonObject f = refund(r.login(), r.num("refundId", 0));
            if (!open(f) || i(f, "refundStatus") == PARCEL_SENT) throw new ApiException(StubServer.FAIL, "当前售后状态不可撤销");
            JsonObject o = byId(list(r.user, "orders"), "orderId", i(f, "orderId"));
            if (i(f, "skuId") == 0 && i(o, "orderStatus") == REFUND_APPLY) o.addProperty("orderStatus", PAYED);
            log(s, f, CANCELLED, "撤销了售后申请");
            return "";
        });
        s.route("n2/orderRefund/refundExpressDetail", r -> {
            JsonObject f = refund(r.login(), r.num("refundId", 0)), out = new JsonObject();
            JsonArray items = goodsOf(s, r.user, f);
            for (JsonObject g : objects(items)) g.addProperty("shopPrice", (int) Math.round(d(g, "shopPrice")));
            out.add("expressCompanys", cfg(s).get("expressCompanies"));
            out.addProperty("selectedExpressCompany", str(f, "expressCompany"));
            out.addProperty("expressSn", str(f, "expressSn"));
            out.add("ordergoodsList", items);
            return out;
        });
        s.route("n2/orderRefund/editRefundExpress", r -> {
            JsonObject f = refund(r.login(), r.num("refundId", 0));
            String company = r.str("expressCompany"), sn = r.str("expressSn");
            if (i(f, "refundStatus") != RETURN_ACCEPTED && i(f, "refundStatus") != PARCEL_SENT) throw new ApiException(StubServer.FAIL, "商家同意退货后才能填写物流");
            if (company == null || company.isEmpty() || sn == null || sn.trim().isEmpty()) throw new ApiException(StubServer.FAIL, "请填写快递公司和单号");
            f.addProperty("expressCompany", company);
            f.addProperty("expressSn", sn.trim());
            log(s, f, PARCEL_SENT, "已寄回商品：" + company + " " + sn.trim());
            return "";
        });
    }

    static boolean open(JsonObject f) {
        return f != null && i(f, "refundStatus") != CANCELLED;
    }

    static String desc(StubServer s, JsonObject f) {
        return str(cfg(s).getAsJsonObject("refundStatus"), str(f, "refundStatus"));
    }

    /** The newest refund for the order's line skuId (0: the whole order), or null. */
    static JsonObject latest(JsonObject user, int orderId, int skuId) {
        JsonObject found = null;
        for (JsonObject f : objects(list(user, "refunds"))) if (i(f, "orderId") == orderId && i(f, "skuId") == skuId) found = f;
        return found;
    }

    private static JsonObject refund(JsonObject user, int refundId) throws ApiException {
        return need(byId(list(user, "refunds"), "refundId", refundId), "售后申请");
    }

    /** As the order detail offers it: the whole order while it waits to ship, a goods line once shipped. */
    private static void allowed(StubServer s, JsonObject user, JsonObject o, int skuId) throws ApiException {
        JsonObject d = OrderRoutes.detail(s, user, o), item = null;
        for (JsonObject g : objects(d.getAsJsonArray("ordergoodsList"))) if (i(g, "skuId") == skuId) item = g;
        if (skuId == 0 ? i(d, "isRefundAllow") != 1 : item == null || i(item, "isRefundAllow") != 1)
            throw new ApiException(StubServer.FAIL, "该订单当前不可申请售后");
    }

    /** Most that can come back: the whole order's amount, or the line's share of the goods money paid. */
    private static double max(JsonObject o, int skuId) {
        if (skuId == 0) return d(o, "orderAmount");
        for (JsonObject item : objects(o.getAsJsonArray("items")))
            if (i(item, "skuId") == skuId)
                return r2(d(item, "shopPrice") * i(item, "number") / d(o, "goodsAmount") * Math.max(0, d(o, "orderAmount") - d(o, "shippingFee")));
        return 0;
    }

    private static void submit(StubServer s, JsonObject user, JsonObject f, Req r, String what) throws ApiException {
        JsonObject o = byId(list(user, "orders"), "orderId", i(f, "orderId"));
        double money;
        try {
            money = i(f, "skuId") == 0 ? d(o, "orderAmount") : Double.parseDouble(r.str("refundMoney"));
        } catch (RuntimeException e) {
            throw new ApiException(StubServer.FAIL, "请填写退款金额");
        }
        if (money <= 0 && i(f, "skuId") > 0 || money > max(o, i(f, "skuId")) + 0.001)
            throw new ApiException(StubServer.FAIL, "退款金额不得超过¥" + max(o, i(f, "skuId")));
        if (r.num("applyType", 0) <= 0 || r.num("reasonType", 0) <= 0) throw new ApiException(StubServer.FAIL, "请选择服务类型和退款原因");
        f.addProperty("applyType", r.num("applyType", 0));
        f.addProperty("reasonType", r.num("reasonType", 0));
        f.addProperty("refundMoney", r2(money));
        f.addProperty("refundDesc", r.str("refundDesc") == null ? "" : r.str("refundDesc"));
        f.add("refundImages", r.params.has("refundImages") ? r.params.get("refundImages") : new JsonArray());
        if (i(f, "skuId") == 0) o.addProperty("orderStatus", REFUND_APPLY);
        log(s, f, WAITING, what);
        if (i(f, "applyType") > 2) log(s, f, RETURN_ACCEPTED, "商家已同意退货，请按退货地址寄回商品");
    }

    private static void log(StubServer s, JsonObject f, int status, String what) {
        f.addProperty("refundStatus", status);
        JsonObject entry = new JsonObject();
        entry.addProperty("createTime", time(System.currentTimeMillis()));
        entry.addProperty("refundFlowDesc", what);
        entry.addProperty("refundStatusDesc", desc(s, f));
        list(f, "logs").add(entry);
    }

    /** The order lines a refund is for. */
    private static JsonArray goodsOf(StubServer s, JsonObject user, JsonObject f) {
        JsonArray out = new JsonArray();
        JsonObject o = byId(list(user, "orders"), "orderId", i(f, "orderId"));
        for (JsonObject item : objects(o.getAsJsonArray("items")))
            if (i(f, "skuId") == 0 || i(item, "skuId") == i(f, "skuId")) {
                JsonObject g = item.deepCopy();
                g.addProperty("refundId", i(f, "refundId"));
                g.addProperty("isRefund", i(f, "skuId") == 0 ? 1 : 2);
                g.addProperty("refundStatusDesc", desc(s, f));
                out.add(g);
            }
        return out;
    }

    /** RefundDTO: the request, its goods, its flow (newest first) and, once a return is accepted, where to send it. */
    private static JsonObject view(StubServer s, JsonObject user, JsonObject f) {
        JsonObject out = new JsonObject(), back = cfg(s).getAsJsonObject("returnAddress");
        for (String key : new String[]{"refundId", "applyType", "reasonType", "refundMoney", "refundStatus", "expressSn"}) if (f.has(key)) out.add(key, f.get(key));
        for (JsonObject t : objects(cfg(s).getAsJsonArray("refundApplyTypes"))) if (i(t, "applyType") == i(f, "applyType")) out.add("applyTypeDesc", t.get("applyTypeDesc"));
        for (JsonObject t : objects(cfg(s).getAsJsonArray("refundReasons"))) if (i(t, "reasonType") == i(f, "reasonType")) out.add("reasonTypeDesc", t.get("reasonTypeDesc"));
        out.addProperty("refundStatusDesc", desc(s, f));
        out.addProperty("selectedExpressCompany", str(f, "expressCompany"));
        if (i(f, "applyType") > 2 && (i(f, "refundStatus") == RETURN_ACCEPTED || i(f, "refundStatus") == PARCEL_SENT)) {
            out.add("refundAddress", back.get("address"));
            out.add("refundName", back.get("name"));
            out.add("refundPhone", back.get("phone"));
        }
        JsonArray logs = new JsonArray();
        for (int n = list(f, "logs").size() - 1; n >= 0; n--) logs.add(list(f, "logs").get(n));
        out.add("orderRefundFlowLogDtoList", logs);
        out.add("ordergoodsList", goodsOf(s, user, f));
        return out;
    }
}
