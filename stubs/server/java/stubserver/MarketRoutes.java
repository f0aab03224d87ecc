// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Req;

import static stubserver.GoodsRoutes.objects;
import static stubserver.Shop.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * App configuration (data "appConfig": appVersion, floorWindow, baseBar, profileTab, baseBanners, installs), banners
 * (data "banners": position, type, img, appUrl), image upload, tracking points (kept in data "trackPoints", each with
 * the path it came by) and blind-box orders (data "boxes": price, firstPrice; user "boxOrders").
 */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(StubServer s) {
        JsonObject cfg = s.data.getAsJsonObject("appConfig");
        s.route("n3/marketBusiness/getAppVersion", r -> cfg.get("appVersion"));
        s.route("n3/marketBusiness/getFloorWindow", r -> cfg.get("floorWindow"));
        s.route("n3/marketBusiness/getBaseBar", r -> cfg.get("baseBar"));
        s.route("n3/marketBusiness/firstApp", r -> {
            cfg.addProperty("installs", i(cfg, "installs") + 1);
            return "";
        });
        s.route("n6/banner/showBanner", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : objects(s.data.getAsJsonArray("banners")))
                if (i(b, "position") == r.num("position", 0) && i(b, "type") == r.num("type", 0)) out.add(b);
            return out;
        });
        // Keeps the file in memory; the answer's url is served by this server.
        s.route("n6/image/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0 || r.str("route") == null) throw new ApiException(StubServer.FAIL, "请选择要上传的文件");
            String head = new String(file, 0, Math.min(12, file.length), ISO_8859_1);
            JsonObject out = new JsonObject();
            out.addProperty("url", s.store(file, head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00ff\u00d8") ? "jpg" : head.contains("ftyp") ? "mp4" : "bin"));
            return out;
        });
        s.route("n6/point/add", r -> track(s, r, "n6/point/add"));
        s.route("n6/marketBox/addOrder", r -> box(s, r, r.num("rechargeId", 0), false));
        // The first draw of a box at its firstPrice, once a user has paid for one no more.
        s.route("n6/marketBox/addFirstDrawOrder", r -> box(s, r, r.num("boxId", 0), true));
    }

    static String track(StubServer s, Req r, String path) {
        JsonObject point = r.params.deepCopy();
        point.addProperty("path", path);
        point.addProperty("userId", r.user == null ? 0 : i(r.user, "userId"));
        point.addProperty("receiveTime", System.currentTimeMillis());
        list(s.data, "trackPoints").add(point);
        return "";
    }

    private static JsonObject box(StubServer s, Req r, int boxId, boolean first) throws Exception {
        JsonObject user = r.login(), box = need(byId(s.data.getAsJsonArray("boxes"), "id", boxId), "盲盒"), o = new JsonObject();
        for (JsonObject b : objects(list(user, "boxOrders")))
            if (first && b.has("first") && i(b, "status") == 1) throw new ApiException(StubServer.FAIL, "首抽优惠已使用");
        o.addProperty("boxId", boxId);
        if (first) o.addProperty("first", true);
        return payOrder(s, user, "boxOrders", o, d(box, first ? "firstPrice" : "price"), r.num("payType", 0), str(box, "name"));
    }

    /**
     * Records order o in user[key], to be paid outside the app (payType 2 Alipay, 3 WeChat); with no payment service
     * it stays unpaid (status 0). Answers as the app's PayOrderDTO: the order and what the payment SDK is called with.
     */
    static JsonObject payOrder(StubServer s, JsonObject user, String key, JsonObject o, double amount, int payType, String subject) throws Exception {
        if (payType != 2 && payType != 3) throw new ApiException(StubServer.FAIL, "请选择支付方式");
        long now = System.currentTimeMillis();
        int id = seq(s);
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id;
        o.addProperty("orderId", id);
        o.addProperty("orderSn", sn);
        o.addProperty("amount", amount);
        o.addProperty("payType", payType);
        o.addProperty("status", 0);
        o.addProperty("createTime", time(now));
        list(user, key).add(o);
        JsonObject out = new JsonObject(), sdk = new JsonObject();
        if (payType == 2) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", sn);
            biz.addProperty("total_amount", String.format("%.2f", amount));
            biz.addProperty("subject", subject);
            sdk.addProperty("app_id", str(cfg(s), "alipayAppId"));
            sdk.addProperty("biz_content", biz.toString());
            sdk.addProperty("charset", "utf-8");
            sdk.addProperty("method", "alipay.trade.app.pay");
            sdk.addProperty("timestamp", time(now));
            sdk.addProperty("version", "1.0");
            StringBuilder text = new StringBuilder();
            for (String k : sdk.keySet()) text.append(k).append('=').append(URLEncoder.encode(str(sdk, k), "UTF-8")).append('&');
            out.addProperty("aliPay", text + "sign_type=MD5&sign=" + s.sign(sdk));
        } else {
            sdk = cfg(s).getAsJsonObject("wechat").deepCopy();
            sdk.addProperty("prepayid", "wx" + sn);
            sdk.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            sdk.addProperty("timestamp", now / 1000);
            sdk.addProperty("package", "Sign=WXPay");
            sdk.addProperty("sign", s.sign(sdk).toUpperCase());
            out.add("wechat", sdk);
        }
        out.addProperty("payType", payType);
        out.addProperty("orderId", id);
        out.addProperty("userMoney", d(user, "balance"));
        return out;
    }
}
