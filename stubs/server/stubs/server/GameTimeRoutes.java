package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in backend (see StubServer): the H5 game host's play-time report. The game page posts it to
 * the SDK's own report host; the SDK stand-in sends it here, to the same path.
 */
final class GameTimeRoutes {
    static void register(Router router, Data data) {
        // Body {common, gameid, gametime}: one record per report, the game's total seconds kept beside it.
        router.post("/xyxjili/gametime_report", request -> {
            JsonObject body = request.json();
            String gameId = body.has("gameid") ? body.get("gameid").getAsString() : "";
            int seconds = body.has("gametime") ? body.get("gametime").getAsInt() : 0;
            int total = seconds;
            for (JsonObject earlier : data.where("gameTimeReports", "gameid", gameId)) {
                total += earlier.get("gametime").getAsInt();
            }
            JsonObject record = new JsonObject();
            record.addProperty("gameid", gameId);
            record.addProperty("gametime", seconds);
            data.insert("gameTimeReports", record);
            JsonObject answer = new JsonObject();
            answer.addProperty("gameid", gameId);
            answer.addProperty("total", total);
            return Reply.ok(answer);
        });
    }
}
