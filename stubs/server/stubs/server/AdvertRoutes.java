package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in backend (see StubServer): the adverts of each placement and their recorded events. */
final class AdvertRoutes {
    static void register(Router router, Data data) {
        // Query location; data = the adverts placed there, in their order.
        router.get("/recommend/advert/getShowAdByLocation", request -> {
            String location = request.required("location", "缺少广告位");
            List<JsonObject> placed = new ArrayList<>();
            for (JsonObject advert : data.where("adverts", "location", location)) {
                JsonObject shown = DiscoveryRoutes.withWebAddress(advert, "operateOpenWebUrl").deepCopy();
                shown.remove("location");
                placed.add(shown);
            }
            return Reply.ok(placed);
        });

        // Body {advertId, eventType}: 1 the advert was shown, 2 it was clicked.
        router.post("/recommend/advert/reportAreaData", request -> {
            String advertId = request.required("advertId", "缺少广告");
            if (data.byId("adverts", advertId) == null) {
                throw new Reply.Failure(0, "广告不存在");
            }
            JsonObject event = new JsonObject();
            event.addProperty("advertId", advertId);
            event.addProperty("eventType", request.intParam("eventType", 0));
            event.addProperty("deviceId", request.param("deviceId"));
            event.addProperty("time", Data.now());
            data.insert("advertEvents", event);
            return Reply.ok("");
        });
    }
}
