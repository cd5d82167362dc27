package stubs.server;

import com.google.gson.JsonObject;

/** Part of the stand-in backend (see StubServer): the push tokens of the devices. */
final class PushRoutes {
    static void register(Router router, Data data) {
        // Body {userId, deviceToken, deviceId...}: the device's push token, one record per device.
        router.post("/user/user/saveDeviceToken", request -> {
            String deviceToken = request.required("deviceToken", "缺少推送令牌");
            String deviceId = request.param("deviceId");
            JsonObject record = data.find("deviceTokens", "deviceId", deviceId == null ? "" : deviceId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("deviceId", deviceId == null ? "" : deviceId);
                data.insert("deviceTokens", record);
            }
            record.addProperty("deviceToken", deviceToken);
            record.addProperty("userId", request.param("userId"));
            return Reply.ok("");
        });
    }
}
