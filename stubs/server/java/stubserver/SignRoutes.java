// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

import stubserver.StubServer.ApiException;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;

/**
 * n6/marketSign, the points ("小鱼干") page, from data "sign". Signing runs in weeks (Monday = 1): the k-th sign of a
 * week earns dayPoints[k-1] (the last entry from then on), and the sign that makes needSignDay days adds reward. A user
 * keeps "signDays" (yyyy-MM-dd) and "tasksDone" ("date/pageId"); exchanges are data "signExchanges" {id, userId, date}.
 */
final class SignRoutes {
    private SignRoutes() {
    }

    static void register(StubServer s) {
        JsonObject cfg = s.data.getAsJsonObject("sign");
        s.route("n6/marketSign/v1/index", r -> index(s, cfg, r.user));
        s.route("n6/marketSign/sign", r -> {
            JsonObject user = r.login(), out = new JsonObject();
            boolean[] week = week(user);
            int day = LocalDate.now().getDayOfWeek().getValue(), k = count(week) + 1;
            if (week[day]) throw new ApiException(StubServer.FAIL, "今天已经签到过了，明天再来吧");
            list(user, "signDays").add(LocalDate.now().toString());
            int extra = k == i(cfg, "needSignDay") ? i(cfg, "reward") : 0;
            AccountRoutes.point(user, points(cfg, k - 1) + extra, "每日签到", "");
            out.addProperty("totalSignDay", k);
            out.addProperty("point", points(cfg, k - 1));
            out.addProperty("extraPoint", extra);
            out.addProperty("tomorrowPoint", points(cfg, day == 7 ? 0 : k));
            out.addProperty("tomorrowExtraPoint", day < 7 && k + 1 == i(cfg, "needSignDay") ? i(cfg, "reward") : 0);
            return out;
        });
        s.route("n6/marketSign/exchange", r -> {
            JsonObject user = r.login(), item = need(byId(cfg.getAsJsonArray("exchanges"), "id", r.num("id", 0)), "兑换商品"), x = exchanged(s, user, item);
            if (i(cfg, "userPerDayNum") > 0 && i(x, "userToday") >= i(cfg, "userPerDayNum")) throw new ApiException(StubServer.FAIL, "今日兑换次数已用完");
            if (i(item, "perDayNum") > 0 && i(x, "userDayExchangeNum") >= i(item, "perDayNum")) throw new ApiException(StubServer.FAIL, "该商品今日已兑换");
            if (i(x, "exchangeNum") >= i(item, "num") || i(item, "dayNum") > 0 && i(x, "dayExchangeNum") >= i(item, "dayNum"))
                throw new ApiException(StubServer.FAIL, "已兑完");
            if (d(user, "credit") < i(item, "point")) throw new ApiException(StubServer.FAIL, "小鱼干不足");
            AccountRoutes.point(user, -i(item, "point"), "兑换" + str(item, "name"), "");
            if (i(item, "couponId") > 0) AccountRoutes.grant(s, user, i(item, "couponId"));
            JsonObject record = new JsonObject();
            record.add("id", item.get("id"));
            record.add("userId", user.get("userId"));
            record.addProperty("date", LocalDate.now().toString());
            list(s.data, "signExchanges").add(record);
            return "兑换成功";
        });
        // Type 0 sign, 1 browse pages (each page once a day), 2 invite friends.
        s.route("n6/marketSign/taskList", r -> {
            JsonObject user = r.login();
            boolean[] week = week(user);
            boolean today = week[LocalDate.now().getDayOfWeek().getValue()];
            JsonArray out = new JsonArray();
            for (JsonObject t : objects(cfg.getAsJsonArray("tasks"))) {
                JsonObject o = t.deepCopy();
                int type = i(t, "type"), done = 0;
                if (type == 0) {
                    o.addProperty("point", points(cfg, count(week) - (today ? 1 : 0)));
                    o.addProperty("isFinish", today ? 1 : 0);
                }
                if (type == 1) {
                    for (JsonObject page : objects(o.getAsJsonArray("list"))) {
                        boolean finished = list(user, "tasksDone").contains(new JsonPrimitive(LocalDate.now() + "/" + i(page, "id")));
                        page.addProperty("isFinish", finished ? 1 : 0);
                        if (finished) done++;
                    }
                    o.addProperty("finishNum", done);
                    o.addProperty("isFinish", done == o.getAsJsonArray("list").size() ? 1 : 0);
                }
                if (type == 2) {
                    int n = AccountRoutes.invited(s, user).size();
                    o.addProperty("hasInvitationNum", Math.min(n, i(t, "invitationNum")));
                    o.addProperty("isFinish", n >= i(t, "invitationNum") ? 1 : 0);
                }
                out.add(o);
            }
            return out;
        });
        // A browse page's countdown ended: the task's points, once a day per page.
        s.route("n6/marketSign/finishTask", r -> {
            JsonObject user = r.login(), task = null;
            for (JsonObject t : objects(cfg.getAsJsonArray("tasks")))
                if (i(t, "type") == 1 && byId(t.getAsJsonArray("list"), "id", r.num("pageId", 0)) != null) task = t;
            need(task, "任务");
            JsonPrimitive done = new JsonPrimitive(LocalDate.now() + "/" + r.num("pageId", 0));
            if (list(user, "tasksDone").contains(done)) throw new ApiException(StubServer.FAIL, "今日已完成该任务");
            list(user, "tasksDone").add(done);
            AccountRoutes.point(user, i(task, "point"), str(task, "name"), "");
            return "";
        });
        s.route("n6/marketSign/shareConfig", r -> cfg.get("share"));
        s.route("n6/marketSign/selectSpuList", r -> tiles(s, cfg.getAsJsonArray("spuGoodsIds")));
        s.route("n6/marketSign/point", r -> MarketRoutes.track(s, r, "n6/marketSign/point"));
    }

    /** Points of the (k+1)-th sign of a week. */
    private static int points(JsonObject cfg, int k) {
        JsonArray days = cfg.getAsJsonArray("dayPoints");
        return days.get(Math.max(0, Math.min(k, days.size() - 1))).getAsInt();
    }

    /** [1..7]: the user signed on that day of this week (guests: none). */
    private static boolean[] week(JsonObject user) {
        boolean[] signed = new boolean[8];
        LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        if (user != null) for (JsonElement day : list(user, "signDays")) {
            LocalDate d = LocalDate.parse(day.getAsString());
            if (!d.isBefore(monday) && !d.isAfter(today)) signed[d.getDayOfWeek().getValue()] = true;
        }
        return signed;
    }

    private static int count(boolean[] week) {
        int n = 0;
        for (boolean b : week) if (b) n++;
        return n;
    }

    /** An exchange item with its counts: exchangeNum (all), dayExchangeNum (all today), userDayExchangeNum; userToday (any item). */
    private static JsonObject exchanged(StubServer s, JsonObject user, JsonObject item) {
        JsonObject x = item.deepCopy();
        int all = 0, today = 0, mine = 0, mineAll = 0;
        for (JsonObject e : objects(list(s.data, "signExchanges"))) {
            boolean isToday = str(e, "date").equals(LocalDate.now().toString()), isMine = user != null && i(e, "userId") == i(user, "userId");
            if (isToday && isMine) mineAll++;
            if (i(e, "id") != i(item, "id")) continue;
            all++;
            if (isToday) today++;
            if (isToday && isMine) mine++;
        }
        x.addProperty("exchangeNum", all);
        x.addProperty("dayExchangeNum", today);
        x.addProperty("userDayExchangeNum", mine);
        x.addProperty("userToday", mineAll);
        return x;
    }

    /**
     * SignDTO. extraDay is the weekday on which, signing every day from now, the week reaches needSignDay (0: not this
     * week). userStatus follows the new-user status: 0 may claim the pack (or guest), 1 claimed, 2 not a new user.
     */
    private static JsonObject index(StubServer s, JsonObject cfg, JsonObject user) {
        JsonObject out = new JsonObject(), ex = new JsonObject();
        boolean[] week = week(user);
        int day = LocalDate.now().getDayOfWeek().getValue(), total = count(week), need = i(cfg, "needSignDay"), status = AccountRoutes.newUserStatus(s, user);
        boolean today = week[day];
        int left = need - total - (today ? 0 : 1);
        double credit = user == null ? 0 : d(user, "credit");
        out.addProperty("isSign", today ? 1 : 0);
        out.addProperty("totalSignDay", total);
        out.addProperty("needSingDay", need);
        out.add("reward", cfg.get("reward"));
        out.addProperty("extraDay", left >= 0 && day + left <= 7 ? day + left : 0);
        out.addProperty("todayPoint", points(cfg, today ? total - 1 : total));
        out.addProperty("tomorrowPoint", points(cfg, day == 7 ? 0 : today ? total : total + 1));
        out.addProperty("point", (int) credit);
        out.addProperty("deductMoney", r2(credit / i(cfg(s), "pointsPerYuan")));
        out.addProperty("userStatus", status == 3 ? 0 : status);
        out.add("marketHomeBannerList", cfg.get("banners"));
        out.add("baseGoodsDtoList", tiles(s, cfg.getAsJsonArray("goodsIds")));
        JsonArray days = new JsonArray(), items = new JsonArray();
        for (int n = 1; n <= 7; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", n);
            o.addProperty("isSign", week[n] ? 1 : 0);
            days.add(o);
        }
        out.add("signStatusList", days);
        int userToday = 0;
        for (JsonObject item : objects(cfg.getAsJsonArray("exchanges"))) {
            JsonObject x = exchanged(s, user, item);
            userToday = i(x, "userToday");
            items.add(x);
        }
        ex.addProperty("exchangeNum", userToday);
        ex.add("userPerDayNum", cfg.get("userPerDayNum"));
        ex.add("list", items);
        out.add("userMarketExchangeDto", ex);
        return out;
    }
}
