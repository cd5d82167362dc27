package stubs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the stand-in backend (see StubServer): the temporary COS keys that a signed-in user's
 * uploads go out with. Each request issues new keys for that user, kept in cosKeys, valid 30 minutes.
 */
final class CommunityMediaRoutes {

    static void register(Router router, Data data) {
        router.get("/cms/csm/getCsmSignature", request -> {
            JsonObject me = data.requireUser(request);
            long now = System.currentTimeMillis() / 1000;
            JsonObject credentials = new JsonObject();
            credentials.addProperty("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
            credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            credentials.addProperty("sessionToken", UUID.randomUUID().toString());
            JsonObject keys = new JsonObject();
            keys.addProperty("userId", me.get("id").getAsString());
            keys.add("credentials", credentials);
            keys.addProperty("startTime", now);
            keys.addProperty("expiredTime", now + 1800);
            keys.addProperty("requestId", UUID.randomUUID().toString());
            data.insert("cosKeys", keys);
            return Reply.ok(keys);
        });
    }
}
