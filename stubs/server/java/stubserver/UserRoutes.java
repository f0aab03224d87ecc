package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubserver.StubServer.ApiException;

/**
 * n3/user: the login path. A user is an object in data.users with the keys of the app's UserInfoDTO plus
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
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, user);
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            return result;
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
}
