package stubs.server;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.UUID;

/** Part of the stand-in backend (see StubServer): logins, tokens and the current user. */
final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router router, Data data) {
        // Body: {source, deviceId, deviceModel, versionCode, channelValue}; data = a token for the device's user.
        router.post("/user/user/loginByDeviceId", request -> {
            String deviceId = request.param("deviceId");
            deviceId = deviceId == null ? "" : deviceId;
            JsonObject user = data.find("users", "deviceId", deviceId);
            if (user == null) {
                user = newUser(data, deviceId, request.param("deviceModel"));
            }
            user.addProperty("syraniaLastLoginTime", Data.now());
            return Reply.ok(data.issueToken(user));
        });

        // The token comes from the Authorization header, else from the deviceToken or token parameter.
        router.get("/user/user/getByToken", request -> {
            String token = !request.token.isEmpty() ? request.token
                    : request.param("deviceToken") != null ? request.param("deviceToken") : request.param("token");
            JsonObject user = data.userForToken(token);
            if (user == null) {
                throw new Reply.Failure(-2, "登录已过期，请重新登录");
            }
            return Reply.ok(user);
        });

        // Trades a known token (expired or not; from the body's token/accessToken or the header) for a fresh one.
        router.post("/user/user/loginByToken", request -> {
            String token = request.param("token") != null ? request.param("token")
                    : request.param("accessToken") != null ? request.param("accessToken") : request.token;
            Data.Session session = data.tokens.remove(token);
            JsonObject user = session == null ? null : data.byId("users", session.userId);
            if (user == null) {
                throw new Reply.Failure(-2, "登录已失效，请重新登录");
            }
            return Reply.ok(data.issueToken(user));
        });

        // Query phone; data = the verification key to send back with the code.
        router.post("/push/sms/sendVerificationCode", request -> {
            String phone = request.required("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Reply.Failure(0, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String key = UUID.randomUUID().toString();
            data.smsCodes.put(phone, new Data.SmsCode(code, key));
            System.out.println("SMS code for " + phone + ": " + code);
            return Reply.ok(key);
        });

        // Body: {phone, verificationCode, verificationKey}; data = a token for the phone's user.
        router.post("/user/user/loginByPhoneAndVerificationCode", request -> {
            String phone = request.required("phone", "请输入手机号");
            String code = request.required("verificationCode", "请输入验证码");
            String key = request.param("verificationKey");
            Data.SmsCode issued = data.smsCodes.get(phone);
            if (issued == null || !issued.code.equals(code) || (key != null && !key.isEmpty() && !issued.key.equals(key))) {
                throw new Reply.Failure(0, "验证码错误");
            }
            data.smsCodes.remove(phone);
            JsonObject user = data.find("users", "phone", phone);
            if (user == null) {
                // The guest who asks becomes the phone's user; without one, a new user is made.
                JsonObject guest = data.userForToken(request.token);
                user = guest != null && guest.get("registerStatus").getAsInt() == 0 ? guest : newUser(data, null, null);
                user.addProperty("phone", phone);
                user.addProperty("displayPhone", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("registerStatus", 1);
                user.addProperty("registerType", 1);
                user.addProperty("phoneRegisterTime", Data.now());
            }
            user.addProperty("syraniaLastLoginTime", Data.now());
            return Reply.ok(data.issueToken(user));
        });
    }

    /** A new guest user (registerStatus 0) in the shape of the app's UserResponse; deviceId null: not a device's user. */
    private static JsonObject newUser(Data data, String deviceId, String deviceModel) {
        JsonObject user = data.insert("users", new JsonObject());
        user.addProperty("nick", "游客" + user.get("id").getAsString());
        user.addProperty("headImg", "");
        user.addProperty("sex", 0);
        user.addProperty("brief", "");
        user.addProperty("birth", "");
        user.addProperty("phone", "");
        user.addProperty("displayPhone", "");
        user.addProperty("registerStatus", 0);
        user.addProperty("registerType", 0);
        user.addProperty("registerTime", Data.now());
        user.addProperty("phoneRegisterTime", "");
        user.addProperty("syraniaLastLoginTime", Data.now());
        user.addProperty("isBindingQq", 0);
        user.addProperty("qqNick", "");
        user.addProperty("isRite", 0);
        user.addProperty("isDel", 0);
        user.addProperty("isSilenced", 0);
        user.addProperty("userFollowStatus", 0);
        user.addProperty("userFollowCount", 0);
        user.addProperty("userFansCount", 0);
        user.addProperty("userLikeCount", 0);
        user.addProperty("userPoints", 0);
        user.addProperty("coin", 0);
        user.addProperty("editHeadStatus", 0);
        user.addProperty("editHeadImg", "");
        user.addProperty("editHeadCount", 0);
        user.addProperty("registerApp", 1);
        if (deviceId != null) {
            user.addProperty("deviceId", deviceId);
            user.addProperty("deviceModel", deviceModel == null ? "" : deviceModel);
        }
        return user;
    }
}
