// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

/**
 * The catalogue and the money rules shared by the n1/n2 routes. Data: "goods" (with "skus"), "activities" (kind
 * flashSale: a daily window; nyuan: nprice yuan for nnum pieces; fullReduce: reduce off at full), "coupons"
 * (templates), "shop" (settings). A user keeps "cart", "orders", "refunds", "userCoupons" and "favorites".
 */
final class Shop {
    static final int NON_PAY = 0, PAYED = 1, SENDED = 2, RECEIVED = 3, SYSTEM_CANCEL = 5, USER_CANCEL = 6, EXTEND_RECEIVE = 7,
            REFUND_APPLY = 8, REFUND_OK = 9;

    private Shop() {
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double r2(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(ms));
    }

    static JsonObject cfg(StubServer s) {
        return s.data.getAsJsonObject("shop");
    }

    /** The next id for anything the server creates (orders, cart lines, refunds, coupons). */
    static int seq(StubServer s) {
        int next = Math.max(1000, i(cfg(s), "seq")) + 1;
        cfg(s).addProperty("seq", next);
        return next;
    }

    /** The user's array under key, made on first use. */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    static JsonObject byId(JsonArray array, String key, int id) {
        for (JsonElement e : array) if (i(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject need(JsonObject o, String what) throws ApiException {
        if (o == null) throw new ApiException(StubServer.FAIL, what + "不存在");
        return o;
    }

    static JsonObject goods(StubServer s, int goodsId) {
        return s.find("goods", "goodsId", String.valueOf(goodsId));
    }

    static JsonObject sku(JsonObject goods, int skuId) {
        return goods == null ? null : byId(goods.getAsJsonArray("skus"), "skuId", skuId);
    }

    static JsonObject goodsOfSku(StubServer s, int skuId) {
        for (JsonElement g : s.data.getAsJsonArray("goods")) if (sku(g.getAsJsonObject(), skuId) != null) return g.getAsJsonObject();
        return null;
    }

    static JsonObject act(StubServer s, int actId) {
        return actId == 0 ? null : s.find("activities", "actId", String.valueOf(actId));
    }

    /** Today's flash-sale window [start, end] in ms. */
    static long[] window(JsonObject act) {
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return new long[]{f.parse(today + str(act, "from")).getTime(), f.parse(today + str(act, "to")).getTime()};
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The goods' activity type now: a flash sale that has ended today or is sold out counts as normal goods (0). */
    static int type(StubServer s, JsonObject g) {
        int type = i(g, "goodsType");
        if (type != 1) return type;
        return System.currentTimeMillis() <= window(act(s, i(g, "actId")))[1] && i(g, "remainStockNumber") > 0 ? 1 : 0;
    }

    /** A flash sale sells at actPrice once it has started. */
    static double price(StubServer s, JsonObject g, JsonObject sku) {
        boolean live = type(s, g) == 1 && System.currentTimeMillis() >= window(act(s, i(g, "actId")))[0];
        return live && sku.has("actPrice") ? d(sku, "actPrice") : d(sku, "shopPrice");
    }

    static int stock(StubServer s, JsonObject g, JsonObject sku) {
        return type(s, g) == 1 ? Math.min(i(sku, "stock"), i(g, "remainStockNumber")) : i(sku, "stock");
    }

    /** The SKU a tile or detail opens on: the first in stock, else the first. */
    static JsonObject defaultSku(JsonObject g) {
        for (JsonElement k : g.getAsJsonArray("skus")) if (i(k.getAsJsonObject(), "stock") > 0) return k.getAsJsonObject();
        return g.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    /** A goods as the app's GoodsDTO. */
    static JsonObject tile(StubServer s, JsonObject g) {
        JsonObject k = defaultSku(g), t = new JsonObject(), act = act(s, i(g, "actId"));
        int type = type(s, g), stock = 0;
        double min = Double.MAX_VALUE, best = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            stock += i(e.getAsJsonObject(), "stock");
            min = Math.min(min, price(s, g, e.getAsJsonObject()));
        }
        for (JsonElement c : s.data.getAsJsonArray("coupons")) {
            JsonObject tpl = c.getAsJsonObject();
            if (offered(tpl) && inScope(tpl, i(g, "goodsId")) && d(tpl, "useLimit") <= price(s, g, k)) best = Math.max(best, d(tpl, "discountMoney"));
        }
        t.addProperty("goodsId", i(g, "goodsId"));
        t.addProperty("id", i(g, "goodsId"));
        t.addProperty("skuId", i(k, "skuId"));
        for (String key : new String[]{"goodsName", "goodsSubtitle", "actId", "vipPrice", "returnPoint", "actStockNumber", "remainStockNumber"})
            if (g.has(key)) t.add(key, g.get(key));
        t.addProperty("goodsImg", g.getAsJsonArray("images").get(0).getAsString());
        t.addProperty("goodsType", type);
        t.addProperty("shopPrice", d(k, "shopPrice"));
        t.addProperty("marketPrice", d(k, "marketPrice"));
        t.addProperty("actPrice", d(k, "actPrice"));
        t.addProperty("minPrice", min);
        t.addProperty("couponPrice", r2(price(s, g, k) - best));
        t.addProperty("totalSellNumber", i(g, "sellNumber"));
        t.addProperty("skuStockNumber", stock);
        if (act != null) {
            t.addProperty("marketTitle", str(act, "title"));
            if (type == 3) {
                t.addProperty("nprice", i(act, "nprice"));
                t.addProperty("nnum", i(act, "nnum"));
            }
            if (type == 4) t.addProperty("fullReduceTitle", str(act, "title"));
        }
        return t;
    }

    static JsonArray tiles(StubServer s, JsonArray goodsIds) {
        JsonArray out = new JsonArray();
        for (JsonElement id : goodsIds) {
            JsonObject g = goods(s, id.getAsInt());
            if (g != null && i(g, "status") == 1) out.add(tile(s, g));
        }
        return out;
    }

    static List<JsonObject> onSale(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : s.data.getAsJsonArray("goods")) if (i(g.getAsJsonObject(), "status") == 1) out.add(g.getAsJsonObject());
        return out;
    }

    /** Sorts goods: 1 sales, 3 price up, 4 price down, else catalogue order. */
    static void sort(StubServer s, List<JsonObject> goods, int by) {
        if (by == 1) goods.sort((a, b) -> i(b, "sellNumber") - i(a, "sellNumber"));
        if (by == 3 || by == 4) goods.sort((a, b) -> (by == 3 ? 1 : -1) * Double.compare(price(s, a, defaultSku(a)), price(s, b, defaultSku(b))));
    }

    /** Page pageNo (1-based) of items: {list, pageCount} (pageKey "list"), or the embedded page objects' "data". */
    static JsonObject page(List<JsonElement> items, Req r, String pageKey) {
        int size = Math.max(1, r.num("pageSize", 20)), from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int n = from; n < Math.min(items.size(), from + size); n++) list.add(items.get(n));
        JsonObject page = new JsonObject();
        page.add(pageKey, list);
        page.addProperty("pageCount", (items.size() + size - 1) / size);
        page.addProperty("pageNo", r.num("pageNo", 1));
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", items.size());
        return page;
    }

    static List<JsonElement> tileList(StubServer s, List<JsonObject> goods) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(tile(s, g));
        return out;
    }

    // ---- cart lines ----

    /** A cart entry {cartId, goodsId, skuId, number, isChecked, actId} as the app's CartDtoListBean, from today's catalogue. */
    static JsonObject line(StubServer s, JsonObject entry) {
        JsonObject g = goods(s, i(entry, "goodsId")), k = sku(g, i(entry, "skuId")), l = entry.deepCopy();
        if (k == null) return l;
        JsonObject act = act(s, i(g, "actId"));
        int type = type(s, g);
        l.addProperty("goodsType", type);
        l.addProperty("actId", i(g, "actId"));
        l.addProperty("goodsName", str(g, "goodsName"));
        l.addProperty("goodsImg", k.has("specImg") ? str(k, "specImg") : g.getAsJsonArray("images").get(0).getAsString());
        List<String> values = new ArrayList<>();
        for (JsonElement v : k.getAsJsonArray("attributeValues")) values.add(v.getAsString());
        l.addProperty("propertyValue", String.join(" ", values));
        l.addProperty("shopPrice", price(s, g, k));
        l.addProperty("skuStockNumber", stock(s, g, k));
        l.addProperty("returnPoint", i(g, "returnPoint"));
        if (act != null) l.addProperty("actTitle", str(act, "title"));
        if (type == 4) l.addProperty("fullReduceTitle", str(act, "title"));
        if (type == 1) {
            long end = window(act)[1];
            l.addProperty("endTime", end);
            l.addProperty("endTimeStr", time(end));
        }
        return l;
    }

    /** A line can be bought: the goods are on sale and the SKU has stock. */
    static boolean valid(JsonObject line) {
        return line.has("skuStockNumber") && i(line, "skuStockNumber") > 0;
    }

    static double gross(JsonArray lines) {
        double sum = 0;
        for (JsonElement l : lines) sum += d(l.getAsJsonObject(), "shopPrice") * i(l.getAsJsonObject(), "number");
        return r2(sum);
    }

    static int pieces(JsonArray lines) {
        int n = 0;
        for (JsonElement l : lines) n += i(l.getAsJsonObject(), "number");
        return n;
    }

    /** Promotion off the lines: full-reduction per activity, and N-yuan groups (the dearest pieces grouped first). */
    static double promo(StubServer s, JsonArray lines) {
        double off = 0;
        for (JsonElement a : s.data.getAsJsonArray("activities")) {
            JsonObject act = a.getAsJsonObject();
            List<Double> prices = new ArrayList<>();
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                if (i(l, "actId") == i(act, "actId") && i(l, "goodsType") != 1)
                    for (int n = 0; n < i(l, "number"); n++) prices.add(d(l, "shopPrice"));
            }
            double sum = 0;
            for (double p : prices) sum += p;
            if (str(act, "kind").equals("fullReduce") && !prices.isEmpty() && sum >= d(act, "full")) off += d(act, "reduce");
            if (str(act, "kind").equals("nyuan")) {
                prices.sort((x, y) -> Double.compare(y, x));
                int grouped = prices.size() / i(act, "nnum") * i(act, "nnum");
                double full = 0;
                for (int n = 0; n < grouped; n++) full += prices.get(n);
                off += Math.max(0, full - grouped / i(act, "nnum") * d(act, "nprice"));
            }
        }
        return r2(off);
    }

    /** Bottom text of an N-yuan activity for the pieces chosen. */
    static String nyuanTitle(JsonObject act, int pieces) {
        int nnum = i(act, "nnum"), left = nnum - pieces % nnum;
        return pieces > 0 && left == nnum ? "已选" + pieces + "件，已享" + str(act, "title") : "再选" + left + "件，立享" + str(act, "title");
    }

    // ---- coupons ----

    /** A template anyone may take from a goods page: no exchange code, not kept for a kind of user (kind). */
    static boolean offered(JsonObject tpl) {
        return str(tpl, "code").isEmpty() && str(tpl, "kind").isEmpty();
    }

    static boolean inScope(JsonObject tpl, int goodsId) {
        JsonArray ids = tpl.getAsJsonArray("goodsIds");
        return ids.size() == 0 || ids.contains(new com.google.gson.JsonPrimitive(goodsId));
    }

    /** The user's coupons, an unused one past its end marked expired (2). */
    static JsonArray userCoupons(JsonObject user) {
        JsonArray all = list(user, "userCoupons");
        for (JsonElement e : all)
            if (i(e.getAsJsonObject(), "status") == 0 && e.getAsJsonObject().get("useEnd").getAsLong() < System.currentTimeMillis())
                e.getAsJsonObject().addProperty("status", 2);
        return all;
    }

    /** A user coupon (or, with uc null, a template) as the app's CouponDTO. */
    static JsonObject coupon(StubServer s, JsonObject user, JsonObject tpl, JsonObject uc) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"couponId", "discountMoney", "useLimit", "useExplain", "getStartTime", "getEndTime", "isOnlyApp", "appUrl"})
            c.add(key, tpl.get(key));
        if (uc != null) {
            long end = uc.get("useEnd").getAsLong();
            c.addProperty("userCouponId", i(uc, "userCouponId"));
            c.addProperty("useStartTime", day(uc.get("getTime").getAsLong()));
            c.addProperty("useEndTime", day(end));
            c.addProperty("isOverTime", i(uc, "status") == 0 && end - System.currentTimeMillis() < 3 * 86400000L ? 1 : 0);
        } else {
            c.addProperty("useStartTime", day(System.currentTimeMillis()));
            c.addProperty("useEndTime", day(System.currentTimeMillis() + i(tpl, "validDays") * 86400000L));
        }
        c.addProperty("isReceive", user != null && held(user, i(tpl, "couponId")) != null ? 1 : 0);
        return c;
    }

    /** The user's unused coupon of template couponId, or null. */
    static JsonObject held(JsonObject user, int couponId) {
        for (JsonElement e : userCoupons(user))
            if (i(e.getAsJsonObject(), "couponId") == couponId && i(e.getAsJsonObject(), "status") == 0) return e.getAsJsonObject();
        return null;
    }

    static JsonObject claim(StubServer s, JsonObject user, JsonObject tpl) throws ApiException {
        long now = System.currentTimeMillis();
        if (held(user, i(tpl, "couponId")) != null) throw new ApiException(StubServer.FAIL, "您已经领取过啦，请把机会留给别人吧");
        if (day(now).compareTo(str(tpl, "getStartTime")) < 0 || day(now).compareTo(str(tpl, "getEndTime")) > 0)
            throw new ApiException(StubServer.FAIL, "不在领取时间内");
        JsonObject uc = new JsonObject();
        uc.addProperty("userCouponId", seq(s));
        uc.addProperty("couponId", i(tpl, "couponId"));
        uc.addProperty("status", 0);
        uc.addProperty("getTime", now);
        uc.addProperty("useEnd", now + i(tpl, "validDays") * 86400000L);
        userCoupons(user).add(uc);
        return uc;
    }

    /** Money of the lines a coupon template covers. */
    static double scoped(JsonObject tpl, JsonArray lines) {
        double sum = 0;
        for (JsonElement e : lines)
            if (inScope(tpl, i(e.getAsJsonObject(), "goodsId"))) sum += d(e.getAsJsonObject(), "shopPrice") * i(e.getAsJsonObject(), "number");
        return r2(sum);
    }

    // ---- orders ----

    /** The user's orders after the clock has run: unpaid past the deadline → cancelled; paid long enough → shipped. */
    static JsonArray orders(StubServer s, JsonObject user) {
        long now = System.currentTimeMillis();
        for (JsonElement e : list(user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "orderStatus") == NON_PAY && o.get("endTime").getAsLong() < now) cancel(s, user, o, SYSTEM_CANCEL);
            long ship = o.has("payTime") ? o.get("payTime").getAsLong() + i(cfg(s), "shipAfterSeconds") * 1000L : Long.MAX_VALUE;
            if (i(o, "orderStatus") == PAYED && ship <= now) {
                JsonArray companies = cfg(s).getAsJsonArray("expressCompanies");
                o.addProperty("orderStatus", SENDED);
                o.addProperty("shipTime", ship);
                o.addProperty("expressCompany", companies.get(i(o, "orderId") % companies.size()).getAsString());
                o.addProperty("expressSn", String.valueOf(ship / 1000) + i(o, "orderId"));
            }
        }
        return user.getAsJsonArray("orders");
    }

    static JsonObject order(StubServer s, JsonObject user, int orderId) throws ApiException {
        JsonObject o = byId(orders(s, user), "orderId", orderId);
        if (o == null || o.has("deleted")) throw new ApiException(StubServer.FAIL, "订单不存在");
        return o;
    }

    /** Cancels an unpaid order: stock, coupon and points go back. */
    static void cancel(StubServer s, JsonObject user, JsonObject o, int status) {
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject(), g = goods(s, i(item, "goodsId")), k = sku(g, i(item, "skuId"));
            if (k == null) continue;
            k.addProperty("stock", i(k, "stock") + i(item, "number"));
            if (i(item, "goodsType") == 1) g.addProperty("remainStockNumber", i(g, "remainStockNumber") + i(item, "number"));
        }
        JsonObject uc = byId(list(user, "userCoupons"), "userCouponId", i(o, "userCouponId"));
        if (uc != null) uc.addProperty("status", 0);
        user.addProperty("credit", d(user, "credit") + i(o, "usedPoint"));
        o.addProperty("orderStatus", status);
    }

    static JsonObject address(JsonObject user, int addressId) throws ApiException {
        JsonObject a = byId(list(user, "addresses"), "id", addressId);
        if (a == null) throw new ApiException(StubServer.FAIL, "请选择收货地址");
        JsonObject out = new JsonObject();
        out.addProperty("addressId", addressId);
        out.addProperty("consignee", str(a, "receiverUsername"));
        out.addProperty("mobile", str(a, "telnumber"));
        out.addProperty("address", str(a, "provincename") + str(a, "cityname") + str(a, "countryname") + str(a, "detailInfo"));
        return out;
    }
}
