package stubs.server;

import com.google.gson.JsonObject;

/** Part of the stand-in backend (see StubServer): the app's own version record. */
final class AppRoutes {

    static void register(Router router, Data data) {
        // data = the newest appVersions record (AppInfo shape) with haveUpdate 1 when it is newer than
        // the versionCode parameter the request carries; null when there is no record.
        router.get("/application/app/getNewestVersion", request -> {
            JsonObject newest = null;
            for (JsonObject version : data.list("appVersions")) {
                if (newest == null || version.get("versionCode").getAsLong() > newest.get("versionCode").getAsLong()) {
                    newest = version;
                }
            }
            if (newest == null) {
                return Reply.ok(null);
            }
            JsonObject answer = newest.deepCopy();
            long current = request.intParam("versionCode", 0);
            answer.addProperty("haveUpdate", newest.get("versionCode").getAsLong() > current ? 1 : 0);
            return Reply.ok(answer);
        });
    }
}
