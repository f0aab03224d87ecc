// Part of the stand-in backend (stubs/server, see StubServer): not the real server, only what the app calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubserver.StubServer.ApiException;

/**
 * n3/user: login, WeChat binding and profile. A user is an object in data.users with the keys of the app's UserInfoDTO plus
 * "agreed" (latest user agreement accepted) and, after a WeChat bind, "wxOpenId"/"wxUnionId".
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(StubServer s) {
        // Stands in for the SMS gateway: the code is kept per phone and printed to the log.
        s.route("n3/user/smsCode", r -> {
            String phone = r.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiException(StubServer.FAIL, "手机号格式错误");
            String code = String.format("%04d", s.random.nextInt(10000));
            s.smsCodes.put(phone, code);
            System.out.println("[stub] SMS code for " + phone + ": " + code);
            return "";
        });
        // Logs in by SMS code; an unknown phone is registered. With openId (WeChat bind) the WeChat profile is kept.
        s.route("n3/user/login", r -> {
            String phone = r.str("mobilePhone"), code = r.str("phoneCode");
            if (code == null || !code.equals(s.smsCodes.get(phone))) throw new ApiException(StubServer.FAIL, "验证码错误");
            s.smsCodes.remove(phone);
            JsonObject user = s.find("users", "mobile", phone);
            if (user == null) {
                JsonArray users = s.data.getAsJsonArray("users");
                user = new JsonObject();
                user.addProperty("userId", StubServer.nextId(users, "userId"));
                user.addProperty("mobile", phone);
                user.addProperty("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
                users.add(user);
            }
            if (r.str("openId") != null) {
                user.addProperty("wxOpenId", r.str("openId"));
                user.addProperty("wxUnionId", r.str("unionId"));
                if (r.str("nickName") != null) user.addProperty("nickname", r.str("nickName"));
                if (r.str("headImg") != null) user.addProperty("avatar", r.str("headImg"));
            }
            return token(s, user);
        });
        // A WeChat account logs in when a user is bound to it; 402 sends the app to bind a phone.
        s.route("n3/user/isAuth", r -> {
            JsonObject user = s.find("users", "wxOpenId", String.valueOf(r.str("openId")));
            if (user == null) throw new ApiException(402, "请绑定手机号");
            return token(s, user);
        });
        // Before the SMS of a bind: the phone must not belong to another WeChat account.
        s.route("n3/user/checkBeforeCode", r -> {
            String phone = r.str("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiException(StubServer.FAIL, "手机号格式错误");
            JsonObject user = s.find("users", "mobile", phone);
            if (user != null && user.has("wxOpenId") && !user.get("wxOpenId").getAsString().equals(r.str("openId")))
                throw new ApiException(StubServer.FAIL, "该手机号已绑定其他微信");
            return "";
        });
        // Changes the fields sent: gender (kept as sex), birthday, avatar, nickname.
        s.route("n3/user/updateUserExtend", r -> {
            JsonObject user = r.login();
            if (r.num("uid", 0) != user.get("userId").getAsInt()) throw new ApiException(StubServer.FAIL, "用户不匹配");
            String nickname = r.str("nickname");
            if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 20)) throw new ApiException(StubServer.FAIL, "昵称须为1-20个字");
            if (r.str("gender") != null) user.addProperty("sex", r.num("gender", 0));
            for (String key : new String[]{"birthday", "avatar", "nickname"}) if (r.str(key) != null) user.addProperty(key, r.str(key).trim());
            return "";
        });
        // The "me" tab's icons and recommended goods (data appConfig.profileTab).
        s.route("n3/user/getUserInfoTab", r -> {
            JsonObject tab = s.data.getAsJsonObject("appConfig").getAsJsonObject("profileTab"), out = new JsonObject();
            out.add("icons", tab.get("icons"));
            out.add("goodsList", Shop.tiles(s, tab.getAsJsonArray("goodsIds")));
            return out;
        });
        // coupon and collect are counted from the user's "userCoupons" (status 0 = unused) and "favorites".
        s.route("n3/user/getUserInfo", r -> {
            JsonObject info = r.login().deepCopy();
            int coupons = 0;
            if (info.has("userCoupons")) for (JsonElement c : info.getAsJsonArray("userCoupons"))
                if (c.getAsJsonObject().get("status").getAsInt() == 0) coupons++;
            info.addProperty("coupon", coupons);
            info.addProperty("collect", info.has("favorites") ? info.getAsJsonArray("favorites").size() : 0);
            return info;
        });
        // Guests have no record to check; 400 tells a logged-in user to accept the agreement.
        s.route("n3/user/getAgreeRecord", r -> {
            if (r.user != null && !(r.user.has("agreed") && r.user.get("agreed").getAsBoolean()))
                throw new ApiException(400, "请阅读并同意最新用户协议");
            return "";
        });
        s.route("n3/user/agreeRecord", r -> {
            r.login().addProperty("agreed", true);
            return "";
        });
    }

    static JsonObject token(StubServer s, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, user);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        return result;
    }
}
