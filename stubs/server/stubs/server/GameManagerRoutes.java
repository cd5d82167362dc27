package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): what the game manager's tabs ask for (games by id, the user's bookings)
 * and the game lists a user made (the home page's 游戏单 tab).
 */
final class GameManagerRoutes {
    static void register(Router router, Data data) {
        // Query ids (repeated, or comma-separated): the games of those ids, in that order; unknown ids are left out.
        router.get("/application/app/getAppBaseInfoByIds", request -> {
            List<JsonObject> found = new ArrayList<>();
            String ids = request.param("ids");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject app = data.byId("apps", id.trim());
                if (app != null) {
                    found.add(app);
                }
            }
            return Reply.ok(found);
        });

        // Query pageNo, pageSize: a page of the signed-in user's bookings (appId, bookingTime), newest first.
        router.get("/application/app/bookingList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> mine = new ArrayList<>(data.where("bookings", "userId", user.get("id").getAsString()));
            java.util.Collections.reverse(mine);
            return Reply.page(mine, request);
        });

        // Query userId, pageNo, pageSize: the game lists the user made, newest first (AppAlbumBaseInfo shape).
        router.get("/application/album/pageUserAppAlbum", request -> {
            List<JsonObject> made = new ArrayList<>();
            for (JsonObject album : data.where("albums", "userId", request.required("userId", "缺少用户"))) {
                if (album.get("isDel").getAsInt() == 0) {
                    made.add(0, GameDetailRoutes.albumBase(data, album));
                }
            }
            return Reply.page(made, request);
        });
    }
}
