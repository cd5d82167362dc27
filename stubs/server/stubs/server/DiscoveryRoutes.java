package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend (see StubServer): game discovery. The recommend service's positions (the
 * tabs and buttons a screen is configured by, children of a parent position) and the content placed on
 * them, tags, the game search (by tag, newest, default keyword), upcoming games with the user's booking
 * state, albums' games, games by package name, and the Tencent store's choice strip. Each picture the seed
 * names (games' icons and screenshots, album and content covers, positions' icons, the Tencent store's pictures,
 * posts' pictures) is served from the file store as a small solid PNG of its own colour.
 */
final class DiscoveryRoutes {

    /** The seed's fields that name pictures by their file id in the bucket (a list of ids where comma-separated). */
    private static final String[][] PICTURE_IDS = {{"apps", "iconId"}, {"apps", "pictrueIds"}, {"apps", "coverId"},
            {"albums", "coverId"}, {"contents", "pictureId"}, {"positions", "selectedIconId"}, {"positions", "unselectedIconId"},
            {"tencentHeaders", "pictureKey"}, {"tencentBanners", "pictureKey"}};
    private static final String[] POST_PICTURES = {"pic1", "pic2", "pic3", "pic4", "pic5", "pic6", "pic7", "pic8", "pic9", "videoCover1"};

    static void register(Router router, Data data) {
        for (String[] field : PICTURE_IDS) {
            for (JsonObject record : data.list(field[0])) {
                for (String id : text(record, field[1]).split(",")) {
                    if (!id.isEmpty() && !id.equals("0")) {
                        picture(data, "example-bucket-0000000000/" + id);
                    }
                }
            }
        }
        // The seed's web addresses (positions' remarks, contents' and adverts' pages) are paths in the file store
        // on this server: each is served as a small page titled by its record.
        for (String[] web : new String[][] {{"positions", "remark", "name"}, {"contents", "content", "title"}, {"adverts", "operateOpenWebUrl", "title"}}) {
            for (JsonObject record : data.list(web[0])) {
                String address = text(record, web[1]);
                if (address.startsWith("/cos/")) {
                    String title = text(record, web[2]);
                    data.files.put(address.substring(5), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                    data.fileTypes.put(address.substring(5), "text/html; charset=utf-8");
                }
            }
        }

        // Query name, parentId: the child positions of parentId in their order (name, when given, filters).
        router.get("/recommend/position/list", request -> {
            String parentId = request.param("parentId") == null ? "" : request.param("parentId");
            String name = request.param("name") == null ? "" : request.param("name");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject position : data.where("positions", "parentId", parentId)) {
                if (name.isEmpty() || text(position, "name").contains(name)) {
                    found.add(withWebAddress(position, "remark"));
                }
            }
            found.sort(Comparator.comparingInt(p -> p.get("sortNum").getAsInt()));
            return Reply.ok(found);
        });

        // Body {id}: counts a view of a position.
        router.post("/recommend/position/addViewCount", request -> count(data, "positions", request));

        // Query positionId, pageNo, pageSize: the content placed on a position, in its order.
        router.get("/recommend/content/page", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject content : data.where("contents", "positionId", request.required("positionId", "缺少positionId"))) {
                found.add(withWebAddress(content, "content"));
            }
            found.sort(Comparator.comparingInt(c -> c.get("sortNum").getAsInt()));
            return Reply.page(found, request);
        });

        // Body {id}: counts a view of a content.
        router.post("/recommend/content/addViewCount", request -> count(data, "contents", request));

        // Query type: the tags of that type, in their order.
        router.get("/application/appTag/listByType", request -> {
            List<JsonObject> found = new ArrayList<>(data.where("appTags", "type", request.required("type", "缺少type")));
            found.sort(Comparator.comparingInt(t -> t.get("sortNum").getAsInt()));
            return Reply.ok(found);
        });

        // data = the hot tags, in their order.
        router.get("/application/appTag/hotTag", request -> {
            List<JsonObject> found = new ArrayList<>(data.where("appTags", "isHot", "1"));
            found.sort(Comparator.comparingInt(t -> t.get("sortNum").getAsInt()));
            return Reply.ok(found);
        });

        // data = every tag, grouped by its type (typeName from the seed's tagTypes), in order.
        router.get("/application/appTag/getAllTag", request -> {
            JsonArray groups = new JsonArray();
            for (JsonObject type : data.list("tagTypes")) {
                JsonObject group = new JsonObject();
                group.addProperty("id", type.get("id").getAsInt());
                group.addProperty("typeName", text(type, "name"));
                JsonArray tags = new JsonArray();
                for (JsonObject tag : data.where("appTags", "type", text(type, "id"))) {
                    tags.add(tag);
                }
                group.add("tagList", tags);
                groups.add(group);
            }
            return Reply.ok(groups);
        });

        // data = the keyword with the greatest weight; code 0 when there is none.
        router.get("/search/search/getDefaultKeyword", request -> {
            JsonObject best = null;
            for (JsonObject keyword : data.list("searchKeywords")) {
                if (best == null || keyword.get("weight").getAsInt() > best.get("weight").getAsInt()) {
                    best = keyword;
                }
            }
            if (best == null) {
                throw new Reply.Failure(0, "没有默认搜索词");
            }
            return Reply.ok(text(best, "keyword"));
        });

        // Body {pageNo, pageSize, tagIds, sortType[, isBt]}: the released games carrying any of the tags;
        // sortType 1 newest first, 2 most downloaded first, 3 best score first.
        router.post("/search/search/searchByTagIds", request -> {
            JsonObject body = request.json();
            Set<String> tagIds = new HashSet<>();
            if (body.has("tagIds")) {
                for (JsonElement id : body.getAsJsonArray("tagIds")) {
                    tagIds.add(id.getAsString());
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject app : released(data)) {
                for (JsonElement tag : app.getAsJsonArray("appTagList")) {
                    if (tagIds.contains(text(tag.getAsJsonObject(), "id"))) {
                        found.add(app);
                        break;
                    }
                }
            }
            sort(found, request.intParam("sortType", 2));
            return Reply.page(found, request.intParam("pageNo", 1), request.intParam("pageSize", 10));
        });

        // Query pageNo, pageSize: the released games, newest first.
        router.get("/search/search/searchNewApp", request -> {
            List<JsonObject> found = released(data);
            sort(found, 1);
            return Reply.page(found, request);
        });

        // Query pageNo, pageSize: the upcoming games (bookable, nothing to download yet), soonest first,
        // each with userBookingStatus 1 when the signed-in user booked it.
        router.get("/application/app/pageBookingAppList", request -> {
            JsonObject user = data.userForToken(request.token);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject app : data.list("apps")) {
                if (app.get("isBooking").getAsInt() == 1 && text(app, "stationUrl").isEmpty() && text(app, "outsideStationUrl").isEmpty()) {
                    JsonObject row = app.deepCopy();
                    row.addProperty("userBookingStatus", user != null && booked(data, text(user, "id"), text(app, "id")) ? 1 : 0);
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing(a -> text(a, "bookingDate")));
            return Reply.page(found, request);
        });

        // Query appId: the game's base info.
        router.post("/application/app/getAppBaseInfo", request -> {
            JsonObject app = data.byId("apps", request.required("appId", "缺少appId"));
            if (app == null) {
                throw new Reply.Failure(0, "游戏不存在");
            }
            return Reply.ok(app);
        });

        // Body: a JSON array of package names; the games with those packages, in the array's order (isArchive=1: only
        // the games whose saves go to the cloud).
        router.post("/application/app/isHasByPackageName", request -> {
            boolean archiveOnly = request.intParam("isArchive", 0) == 1;
            List<JsonObject> found = new ArrayList<>();
            String text = new String(request.body, java.nio.charset.StandardCharsets.UTF_8).trim();
            if (text.startsWith("[")) {
                for (JsonElement name : com.google.gson.JsonParser.parseString(text).getAsJsonArray()) {
                    JsonObject app = data.find("apps", "packageName", name.getAsString());
                    if (app != null && (!archiveOnly || app.has("isArchive") && app.get("isArchive").getAsInt() == 1)) {
                        found.add(app);
                    }
                }
            }
            return Reply.ok(found);
        });

        // data = one list: the Tencent store's choice strip (games by package name).
        router.get("/tencent/choice/getHorizontallyGameList", request -> {
            JsonArray games = new JsonArray();
            for (JsonObject game : data.list("tencentChoice")) {
                JsonObject item = new JsonObject();
                item.addProperty("app_name", text(game, "packageName"));
                item.addProperty("desc", text(game, "desc"));
                games.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("games", games);
            list.addProperty("total_page", 1);
            list.addProperty("sence", 1);
            JsonArray answer = new JsonArray();
            answer.add(list);
            return Reply.ok(answer);
        });
    }

    private static Reply count(Data data, String collection, Request request) {
        JsonObject record = data.byId(collection, request.required("id", "缺少id"));
        if (record == null) {
            throw new Reply.Failure(0, "不存在");
        }
        record.addProperty("viewCount", (record.has("viewCount") ? record.get("viewCount").getAsLong() : 0) + 1);
        return Reply.ok("成功");
    }

    private static List<JsonObject> released(Data data) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject app : data.list("apps")) {
            if (app.get("status").getAsInt() == 1 && !(app.get("isBooking").getAsInt() == 1 && text(app, "stationUrl").isEmpty())) {
                found.add(app);
            }
        }
        return found;
    }

    private static void sort(List<JsonObject> apps, int sortType) {
        if (sortType == 1) {
            apps.sort(Comparator.comparing((JsonObject a) -> text(a, "createTime")).reversed());
        } else if (sortType == 3) {
            apps.sort(Comparator.comparingInt((JsonObject a) -> a.get("score").getAsInt()).reversed());
        } else {
            apps.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(text(a, "downloadCount"))).reversed());
        }
    }

    private static boolean booked(Data data, String userId, String appId) {
        for (JsonObject booking : data.where("bookings", "userId", userId)) {
            if (text(booking, "appId").equals(appId)) {
                return true;
            }
        }
        return false;
    }

    /** The record as answered: a web address of this server ("/...") under the server's own base URL. */
    static JsonObject withWebAddress(JsonObject record, String field) {
        String address = text(record, field);
        if (!address.startsWith("/")) {
            return record;
        }
        JsonObject answered = record.deepCopy();
        answered.addProperty(field, System.getProperty("niucoo.baseUrl", "") + address);
        return answered;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The posts' pictures that the seed names by their path on this server are served there and get the server's whole address. */
    static void link(Data data) {
        for (JsonObject post : data.list("posts")) {
            for (String field : POST_PICTURES) {
                String address = text(post, field);
                if (address.startsWith("/cos/")) {
                    picture(data, address.substring(5));
                    post.addProperty(field, System.getProperty("niucoo.baseUrl") + address);
                }
            }
        }
    }

    private static void picture(Data data, String key) {
        if (!data.files.containsKey(key)) {
            data.files.put(key, png(key.hashCode()));
            data.fileTypes.put(key, "image/png");
        }
    }

    static byte[] png(int seed) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
