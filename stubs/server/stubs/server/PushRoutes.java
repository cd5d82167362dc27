package stubs.server;

import com.google.gson.JsonObject;

/** Part of the stand-in backend (see StubServer): the push tokens of the users' devices. */
final class PushRoutes {
    static void register(Router router, Data data) {
        // Body {userId, deviceToken}: the push token of the user's device, one record per user.
        router.post("/user/user/saveDeviceToken", request -> {
            String deviceToken = request.required("deviceToken", "缺少推送令牌");
            String userId = request.required("userId", "缺少用户id");
            JsonObject record = data.find("deviceTokens", "userId", userId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", userId);
                data.insert("deviceTokens", record);
            }
            record.addProperty("deviceToken", deviceToken);
            return Reply.ok("");
        });
    }
}
