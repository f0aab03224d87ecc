// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

import static stubserver.Shop.*;

/**
 * n1: home page, search, categories, N-yuan pages, coupons; the goods detail and SKU endpoints of GoodsDetailActivity
 * and SkuPop, with favourites (user "favorites": {goodsId, skuId, createTime}) and flash-sale reminders (user "reminders").
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(StubServer s) {
        s.route("n1/marketGoods/startAd", r -> cfg(s).get("startAd"));
        s.route("n1/marketGoods/indexData", r -> index(s));
        s.route("n1/marketSearch/defaultKey", r -> cfg(s).get("defaultKeyword"));
        // The most searched words first.
        s.route("n1/marketSearch/hotKeyList", r -> {
            List<JsonObject> words = objects(s.data.getAsJsonArray("keywords"));
            words.sort((a, b) -> i(b, "count") - i(a, "count"));
            JsonArray out = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) out.add(word(str(w, "word"), str(w, "appUrl")));
            return out;
        });
        // Suggestions while typing: goods names, then searched words, containing the text.
        s.route("n1/marketSearch/keyWordList", r -> {
            String text = r.str("word") == null ? "" : r.str("word").trim();
            JsonArray out = new JsonArray();
            for (JsonObject g : onSale(s)) if (!text.isEmpty() && str(g, "goodsName").contains(text)) out.add(word(str(g, "goodsName"), ""));
            for (JsonElement w : s.data.getAsJsonArray("keywords"))
                if (!text.isEmpty() && str(w.getAsJsonObject(), "word").contains(text) && out.size() < 10) out.add(word(str(w.getAsJsonObject(), "word"), str(w.getAsJsonObject(), "appUrl")));
            return out;
        });
        s.route("n1/marketSearch/addKeyWord", r -> {
            String text = r.str("word") == null ? "" : r.str("word").trim();
            if (text.isEmpty()) return "";
            JsonObject w = s.find("keywords", "word", text);
            if (w == null) {
                s.data.getAsJsonArray("keywords").add(w = word(text, ""));
                w.addProperty("count", 0);
            }
            w.addProperty("count", i(w, "count") + 1);
            return "";
        });
        s.route("n1/marketSearch/addSearchNum", r -> {
            JsonObject g = need(goods(s, r.num("goodsId", 0)), "商品");
            g.addProperty("clicks", i(g, "clicks") + 1);
            return "";
        });
        s.route("n1/marketSearch/search", r -> {
            String text = r.str("goodsName") == null ? "" : r.str("goodsName").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : onSale(s)) {
                JsonObject c = s.find("categories", "id", str(g, "categoryId"));
                if ((str(g, "goodsName") + " " + str(g, "goodsSubtitle") + " " + (c == null ? "" : str(c, "name"))).contains(text)) found.add(g);
            }
            sort(s, found, r.num("orderByType", 0));
            return page(tileList(s, found), r, "list");
        });
        s.route("n1/marketCategoryFront/selectFrontList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(s.data.getAsJsonArray("categories"))) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                out.add(o);
            }
            return out;
        });
        s.route("n1/marketCategoryFront/selectFrontGoodsDetail", r -> {
            JsonObject c = need(s.find("categories", "id", r.str("id")), "分类"), out = new JsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : onSale(s)) if (i(g, "categoryId") == i(c, "id")) found.add(g);
            out.add("marketCategoryBannerList", c.get("banners"));
            out.add("pageResult", page(tileList(s, found), r, "data"));
            return out;
        });
        s.route("n1/marketCategoryFront/selectActivityCategory", r -> {
            JsonObject act = need(act(s, r.num("id", 0)), "活动"), out = new JsonObject();
            out.add("banner", act.get("banner"));
            out.add("name", act.get("title"));
            JsonArray subs = new JsonArray();
            for (JsonObject sub : objects(act.getAsJsonArray("subs"))) {
                JsonObject o = new JsonObject();
                o.add("fid", sub.get("fid"));
                o.add("fname", sub.get("fname"));
                o.add("searchName", sub.get("fname"));
                subs.add(o);
            }
            out.add("list", subs);
            return out;
        });
        // The activity's goods, of one sub-category (fid) or all, whose name has goodsName.
        s.route("n1/marketCategoryFront/selectActivityGoods", r -> {
            JsonObject act = need(act(s, r.num("id", 0)), "活动");
            String text = r.str("goodsName") == null ? "" : r.str("goodsName");
            JsonArray out = new JsonArray();
            for (JsonObject sub : objects(act.getAsJsonArray("subs")))
                if (r.str("fid") == null || r.str("fid").equals(str(sub, "fid")))
                    for (JsonElement t : tiles(s, sub.getAsJsonArray("goodsIds")))
                        if (t.getAsJsonObject().get("goodsName").getAsString().contains(text)) out.add(t);
            return out;
        });
        // Coupons a goods page offers: the offered templates that cover the goods.
        s.route("n1/marketCoupon/couponList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject tpl : objects(s.data.getAsJsonArray("coupons")))
                if (offered(tpl) && inScope(tpl, r.num("goodsId", 0))) out.add(coupon(s, r.user, tpl, null));
            return out;
        });
        s.route("n1/marketCoupon/receiveCoupon", r -> {
            JsonObject user = r.login(), tpl = need(s.find("coupons", "couponId", r.str("couponId")), "优惠券");
            JsonArray out = new JsonArray();
            out.add(coupon(s, user, tpl, claim(s, user, tpl)));
            return out;
        });
        // type 0 unused, 1 used, 2 expired: the user coupon's status.
        s.route("n1/marketCoupon/userCouponList", r -> {
            JsonObject user = r.login();
            JsonArray out = new JsonArray();
            for (JsonObject uc : objects(userCoupons(user)))
                if (i(uc, "status") == r.num("type", 0)) out.add(coupon(s, user, s.find("coupons", "couponId", str(uc, "couponId")), uc));
            return out;
        });
        s.route("n1/marketCoupon/exchangeCouponCode", r -> {
            JsonObject user = r.login(), tpl = null;
            for (JsonObject c : objects(s.data.getAsJsonArray("coupons")))
                if (!str(c, "code").isEmpty() && str(c, "code").equalsIgnoreCase(String.valueOf(r.str("couponCode")).trim())) tpl = c;
            if (tpl == null) throw new ApiException(StubServer.FAIL, "兑换码无效");
            JsonArray out = new JsonArray();
            out.add(coupon(s, user, tpl, claim(s, user, tpl)));
            return out;
        });
        s.route("n1/marketCoupon/couponGoodsList", r -> couponGoods(s, r));
        // How far the cart lines the coupon covers are from its threshold.
        s.route("n1/marketCoupon/couponAmount", r -> {
            JsonObject tpl = need(s.find("coupons", "couponId", r.str("couponId")), "优惠券"), out = new JsonObject();
            JsonArray lines = new JsonArray();
            for (JsonObject e : objects(list(r.login(), "cart"))) if (valid(line(s, e))) lines.add(line(s, e));
            out.addProperty("goodsAmount", scoped(tpl, lines));
            out.addProperty("diffAmount", r2(Math.max(0, d(tpl, "useLimit") - scoped(tpl, lines))));
            out.addProperty("dicountAmount", d(tpl, "discountMoney"));
            return out;
        });
        s.route("n1/marketGoods/goodsDetail", r -> detail(s, r));
        s.route("n1/marketGoods/skuInfo", r -> {
            JsonObject g = need(goods(s, r.num("goodsId", 0)), "商品"), act = act(s, i(g, "actId")), out = new JsonObject();
            out.addProperty("defaultSkuId", i(defaultSku(g), "skuId"));
            JsonArray specs = new JsonArray(), skus = new JsonArray();
            for (int n = 0; n < g.getAsJsonArray("specs").size(); n++) {
                JsonObject spec = new JsonObject();
                JsonArray values = new JsonArray();
                for (JsonObject k : objects(g.getAsJsonArray("skus")))
                    if (!values.contains(k.getAsJsonArray("attributeValues").get(n))) values.add(k.getAsJsonArray("attributeValues").get(n));
                spec.add("attributeName", g.getAsJsonArray("specs").get(n));
                spec.add("attributeValues", values);
                specs.add(spec);
            }
            for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"skuId", "marketPrice", "specImg", "attributeValues"}) o.add(key, k.get(key));
                o.addProperty("goodsId", i(g, "goodsId"));
                o.addProperty("goodsType", type(s, g));
                o.addProperty("skuStockNumber", stock(s, g, k));
                o.addProperty("shopPrice", price(s, g, k));
                if (type(s, g) == 3) {
                    o.addProperty("nnum", i(act, "nnum"));
                    o.addProperty("nprice", i(act, "nprice"));
                }
                skus.add(o);
            }
            out.add("attributeDtoList", specs);
            out.add("cartSkuDtoList", skus);
            return out;
        });
        s.route("n1/marketGoods/secKillRemind", r -> {
            JsonObject user = r.login(), g = need(goods(s, r.num("goodsId", 0)), "商品");
            if (i(g, "goodsType") != 1) throw new ApiException(StubServer.FAIL, "该商品不在秒杀活动中");
            if (byId(list(user, "reminders"), "goodsId", i(g, "goodsId")) == null) {
                JsonObject remind = new JsonObject();
                remind.addProperty("actId", i(g, "actId"));
                remind.addProperty("goodsId", i(g, "goodsId"));
                remind.addProperty("skuId", r.num("skuId", 0));
                remind.addProperty("startTime", time(window(act(s, i(g, "actId")))[0]));
                list(user, "reminders").add(remind);
            }
            return "";
        });
        s.route("n3/marketBusiness/addUserCollect", r -> {
            JsonObject user = r.login(), g = need(goods(s, r.num("goodsId", 0)), "商品");
            if (byId(list(user, "favorites"), "goodsId", i(g, "goodsId")) == null) {
                JsonObject fav = new JsonObject();
                fav.addProperty("goodsId", i(g, "goodsId"));
                fav.addProperty("skuId", r.num("skuId", i(defaultSku(g), "skuId")));
                fav.addProperty("createTime", time(System.currentTimeMillis()));
                list(user, "favorites").add(fav);
            }
            return "";
        });
        s.route("n3/marketBusiness/cancelUserCollect", r -> {
            list(r.login(), "favorites").remove(byId(list(r.user, "favorites"), "goodsId", r.num("goodsId", 0)));
            return "";
        });
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject word(String word, String appUrl) {
        JsonObject w = new JsonObject();
        w.addProperty("word", word);
        w.addProperty("appUrl", appUrl);
        return w;
    }

    /** The home page modules of shop.home; "goodsIds" become goods tiles, style 11 gets the first flash sale. */
    private static JsonObject index(StubServer s) {
        JsonObject home = cfg(s).getAsJsonObject("home").deepCopy();
        for (JsonObject m : objects(home.getAsJsonArray("pageModuleDtoList"))) {
            if (m.has("goodsIds")) m.add("goodsDtoList", tiles(s, m.getAsJsonArray("goodsIds")));
            if (m.has("goodsTabListDtoList"))
                for (JsonObject tab : objects(m.getAsJsonArray("goodsTabListDtoList"))) tab.add("goodsDtoList", tiles(s, tab.getAsJsonArray("goodsIds")));
            if (i(m, "styleType") == 11) {
                JsonObject act = s.find("activities", "kind", "flashSale"), kill = new JsonObject();
                JsonArray ids = new JsonArray();
                for (JsonObject g : onSale(s)) if (i(g, "actId") == i(act, "actId")) ids.add(i(g, "goodsId"));
                kill.add("moduleTitle", act.get("title"));
                kill.add("moduleSubtitle", act.get("subtitle"));
                kill.addProperty("startTime", time(window(act)[0]));
                kill.addProperty("endTime", time(window(act)[1]));
                kill.add("secKillGoodsDtoList", tiles(s, ids));
                m.add("secKillTabDto", kill);
            }
        }
        return home;
    }

    /** Goods2CouponDTO: the coupon, the goods it covers (filtered, sorted, paged) and their count per price area. */
    private static JsonObject couponGoods(StubServer s, Req r) throws ApiException {
        JsonObject tpl = need(s.find("coupons", "couponId", r.str("couponId")), "优惠券");
        JsonObject uc = r.user == null ? null : held(r.user, i(tpl, "couponId")), out = coupon(s, r.user, tpl, uc);
        String text = r.str("goodsName") == null ? "" : r.str("goodsName").trim();
        int area = r.num("priceArea", -1);
        int[] counts = new int[5];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : onSale(s)) {
            if (!inScope(tpl, i(g, "goodsId")) || !str(g, "goodsName").contains(text)) continue;
            double p = price(s, g, defaultSku(g));
            int a = p < 10 ? 1 : p < 20 ? 2 : p < 50 ? 3 : 4;
            counts[a]++;
            if (area <= 0 || area == a) found.add(g);
        }
        int by = r.num("sortType", 1);
        sort(s, found, by == 1 ? 0 : by == 2 ? 1 : by);
        JsonArray areas = new JsonArray();
        for (int a = 1; a <= 4; a++) {
            JsonObject o = new JsonObject();
            o.addProperty("priceArea", a);
            o.addProperty("goodsNum", counts[a]);
            areas.add(o);
        }
        // Goods2CouponDTO reads the validity as full date-times.
        long start = uc == null ? System.currentTimeMillis() : uc.get("getTime").getAsLong();
        out.addProperty("useStartTime", time(start));
        out.addProperty("useEndTime", time(uc == null ? start + i(tpl, "validDays") * 86400000L : uc.get("useEnd").getAsLong()));
        out.add("name", tpl.get("name"));
        out.addProperty("isReceived", uc == null ? 0 : 1);
        out.add("priceAreaDtoList", areas);
        out.add("goodsDtoPageResult", page(tileList(s, found), r, "data"));
        return out;
    }

    /** GoodsDetailDTO of a goods, priced at the asked SKU (else the default one). */
    private static JsonObject detail(StubServer s, Req r) throws ApiException {
        JsonObject g = need(goods(s, r.num("goodsId", 0)), "商品"), k = sku(g, r.num("skuId", 0)), act = act(s, i(g, "actId"));
        if (k == null) k = defaultSku(g);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"goodsId", "goodsName", "goodsSubtitle", "goodsInformation", "introduceImage", "vipPrice", "sellNumber",
                "status", "actId", "actStockNumber", "remainStockNumber"})
            if (g.has(key)) d.add(key, g.get(key));
        int type = type(s, g);
        long now = System.currentTimeMillis();
        d.add("goodsImg", g.get("images"));
        d.addProperty("videoUrl", "");
        d.addProperty("floorWindow", "");
        d.addProperty("expectTime", "");
        d.add("groupVipPrice", g.get("vipPrice"));
        d.addProperty("goodsType", type);
        d.addProperty("skuId", i(k, "skuId"));
        d.addProperty("shopPrice", d(k, "shopPrice"));
        d.addProperty("marketPrice", d(k, "marketPrice"));
        d.addProperty("actPrice", d(k, "actPrice"));
        d.addProperty("skuStockNumber", stock(s, g, k));
        d.add("sellAttribute", k.get("attributeValues"));
        d.add("goodsAttributeDtoList", g.get("attributes"));
        JsonArray same = new JsonArray(), coupons = new JsonArray(), reduce = new JsonArray();
        for (JsonObject o : onSale(s)) if (i(o, "categoryId") == i(g, "categoryId") && o != g) same.add(i(o, "goodsId"));
        d.add("goodsDtoList", tiles(s, same));
        for (JsonObject tpl : objects(s.data.getAsJsonArray("coupons")))
            if (offered(tpl) && inScope(tpl, i(g, "goodsId"))) coupons.add(coupon(s, r.user, tpl, null));
        d.add("couponInfoDtoList", coupons);
        if (type == 4) reduce.add(str(act, "title"));
        d.add("fullReduceTitleList", reduce);
        d.addProperty("isCollected", r.user != null && byId(list(r.user, "favorites"), "goodsId", i(g, "goodsId")) != null ? 1 : 0);
        d.addProperty("isSubscribe", r.user != null && byId(list(r.user, "reminders"), "goodsId", i(g, "goodsId")) != null ? 1 : 0);
        d.addProperty("nowTime", time(now));
        if (type == 1) {
            d.addProperty("startTime", time(window(act)[0]));
            d.addProperty("endTime", time(window(act)[1]));
        }
        if (type == 3) {
            d.addProperty("nprice", i(act, "nprice"));
            d.addProperty("nnum", i(act, "nnum"));
            d.addProperty("appUrl", "appNyuan?id=" + i(act, "actId"));
        }
        d.addProperty("deductMoney", r.user == null ? 0 : r2(Math.min(d(r.user, "credit") / i(cfg(s), "pointsPerYuan"), price(s, g, k))));
        return d;
    }
}
