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
            offerNewer(answer, data);
            long current = request.intParam("versionCode", 0);
            answer.addProperty("haveUpdate", answer.get("versionCode").getAsLong() > current ? 1 : 0);
            return Reply.ok(answer);
        });
    }

    /**
     * The start can be told to offer a newer version: when the system property niucoo.newestVersionCode
     * is above the newest record's code, the answer is that version, whose file is the app's
     * "appFiles" record served under /files/ (its address, size and MD5). Without it nothing changes.
     */
    private static void offerNewer(JsonObject version, Data data) {
        long code = Long.getLong("niucoo.newestVersionCode", 0L);
        JsonObject file = data.find("appFiles", "appId", version.get("id").getAsString());
        if (code <= version.get("versionCode").getAsLong() || file == null) {
            return;
        }
        version.addProperty("versionCode", code);
        version.addProperty("versionName", code + ".0");
        version.addProperty("lastUpdateContent", "新版本 " + code + ".0");
        version.addProperty("appSize", file.get("size").getAsInt() / 1024 + "KB");
        version.addProperty("md5", file.get("md5").getAsString());
        version.addProperty("stationUrl", DownloadRoutes.url(file.get("path").getAsString()));
    }
}
