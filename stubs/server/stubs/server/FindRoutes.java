package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend (see StubServer): the Find tab's ranking lists, the game search (results,
 * suggestions, the user's search history), the user's downloaded games ("guess you want"), and the
 * Tencent store's feed (header, banners, the vertical game list, which answer code 0 as the store does)
 * with its report events.
 */
final class FindRoutes {

    private static final String BUCKET = "example-bucket-0000000000/";

    static void register(Router router, Data data) {
        // Query pageNo, pageSize, orderType (1 newest, 2 most downloaded, 3 best score), isBt (any when
        // absent or below 0), isArchive (when given), appType: the released games in that order. The
        // seed's games are all of one kind, so appType picks no subset.
        router.get("/application/app/pageAppList", request -> {
            int isBt = request.intParam("isBt", -1);
            String isArchive = request.param("isArchive");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject app : released(data)) {
                if (isBt >= 0 && intField(app, "isBt") != isBt) {
                    continue;
                }
                if (isArchive != null && !isArchive.equals(text(app, "isArchive"))) {
                    continue;
                }
                found.add(app);
            }
            sort(found, request.intParam("orderType", 2));
            return Reply.page(found, request);
        });

        // Query pageNo, pageSize, keyword, isHistory: the released games whose name or a tag holds the
        // keyword, most downloaded first; with isHistory 1 a signed-in user's history keeps the keyword.
        router.get("/search/search/searchByKeyword", request -> {
            String keyword = request.required("keyword", "缺少keyword");
            JsonObject user = data.userForToken(request.token);
            if (user != null && request.intParam("isHistory", 0) == 1) {
                String userId = text(user, "id");
                data.list("searchHistory").removeIf(h -> userId.equals(text(h, "userId")) && keyword.equals(text(h, "keyword")));
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("keyword", keyword);
                record.addProperty("searchTime", Data.now());
                data.insert("searchHistory", record);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject app : released(data)) {
                if (matches(app, keyword)) {
                    found.add(app);
                }
            }
            sort(found, 2);
            return Reply.page(found, request);
        });

        // Query tmptitle: up to 10 released games whose name holds the text, as {appName, title}.
        router.get("/search/search/suggestion", request -> {
            String text = request.param("tmptitle") == null ? "" : request.param("tmptitle").trim();
            JsonArray found = new JsonArray();
            for (JsonObject app : released(data)) {
                if (!text.isEmpty() && found.size() < 10 && contains(text(app, "appName"), text)) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("appName", text(app, "appName"));
                    suggestion.addProperty("title", text(app, "appName"));
                    found.add(suggestion);
                }
            }
            return Reply.ok(found);
        });

        // data = the signed-in user's search history, newest first (empty without a user).
        router.get("/search/search/getSearchHistory", request -> {
            JsonObject user = data.userForToken(request.token);
            List<JsonObject> found = user == null ? new ArrayList<>() : data.where("searchHistory", "userId", text(user, "id"));
            found.sort(Comparator.comparing((JsonObject h) -> text(h, "searchTime")).thenComparing(h -> h.get("id").getAsLong()).reversed());
            return Reply.ok(found);
        });

        // Clears the signed-in user's search history.
        router.post("/search/search/clearHistory", request -> {
            String userId = text(data.requireUser(request), "id");
            data.list("searchHistory").removeIf(h -> userId.equals(text(h, "userId")));
            return Reply.ok("成功");
        });

        // Query userId, pageNo, pageSize: the games the user downloaded, latest first.
        router.post("/application/app/pageAppDownload", request -> {
            List<JsonObject> downloads = data.where("appDownloads", "userId", request.required("userId", "缺少userId"));
            downloads.sort(Comparator.comparing((JsonObject d) -> text(d, "downloadTime")).reversed());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject download : downloads) {
                JsonObject app = data.byId("apps", text(download, "appId"));
                if (app != null) {
                    found.add(app);
                }
            }
            return Reply.page(found, request);
        });

        // Query page (from 0): one list of the store's vertical games, 3 a page; total_page is the last page.
        router.get("/tencent/choice/getVerticalGameList", request -> {
            List<JsonObject> all = data.list("tencentVertical");
            int size = 3;
            int page = Math.max(0, request.intParam("page", 0));
            JsonArray games = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("app_name", text(all.get(i), "packageName"));
                item.addProperty("desc", text(all.get(i), "desc"));
                games.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("games", games);
            list.addProperty("total_page", Math.max(0, (all.size() - 1) / size));
            list.addProperty("sence", 3);
            return storeReply(list);
        });

        // data = one list: the store's header banners.
        router.get("/tencent/choice/getHeaderList", request -> storeReply(banners(data, "tencentHeaders", 1)));

        // data = one list: the store's recommended banners.
        router.get("/tencent/choice/getBannerList", request -> storeReply(banners(data, "tencentBanners", 2)));

        // Body {areaId, pageId, position, type, fail, dlType, ids}: stores one report event.
        router.post("/tencent/choice/reportAreaData", request -> {
            JsonObject body = request.json();
            JsonObject event = new JsonObject();
            for (String field : new String[] {"areaId", "pageId", "position", "type", "fail", "dlType", "ids"}) {
                if (body.has(field)) {
                    event.add(field, body.get(field));
                }
            }
            event.addProperty("time", Data.now());
            data.insert("tencentReports", event);
            return Reply.ok("成功");
        });
    }

    private static JsonObject banners(Data data, String collection, int scene) {
        String base = System.getProperty("niucoo.baseUrl", "");
        JsonArray banners = new JsonArray();
        for (JsonObject record : data.list(collection)) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", text(record, "id"));
            banner.addProperty("app_name", text(record, "packageName"));
            banner.addProperty("picture_url", base + "/cos/" + BUCKET + text(record, "pictureKey"));
            banner.addProperty("game_slogan", text(record, "slogan"));
            banners.add(banner);
        }
        JsonObject list = new JsonObject();
        list.add("banners", banners);
        list.addProperty("sence", scene);
        return list;
    }

    /** The Tencent store's envelope: code 0 on success, data = a one-element list. */
    private static Reply storeReply(JsonObject list) {
        JsonArray data = new JsonArray();
        data.add(list);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "success");
        envelope.add("data", data);
        return Reply.bytes("application/json; charset=utf-8", Reply.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(JsonObject app, String keyword) {
        if (contains(text(app, "appName"), keyword)) {
            return true;
        }
        JsonElement tags = app.get("appTagList");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement tag : tags.getAsJsonArray()) {
                if (contains(text(tag.getAsJsonObject(), "name"), keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static List<JsonObject> released(Data data) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject app : data.list("apps")) {
            if (intField(app, "status") == 1 && !(intField(app, "isBooking") == 1 && text(app, "stationUrl").isEmpty())) {
                found.add(app);
            }
        }
        return found;
    }

    private static void sort(List<JsonObject> apps, int orderType) {
        if (orderType == 1) {
            apps.sort(Comparator.comparing((JsonObject a) -> text(a, "createTime")).reversed());
        } else if (orderType == 3) {
            apps.sort(Comparator.comparingInt((JsonObject a) -> intField(a, "score")).reversed());
        } else {
            apps.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(text(a, "downloadCount").isEmpty() ? "0" : text(a, "downloadCount"))).reversed());
        }
    }

    private static int intField(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
