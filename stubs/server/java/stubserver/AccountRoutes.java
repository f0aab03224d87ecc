// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/**
 * n3: addresses (user "addresses", keys of the app's AddressDTO), points (user "credit", ledger "pointLog"), the
 * favourites list, VIP (data "vip"; a member has vipId > 0, "endTime" yyyy-MM-dd not passed, "vipStart" in ms),
 * invitation (data "invitation"; an invited user has "inviterId") and the new-user pack (data "newUser").
 * Reward coupons are templates in "coupons" with a "kind"; the user gets them as "userCoupons".
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("n3/userAddress/userAddressList", r -> list(r.login(), "addresses"));
        // The first address, or one sent with status 1, becomes the default.
        s.route("n3/userAddress/insertUserAddress", r -> {
            JsonObject user = r.login(), a = fill(r, new JsonObject());
            a.addProperty("id", seq(s));
            list(user, "addresses").add(a);
            return mark(user, a, r.num("status", 0) == 1 || list(user, "addresses").size() == 1);
        });
        // With only id and status 1 (the list's "set default") the fields stay.
        s.route("n3/userAddress/updateUserAddress", r -> {
            JsonObject user = r.login(), a = need(byId(list(user, "addresses"), "id", r.num("id", 0)), "地址");
            if (r.str("receiverUsername") != null) fill(r, a);
            return mark(user, a, r.num("status", i(a, "status")) == 1);
        });
        s.route("n3/userAddress/deleteUserAddress", r -> {
            JsonArray all = list(r.login(), "addresses");
            JsonObject a = need(byId(all, "id", r.num("id", 0)), "地址");
            all.remove(a);
            if (i(a, "status") == 1 && all.size() > 0) all.get(0).getAsJsonObject().addProperty("status", 1);
            return "";
        });
        // The default address, else the first; 600 when there is none.
        s.route("n3/userAddress/getUserDefaultAddress", r -> {
            JsonArray all = list(r.login(), "addresses");
            if (all.size() == 0) throw new ApiException(600, "请添加收货地址");
            JsonObject a = all.get(0).getAsJsonObject();
            for (JsonObject o : objects(all)) if (i(o, "status") == 1) a = o;
            JsonObject out = address(r.user, i(a, "id"));
            out.addProperty("status", i(a, "status"));
            return out;
        });
        // Frozen points are those held by unpaid orders.
        s.route("n3/marketUserPoint/info", r -> {
            JsonObject user = r.login(), out = new JsonObject();
            int frozen = 0;
            for (JsonObject o : objects(orders(s, user))) if (i(o, "orderStatus") == NON_PAY) frozen += i(o, "usedPoint");
            out.addProperty("availablePoint", (int) d(user, "credit"));
            out.addProperty("frozenPoint", frozen);
            return out;
        });
        // Newest first; type 0 income, 1 spending, absent: all.
        s.route("n3/marketUserPoint/list", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : objects(list(r.login(), "pointLog"))) if (r.str("type") == null || i(p, "type") == r.num("type", 0)) rows.add(0, p);
            return page(rows, r, "list");
        });
        // The user's favourites (newest first) as the catalogue has them now.
        s.route("n3/marketBusiness/getUserCollect", r -> {
            List<JsonObject> favorites = objects(list(r.login(), "favorites"));
            Collections.reverse(favorites);
            JsonArray out = new JsonArray();
            for (JsonObject f : favorites) {
                JsonObject g = goods(s, i(f, "goodsId")), k = sku(g, i(f, "skuId")), c = new JsonObject();
                if (g == null) continue;
                if (k == null) k = defaultSku(g);
                StringBuilder values = new StringBuilder();
                for (JsonElement v : k.getAsJsonArray("attributeValues")) values.append(values.length() > 0 ? " " : "").append(v.getAsString());
                c.addProperty("goodsId", i(g, "goodsId"));
                c.addProperty("skuId", i(k, "skuId"));
                c.add("goodsName", g.get("goodsName"));
                c.add("goodsImg", k.has("specImg") ? k.get("specImg") : g.getAsJsonArray("images").get(0));
                c.addProperty("sellAttribute", values.toString());
                c.addProperty("shopPrice", price(s, g, k));
                c.add("marketPrice", k.get("marketPrice"));
                c.add("status", g.get("status"));
                c.addProperty("skuStockNumber", stock(s, g, k));
                out.add(c);
            }
            return out;
        });
        s.route("n3/marketVip/selectVipPackage", r -> vip(s).get("packages"));
        s.route("n3/marketVip/selectVipEquity", r -> {
            JsonObject out = new JsonObject();
            JsonArray pack = new JsonArray(), month = new JsonArray();
            for (JsonElement id : vip(s).getAsJsonArray("couponIds")) pack.add(vipCoupon(s, id.getAsInt(), null, 0, true));
            month.add(vipCoupon(s, i(vip(s), "monthCouponId"), null, 0, false));
            out.add("vipEquityList", vip(s).get("equities"));
            out.add("marketCouponInfoList", pack);
            out.add("vipCouponInfoList", month);
            return out;
        });
        s.route("n3/marketVip/selectVipInfo", r -> vipInfo(s, r.login()));
        s.route("n3/marketVip/selectVipGoods", r -> tiles(s, vip(s).getAsJsonArray("goodsIds")));
        // Priced from the package; the amount the app shows must match.
        s.route("n3/marketVip/insertVipOrder", r -> {
            JsonObject user = r.login(), p = need(byId(vip(s).getAsJsonArray("packages"), "id", r.num("vipPackageId", 0)), "套餐"), o = new JsonObject();
            double price = d(p, "actPrice") > 0 && d(p, "actPrice") < d(p, "marketPrice") ? d(p, "actPrice") : d(p, "marketPrice");
            if (r.str("payAmount") == null || Math.abs(price - Double.parseDouble(r.str("payAmount"))) > 0.001 || i(p, "vipId") != r.num("vipId", 0))
                throw new ApiException(StubServer.FAIL, "套餐价格已变动，请刷新后重试");
            o.add("vipPackageId", p.get("id"));
            o.add("vipId", p.get("vipId"));
            o.add("days", p.get("days"));
            return MarketRoutes.payOrder(s, user, "vipOrders", o, price, r.num("payType", 0), str(p, "name"));
        });
        s.route("n3/marketInvitation/index", r -> {
            JsonObject inv = s.data.getAsJsonObject("invitation"), out = new JsonObject(), who = new JsonObject();
            JsonArray registered = new JsonArray(), ordered = new JsonArray();
            for (JsonObject u : invited(s, r.user)) {
                JsonObject a = new JsonObject();
                a.add("avatar", u.get("avatar"));
                a.add("nickname", u.get("nickname"));
                registered.add(a);
                if (newUserStatus(s, u) == 2) ordered.add(a);
            }
            who.add("registerList", registered);
            who.add("orderList", ordered);
            out.add("invitationUserDto", who);
            out.addProperty("registerNum", registered.size());
            out.addProperty("orderNum", ordered.size());
            out.add("registerCoupon", coupon(s, r.user, template(s, i(inv, "registerCouponId")), null));
            out.add("orderCoupon", coupon(s, r.user, template(s, i(inv, "orderCouponId")), null));
            out.add("spuList", tiles(s, inv.getAsJsonArray("goodsIds")));
            out.add("barrageList", inv.get("barrage"));
            return out;
        });
        s.route("n3/marketInvitation/invitationShareConfig", r -> s.data.getAsJsonObject("invitation").get("share"));
        // Shares are counted in the user's "shares" (spuId 0: the page).
        s.route("n3/marketInvitation/invitationGoodsShare", r -> share(r.login(), i(need(goods(s, r.num("spuId", 0)), "商品"), "goodsId")));
        s.route("n3/marketInvitation/invitationPageShare", r -> share(r.login(), 0));
        s.route("n3/marketBase/getBanner", r ->
                need(s.data.getAsJsonObject("appConfig").getAsJsonObject("baseBanners").getAsJsonObject(String.valueOf(r.str("type"))), "广告"));
        s.route("n3/marketNewUser/selectNewUser", r -> {
            JsonObject nu = s.data.getAsJsonObject("newUser"), out = new JsonObject();
            JsonArray coupons = new JsonArray();
            double total = 0;
            for (JsonElement id : nu.getAsJsonArray("couponIds")) {
                coupons.add(coupon(s, r.user, template(s, id.getAsInt()), null));
                total += d(template(s, id.getAsInt()), "discountMoney");
            }
            out.addProperty("status", newUserStatus(s, r.user));
            out.addProperty("number", total);
            out.add("headBanner", nu.get("headBanner"));
            out.add("floorBanner", nu.get("floorBanner"));
            out.add("newUserCouponDtoList", coupons);
            out.add("newUserSpuBargainList", tiles(s, nu.getAsJsonArray("bargainGoodsIds")));
            out.add("newUserSpuRecommendList", tiles(s, nu.getAsJsonArray("recommendGoodsIds")));
            return out;
        });
        s.route("n3/marketNewUser/getNewUserCoupon", r -> {
            int status = newUserStatus(s, r.login());
            if (status != 3) throw new ApiException(StubServer.FAIL, status == 1 ? "您已领取过新人礼包" : "新人礼包仅限新用户领取");
            for (JsonElement id : s.data.getAsJsonObject("newUser").getAsJsonArray("couponIds")) grant(s, r.user, id.getAsInt());
            r.user.addProperty("newUserClaimed", true);
            return "";
        });
    }

    private static JsonObject fill(Req r, JsonObject a) throws ApiException {
        if (r.str("receiverUsername") == null || r.str("receiverUsername").trim().isEmpty()) throw new ApiException(StubServer.FAIL, "请填写收货人");
        if (r.str("telNumber") == null || !r.str("telNumber").matches("1\\d{10}")) throw new ApiException(StubServer.FAIL, "请填写正确的手机号");
        if (r.num("provinceId", 0) == 0 || r.str("detailInfo") == null || r.str("detailInfo").trim().isEmpty())
            throw new ApiException(StubServer.FAIL, "请填写完整的收货地址");
        String[] from = {"receiverUsername", "telNumber", "provinceId", "provinceName", "cityId", "cityName", "countryId", "countryName", "detailInfo"};
        String[] to = {"receiverUsername", "telnumber", "provinceId", "provincename", "cityId", "cityname", "countryId", "countryname", "detailInfo"};
        for (int n = 0; n < from.length; n++) a.add(to[n], r.params.get(from[n]));
        return a;
    }

    /** Makes a the default (the only one) or not. */
    private static String mark(JsonObject user, JsonObject a, boolean isDefault) {
        if (isDefault) for (JsonObject o : objects(list(user, "addresses"))) o.addProperty("status", 0);
        a.addProperty("status", isDefault ? 1 : 0);
        return "";
    }

    private static String share(JsonObject user, int spuId) {
        JsonObject share = new JsonObject();
        share.addProperty("spuId", spuId);
        share.addProperty("time", time(System.currentTimeMillis()));
        list(user, "shares").add(share);
        return "";
    }

    static JsonObject vip(StubServer s) {
        return s.data.getAsJsonObject("vip");
    }

    static JsonObject template(StubServer s, int couponId) {
        return s.find("coupons", "couponId", String.valueOf(couponId));
    }

    /** Adds (negative: spends) points with a ledger row, type 0 income / 1 spending. */
    static void point(JsonObject user, int point, String desc, String orderSn) {
        user.addProperty("credit", d(user, "credit") + point);
        JsonObject row = new JsonObject();
        row.addProperty("point", Math.abs(point));
        row.addProperty("type", point < 0 ? 1 : 0);
        row.addProperty("sourceDesc", desc);
        row.addProperty("orderSn", orderSn);
        row.addProperty("createTime", time(System.currentTimeMillis()));
        list(user, "pointLog").add(row);
    }

    /** Gives the user a coupon of a template (rewards: no claim window, no once-only rule). */
    static JsonObject grant(StubServer s, JsonObject user, int couponId) {
        JsonObject uc = new JsonObject();
        long now = System.currentTimeMillis();
        uc.addProperty("userCouponId", seq(s));
        uc.addProperty("couponId", couponId);
        uc.addProperty("status", 0);
        uc.addProperty("getTime", now);
        uc.addProperty("useEnd", now + i(template(s, couponId), "validDays") * 86400000L);
        userCoupons(user).add(uc);
        return uc;
    }

    /** New-user page status: 0 guest, 1 pack claimed, 2 not new (has paid an order), 3 may claim. */
    static int newUserStatus(StubServer s, JsonObject user) {
        if (user == null) return 0;
        if (user.has("newUserClaimed")) return 1;
        for (JsonObject o : objects(orders(s, user))) if (o.has("payTime")) return 2;
        return 3;
    }

    static boolean isVip(JsonObject user) {
        return i(user, "vipId") > 0 && str(user, "endTime").compareTo(time(System.currentTimeMillis()).substring(0, 10)) >= 0;
    }

    static List<JsonObject> invited(StubServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user != null) for (JsonObject u : objects(s.data.getAsJsonArray("users"))) if (i(u, "inviterId") == i(user, "userId")) out.add(u);
        return out;
    }

    /** The app's EquityDTO.MarketCouponInfoListDto of a template, with the user's coupon (uc) when held. */
    private static JsonObject vipCoupon(StubServer s, int couponId, JsonObject uc, long created, boolean unlocked) {
        JsonObject tpl = template(s, couponId), c = new JsonObject();
        for (String key : new String[]{"couponId", "name", "discountMoney", "useLimit", "useExplain", "appUrl", "isOnlyApp"}) c.add(key, tpl.get(key));
        c.add("money", tpl.get("discountMoney"));
        c.addProperty("createTime", created);
        c.addProperty("unlock", unlocked ? 1 : 0);
        c.addProperty("isUsed", uc != null && i(uc, "status") == 1 ? 1 : 0);
        return c;
    }

    /**
     * VipDTO. Benefits vest when the member looks: the vip.couponIds pack once, then one vip.monthCouponId coupon for each
     * started month from vipStart (at most 12, until endTime). Savings are the coupons used.
     */
    private static JsonObject vipInfo(StubServer s, JsonObject user) throws ApiException {
        if (!isVip(user)) throw new ApiException(StubServer.FAIL, "您还不是会员");
        JsonObject v = vip(s), out = new JsonObject();
        JsonArray pack = list(user, "vipCoupons"), months = list(user, "vipMonthCoupons"), packOut = new JsonArray(), monthOut = new JsonArray(), remarks = new JsonArray();
        if (pack.size() == 0) for (JsonElement id : v.getAsJsonArray("couponIds")) pack.add(i(grant(s, user, id.getAsInt()), "userCouponId"));
        long start = user.has("vipStart") ? user.get("vipStart").getAsLong() : System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        for (int m = 0; m < 12 && time(c.getTimeInMillis()).substring(0, 10).compareTo(str(user, "endTime")) <= 0; m++, c.add(Calendar.MONTH, 1)) {
            boolean open = c.getTimeInMillis() <= System.currentTimeMillis();
            if (open && m >= months.size()) months.add(i(grant(s, user, i(v, "monthCouponId")), "userCouponId"));
            JsonObject uc = m < months.size() ? byId(userCoupons(user), "userCouponId", months.get(m).getAsInt()) : null;
            monthOut.add(vipCoupon(s, i(v, "monthCouponId"), uc, c.getTimeInMillis(), open));
        }
        double total = 0;
        int usable = 0;
        for (JsonArray group : new JsonArray[]{pack, months}) {
            double save = 0;
            int used = 0;
            for (JsonElement id : group) {
                JsonObject uc = byId(userCoupons(user), "userCouponId", id.getAsInt());
                if (group == pack) packOut.add(vipCoupon(s, i(uc, "couponId"), uc, uc.get("getTime").getAsLong(), true));
                if (i(uc, "status") == 0) usable++;
                if (i(uc, "status") == 1) {
                    used++;
                    save += d(template(s, i(uc, "couponId")), "discountMoney");
                }
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("vipCouponRemark", group == pack ? "会员专享券" : "每月无门槛券");
            remark.addProperty("totalSave", r2(save));
            remark.addProperty("vipCouponDesc", "已使用" + used + "张");
            remarks.add(remark);
            total += save;
        }
        out.addProperty("totalSave", r2(total));
        out.addProperty("usable", usable);
        out.addProperty("usableVip", usable);
        out.add("banner", v.get("banner"));
        out.add("marketVipCouponDtoList", packOut);
        out.add("marketVipMonthCouponDtoList", monthOut);
        out.add("vipCouponRemarkDtoList", remarks);
        return out;
    }
}
