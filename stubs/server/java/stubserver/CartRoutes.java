// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiException;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/** n2/marketCart: the user's "cart" of entries {cartId, goodsId, skuId, number, isChecked}; prices come from the catalogue. */
final class CartRoutes {
    private CartRoutes() {
    }

    static void register(StubServer s) {
        s.route("n2/marketCart/cartList", r -> cart(s, r.user));
        // type 0 flips the check, 1/2/4 set the quantity to goodsNum, 3 deletes.
        s.route("n2/marketCart/editCart", r -> {
            JsonArray cart = list(r.login(), "cart");
            JsonObject e = need(byId(cart, "cartId", r.num("cartId", 0)), "购物车商品");
            int type = r.num("type", 0);
            if (type == 3) cart.remove(e);
            else if (type == 0) e.addProperty("isChecked", 1 - i(e, "isChecked"));
            else {
                int n = r.num("goodsNum", 1), stock = i(line(s, e), "skuStockNumber");
                if (n < 1) throw new ApiException(StubServer.FAIL, "数量不能少于1件");
                if (n > Math.min(99, stock)) throw new ApiException(StubServer.FAIL, "库存不足，最多可购买" + Math.min(99, stock) + "件");
                e.addProperty("number", n);
            }
            return "";
        });
        // Another SKU of the same goods; a line that already has it takes the quantity.
        s.route("n2/marketCart/updateCartSku", r -> {
            JsonArray cart = list(r.login(), "cart");
            JsonObject e = need(byId(cart, "cartId", r.num("cartId", 0)), "购物车商品"), g = goods(s, i(e, "goodsId"));
            JsonObject k = need(sku(g, r.num("skuId", 0)), "商品规格"), same = byId(cart, "skuId", i(k, "skuId"));
            if (stock(s, g, k) <= 0) throw new ApiException(StubServer.FAIL, "该规格已售罄");
            if (same != null && same != e) {
                same.addProperty("number", Math.min(stock(s, g, k), i(same, "number") + i(e, "number")));
                cart.remove(e);
            } else {
                e.addProperty("skuId", i(k, "skuId"));
                e.addProperty("number", Math.min(stock(s, g, k), i(e, "number")));
            }
            return "";
        });
        s.route("n2/marketCart/batchDelete", r -> {
            JsonArray cart = list(r.login(), "cart");
            for (int n = 0; r.params.has("cartIds") && n < r.params.getAsJsonArray("cartIds").size(); n++)
                cart.remove(byId(cart, "cartId", r.params.getAsJsonArray("cartIds").get(n).getAsInt()));
            return "";
        });
        s.route("n2/marketCart/checkAll", r -> {
            for (JsonObject e : objects(list(r.login(), "cart"))) if (valid(line(s, e))) e.addProperty("isChecked", r.num("isChecked", 1));
            return "";
        });
        // goodsType is what the app saw; a changed activity is refused so that the app reloads.
        s.route("n2/marketCart/addCart", r -> {
            JsonArray cart = list(r.login(), "cart");
            JsonObject g = need(goods(s, r.num("goodsId", 0)), "商品"), k = need(sku(g, r.num("skuId", 0)), "商品规格"), e = byId(cart, "skuId", i(k, "skuId"));
            int n = r.num("goodsNum", 1) + (e == null ? 0 : i(e, "number"));
            if (i(g, "status") != 1) throw new ApiException(StubServer.FAIL, "商品已下架");
            if (r.num("goodsType", 0) != type(s, g)) throw new ApiException(StubServer.FAIL, "商品活动已变更，请刷新后重试");
            if (r.num("goodsNum", 1) < 1 || n > stock(s, g, k)) throw new ApiException(StubServer.FAIL, "库存不足");
            if (e == null) {
                cart.add(e = new JsonObject());
                e.addProperty("cartId", seq(s));
                e.addProperty("goodsId", i(g, "goodsId"));
                e.addProperty("skuId", i(k, "skuId"));
                e.addProperty("isChecked", 1);
            }
            e.addProperty("number", n);
            return "";
        });
        s.route("n2/marketCart/getCartNum", r -> r.user == null ? 0 : pieces(cart(s, r.user).getAsJsonArray("cartDtoList")));
        s.route("n2/marketCart/NCartList", r -> {
            JsonObject act = need(act(s, r.num("actId", 0)), "活动"), out = new JsonObject();
            JsonArray lines = actLines(s, r.login(), i(act, "actId"));
            out.addProperty("count", pieces(lines));
            out.addProperty("goodsAmount", r2(gross(lines) - promo(s, lines)));
            out.addProperty("actTitle", nyuanTitle(act, pieces(lines)));
            out.add("cartDtoList", lines);
            return out;
        });
        // Settling an N-yuan activity: its lines become the checked ones.
        s.route("n2/marketCart/NCartCheck", r -> {
            int actId = r.num("actId", 0);
            if (actLines(s, r.login(), actId).size() == 0) throw new ApiException(StubServer.FAIL, "请先选购活动商品");
            for (JsonObject e : objects(list(r.user, "cart"))) e.addProperty("isChecked", i(line(s, e), "actId") == actId && valid(line(s, e)) ? 1 : 0);
            return "";
        });
        // Going to the cart from a coupon's goods: the lines the coupon covers become the checked ones.
        s.route("n2/marketCart/updateCartByCoupon", r -> {
            JsonObject tpl = need(s.find("coupons", "couponId", r.str("couponId")), "优惠券");
            int found = 0;
            for (JsonObject e : objects(list(r.login(), "cart"))) {
                boolean in = inScope(tpl, i(e, "goodsId")) && valid(line(s, e));
                e.addProperty("isChecked", in ? 1 : 0);
                found += in ? 1 : 0;
            }
            if (found == 0) throw new ApiException(StubServer.FAIL, "购物车中还没有可用券的商品");
            return "";
        });
    }

    static JsonArray actLines(StubServer s, JsonObject user, int actId) {
        JsonArray lines = new JsonArray();
        for (JsonObject e : objects(list(user, "cart"))) {
            JsonObject l = line(s, e);
            if (valid(l) && i(l, "actId") == actId && i(l, "goodsType") == 3) lines.add(l);
        }
        return lines;
    }

    /** CartDTO: lines in stock (an N-yuan activity's lines together) and the rest, totals of the checked ones; recommendations for all. */
    static JsonObject cart(StubServer s, JsonObject user) {
        List<JsonObject> valid = new ArrayList<>(), sorted = new ArrayList<>();
        JsonArray invalid = new JsonArray(), lines = new JsonArray(), checked = new JsonArray();
        for (JsonObject e : user == null ? new ArrayList<JsonObject>() : objects(list(user, "cart"))) {
            JsonObject l = line(s, e);
            if (valid(l)) valid.add(l);
            else invalid.add(l);
        }
        for (JsonObject l : valid)
            if (!sorted.contains(l)) for (JsonObject m : valid) if (m == l || i(l, "goodsType") == 3 && i(m, "goodsType") == 3 && i(m, "actId") == i(l, "actId")) sorted.add(m);
        for (JsonObject l : sorted) {
            if (i(l, "goodsType") == 3) {
                JsonArray group = actLines(s, user, i(l, "actId"));
                JsonObject act = act(s, i(l, "actId"));
                List<JsonObject> mates = new ArrayList<>();
                for (JsonObject m : sorted) if (i(m, "goodsType") == 3 && i(m, "actId") == i(l, "actId")) mates.add(m);
                l.addProperty("nyuanPosition", mates.indexOf(l));
                l.addProperty("nyuanchildOfGroupCount", mates.size());
                l.addProperty("isAchieved", pieces(group) >= i(act, "nnum") ? 1 : 0);
                l.addProperty("actTitle", nyuanTitle(act, pieces(group)));
            }
            lines.add(l);
            if (i(l, "isChecked") == 1) checked.add(l);
        }
        double promo = promo(s, checked), net = r2(gross(checked) - promo), free = d(cfg(s), "freeShippingAbove");
        JsonObject out = new JsonObject();
        out.add("cartDtoList", lines);
        out.add("invalidList", invalid);
        out.add("goodsDtoList", tiles(s, cfg(s).getAsJsonArray("recommendGoodsIds")));
        out.addProperty("selectedCount", checked.size());
        out.addProperty("count", lines.size());
        out.addProperty("selectedCountStr", String.valueOf(pieces(checked)));
        out.addProperty("totalGoodsMoney", net);
        out.addProperty("discount", promo);
        out.addProperty("shippingFeeTitle", net >= free ? "已满" + (int) free + "元，免运费" : "满" + (int) free + "元免运费，还差¥" + r2(free - net));
        return out;
    }
}
