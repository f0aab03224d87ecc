// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiException;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/**
 * n6 free trial, from data "trials" (times yyyy-MM-dd HH:mm:ss): status 0 open until endTime, 2 ended, 1 drawn from
 * drawTime. Applications (trial "applications": userId, nickname, sex, birthday, time, result 0 pending / 1 not won /
 * 2 won) are drawn by the activity's rule: in application order every winnerEvery-th applicant wins, at most limitNum.
 * A winner claims the prize within claimDays of the draw by ordering it (the n2 order with its tryId); a comment goes
 * to trial "comments" and marks that order "commented".
 */
final class TrialRoutes {
    private TrialRoutes() {
    }

    static void register(StubServer s) {
        s.route("n6/marketTryAct/index/new", r -> {
            JsonArray open = new JsonArray();
            for (JsonObject t : trials(s)) if (status(t) == 0) open.add(tile(t, r.user));
            JsonObject out = new JsonObject();
            out.add("tryGoodsListDtoList", open);
            return out;
        });
        s.route("n6/marketTryAct/index/history", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject t : trials(s)) if (status(t) != 0) rows.add(tile(t, r.user));
            return page(rows, r, "list");
        });
        s.route("n6/marketTryAct/detail", r -> {
            JsonObject t = trial(s, r.num("id", 0)), d = tile(t, r.user), a = r.user == null ? null : application(t, r.user);
            JsonArray winners = new JsonArray();
            for (JsonObject w : objects(list(t, "applications"))) if (i(w, "result") == 2) winners.add(w.get("nickname"));
            for (String key : new String[]{"goodsId", "skuId", "goodsSubtitle", "goodsImgList", "goodsInformation", "limitNum", "endTime", "drawTime", "shareImg", "shareContent"})
                d.add(key, t.get(key));
            d.addProperty("status", status(t));
            d.addProperty("isDraw", t.has("drawn") ? 1 : 0);
            d.addProperty("isWinner", a != null && i(a, "result") == 2 ? 1 : 0);
            d.add("userNameList", winners);
            return d;
        });
        s.route("n6/marketTryAct/check", r -> check(s, r.login(), trial(s, r.num("id", 0))));
        // The application; the sex and birthday given also go to the profile.
        s.route("n6/marketTryAct/confirm", r -> {
            JsonObject user = r.login(), t = trial(s, r.num("tryId", 0)), a = new JsonObject();
            check(s, user, t);
            String birthday = r.str("birthday");
            if (r.num("sex", 0) < 1 || r.num("sex", 0) > 2 || birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*"))
                throw new ApiException(StubServer.FAIL, "请填写性别和生日");
            user.addProperty("sex", r.num("sex", 0));
            user.addProperty("birthday", birthday.substring(0, 10));
            a.add("userId", user.get("userId"));
            a.add("nickname", user.get("nickname"));
            a.addProperty("sex", r.num("sex", 0));
            a.addProperty("birthday", birthday);
            a.addProperty("time", time(System.currentTimeMillis()));
            a.addProperty("result", 0);
            list(t, "applications").add(a);
            return "";
        });
        // After applying: the other open trials the user has not applied for.
        s.route("n6/marketTryAct/confirmList", r -> {
            JsonObject user = r.login(), out = new JsonObject();
            JsonArray more = new JsonArray();
            for (JsonObject t : trials(s)) if (status(t) == 0 && application(t, user) == null) more.add(tile(t, user));
            out.add("tryGoodsListDtoList", more);
            return out;
        });
        // My trials by result: 0 pending, 1 not won, 2 won.
        s.route("n6/marketTryComment/tryPage", r -> {
            JsonObject user = r.login();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject t : trials(s)) {
                JsonObject a = application(t, user), o = order(s, user, t), m = new JsonObject();
                if (a == null || i(a, "result") != r.num("status", 0)) continue;
                m.add("tryId", t.get("id"));
                m.add("spuId", t.get("goodsId"));
                for (String key : new String[]{"skuId", "price", "shopPrice", "drawTime", "userType"}) m.add(key, t.get(key));
                m.add("goodsName", t.get("name"));
                m.add("img", t.getAsJsonArray("goodsImgList").get(0));
                m.addProperty("getStatus", o != null ? 1 : closed(t) ? 2 : 0);
                orderKeys(m, o);
                rows.add(m);
            }
            return page(rows, r, "list");
        });
        // Received trial orders not yet commented; isPop 1 once the user closed the reminder.
        s.route("n6/marketTryComment/tryPagePop", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : trials(s)) {
                JsonObject a = application(t, r.login()), o = order(s, r.user, t), p = new JsonObject();
                if (a == null || o == null || i(o, "orderStatus") != RECEIVED || o.has("commented")) continue;
                p.addProperty("isPop", a.has("popClosed") ? 1 : 0);
                p.add("tryId", t.get("id"));
                p.add("goodsName", t.get("name"));
                p.add("img", t.getAsJsonArray("goodsImgList").get(0));
                orderKeys(p, o);
                out.add(p);
            }
            return out;
        });
        s.route("n6/marketTryComment/tryPagePopClose", r -> {
            for (JsonObject t : trials(s)) {
                JsonObject o = order(s, r.login(), t);
                if (o != null && i(o, "orderId") == r.num("orderId", 0)) {
                    application(t, r.user).addProperty("popClosed", true);
                    return "";
                }
            }
            throw new ApiException(StubServer.FAIL, "订单不存在");
        });
        // The prize of a won trial; tryRecord is the number of applicants the winner beat.
        s.route("n6/marketTryComment/draw", r -> {
            JsonObject t = trial(s, r.num("tryId", 0)), a = application(t, r.login()), o = order(s, r.user, t), p = new JsonObject();
            if (a == null || i(a, "result") != 2) throw new ApiException(StubServer.FAIL, status(t) == 1 ? "很遗憾，您未中奖" : "尚未开奖");
            int winners = 0;
            for (JsonObject w : objects(list(t, "applications"))) if (i(w, "result") == 2) winners++;
            p.add("img", t.getAsJsonArray("goodsImgList").get(0));
            p.add("goodsName", t.get("name"));
            p.add("shopPrice", t.get("shopPrice"));
            p.add("skuId", t.get("skuId"));
            p.addProperty("tryRecord", list(t, "applications").size() - winners);
            p.add("startTime", t.get("drawTime"));
            p.addProperty("endTime", time(ms(str(t, "drawTime")) + i(t, "claimDays") * 86400000L));
            p.addProperty("status", status(t));
            p.addProperty("getStatus", o != null ? 1 : closed(t) ? 2 : 0);
            return p;
        });
        s.route("n6/marketTryComment/getDraw", r -> {
            if (i(prize(s, r.login(), r.num("tryId", 0)), "skuId") != r.num("skuId", 0)) throw new ApiException(StubServer.FAIL, "奖品不存在");
            return "";
        });
        s.route("n6/marketTryComment/commentIndex", r -> {
            JsonObject t = trial(s, r.num("tryId", 0)), o = commentable(s, r.login(), t, r.num("orderId", 0)), out = new JsonObject();
            JsonArray goods = new JsonArray();
            for (JsonObject item : objects(o.getAsJsonArray("items"))) {
                JsonObject g = new JsonObject(), k = sku(goods(s, i(item, "goodsId")), i(item, "skuId"));
                for (String key : new String[]{"goodsId", "goodsName", "goodsImg"}) g.add(key, item.get(key));
                g.add("orderId", o.get("orderId"));
                g.add("goodsNumber", item.get("number"));
                g.addProperty("shopPrice", (int) d(item, "shopPrice"));
                g.addProperty("marketPrice", k == null ? 0 : (int) d(k, "marketPrice"));
                g.addProperty("status", 0);
                goods.add(g);
            }
            out.add("actType", t.get("actType"));
            out.add("commentIndex", t.get("commentIndex"));
            out.add("tryCommentGoodsDtoList", goods);
            return out;
        });
        // Every goods needs a score (1..5) per rating dimension and a text; all are checked before any is kept.
        s.route("n6/marketTryComment/submitComment", r -> {
            JsonObject user = r.login();
            JsonArray query = r.params.has("tryCommentQuery") && r.params.get("tryCommentQuery").isJsonArray() ? r.params.getAsJsonArray("tryCommentQuery") : new JsonArray();
            if (query.size() == 0) throw new ApiException(StubServer.FAIL, "请填写评价");
            for (JsonObject q : objects(query)) {
                commentable(s, user, trial(s, i(q, "tryId")), i(q, "orderId"));
                if (!str(q, "commentScore").matches("[1-5](,[1-5])*") || str(q, "commentScore").split(",").length != str(q, "commentIndex").split(",").length)
                    throw new ApiException(StubServer.FAIL, "请先打分");
                if (str(q, "content").trim().isEmpty()) throw new ApiException(StubServer.FAIL, "请填写评价内容");
            }
            for (JsonObject q : objects(query)) {
                JsonObject t = trial(s, i(q, "tryId")), c = q.deepCopy();
                c.add("userId", user.get("userId"));
                c.addProperty("createTime", time(System.currentTimeMillis()));
                list(t, "comments").add(c);
                order(s, user, t).addProperty("commented", true);
            }
            return "";
        });
    }

    static List<JsonObject> trials(StubServer s) {
        List<JsonObject> all = objects(s.data.getAsJsonArray("trials"));
        for (JsonObject t : all) if (status(t) == 1 && !t.has("drawn")) draw(t);
        return all;
    }

    static JsonObject trial(StubServer s, int id) throws ApiException {
        for (JsonObject t : trials(s)) if (i(t, "id") == id) return t;
        throw new ApiException(StubServer.FAIL, "试吃活动不存在");
    }

    static int status(JsonObject t) {
        String now = time(System.currentTimeMillis());
        return now.compareTo(str(t, "endTime")) < 0 ? 0 : now.compareTo(str(t, "drawTime")) >= 0 ? 1 : 2;
    }

    private static void draw(JsonObject t) {
        int n = 0, won = 0;
        for (JsonObject a : objects(list(t, "applications"))) {
            boolean win = ++n % Math.max(1, i(t, "winnerEvery")) == 0 && won < i(t, "limitNum");
            if (win) won++;
            a.addProperty("result", win ? 2 : 1);
        }
        t.addProperty("drawn", true);
    }

    static JsonObject application(JsonObject t, JsonObject user) {
        return byId(list(t, "applications"), "userId", i(user, "userId"));
    }

    /** The user's order of the trial's prize (not cancelled), or null. */
    static JsonObject order(StubServer s, JsonObject user, JsonObject t) {
        for (JsonObject o : objects(orders(s, user)))
            if (i(o, "tryId") == i(t, "id") && i(o, "orderStatus") != SYSTEM_CANCEL && i(o, "orderStatus") != USER_CANCEL) return o;
        return null;
    }

    /** The claim window (claimDays from the draw) has passed. */
    private static boolean closed(JsonObject t) {
        return System.currentTimeMillis() > ms(str(t, "drawTime")) + i(t, "claimDays") * 86400000L;
    }

    /** The trial whose prize the user may order now: won, not ordered yet, within the claim window. */
    static JsonObject prize(StubServer s, JsonObject user, int tryId) throws ApiException {
        JsonObject t = trial(s, tryId), a = application(t, user);
        if (a == null || i(a, "result") != 2) throw new ApiException(StubServer.FAIL, "您没有可领取的试吃奖品");
        if (order(s, user, t) != null) throw new ApiException(StubServer.FAIL, "奖品已领取");
        if (closed(t)) throw new ApiException(StubServer.FAIL, "领取时间已过");
        return t;
    }

    private static String check(StubServer s, JsonObject user, JsonObject t) throws ApiException {
        if (status(t) != 0) throw new ApiException(StubServer.FAIL, "活动已结束");
        if (application(t, user) != null) throw new ApiException(StubServer.FAIL, "您已申请过该试吃");
        if (i(t, "userType") == 1 && !AccountRoutes.isVip(user)) throw new ApiException(StubServer.FAIL, "该试吃仅限会员申请");
        if (i(t, "userType") == 2 && AccountRoutes.newUserStatus(s, user) == 2) throw new ApiException(StubServer.FAIL, "该试吃仅限新用户申请");
        return "";
    }

    private static JsonObject commentable(StubServer s, JsonObject user, JsonObject t, int orderId) throws ApiException {
        JsonObject o = order(s, user, t);
        if (o == null || i(o, "orderId") != orderId) throw new ApiException(StubServer.FAIL, "订单不存在");
        if (o.has("commented")) throw new ApiException(StubServer.FAIL, "您已评价过了");
        if (i(o, "orderStatus") != RECEIVED) throw new ApiException(StubServer.FAIL, "确认收货后才能评价");
        return o;
    }

    /** TryGoodsListDtoListDto of a trial. */
    private static JsonObject tile(JsonObject t, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "price", "shopPrice", "userType"}) o.add(key, t.get(key));
        o.add("goodsImg", t.getAsJsonArray("goodsImgList").get(0));
        o.addProperty("joinNum", list(t, "applications").size());
        o.addProperty("isJoin", user != null && application(t, user) != null ? 1 : 0);
        return o;
    }

    /** orderId, orderSn, orderStatus (-1 no order, 4 commented) of the prize order. */
    private static void orderKeys(JsonObject m, JsonObject o) {
        m.addProperty("orderId", o == null ? 0 : i(o, "orderId"));
        m.addProperty("orderSn", o == null ? "" : str(o, "orderSn"));
        m.addProperty("orderStatus", o == null ? -1 : o.has("commented") ? 4 : i(o, "orderStatus"));
    }

    private static long ms(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
