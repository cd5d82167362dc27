/*
 * Registers the game-detail, favourite, share, gift-code, browse-history, booking, game-list and
 * CMS routes on the Router, and each reads and changes the collections held in Data. Detail
 * answers are deep copies of the stored record, with per-user marks added by linear scans of the
 * collects, bookings and giftCodes lists; a caller without a valid token has those marks looked up
 * under an empty user id. A gift code is taken from the front of the gift's codes array the first
 * time a user asks, then stored so that later requests return the same code. When a signed-in user
 * opens a game's detail, any earlier view of that game is removed and a new one is appended, and
 * the history pages read the views from the end so the newest come first.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): a game's detail (with the user's favourite and
 * booking marks and gifts), favourites, shares, gift codes (handed out once per user), the user's
 * browse history (a view is recorded when a signed-in user opens a detail), bookings, and the CMS
 * node that holds a cover video's address.
 */
final class GameDetailRoutes {

    static void register(Router router, Data data) {
        // Query appId; data = the app (AppInfo shape) as the asking user sees it.
        router.get("/application/app/getAppDetail", request -> {
            JsonObject app = data.byId("apps", request.required("appId", "缺少appId"));
            if (app == null) {
                throw new Reply.Failure(0, "游戏不存在");
            }
            JsonObject user = data.userForToken(request.token);
            String userId = user == null ? "" : user.get("id").getAsString();
            JsonObject answer = app.deepCopy();
            JsonObject collect = findCollect(data, userId, 1, app.get("id").getAsString());
            answer.addProperty("userCollectStatus", collect == null ? 0 : 1);
            answer.addProperty("collectId", collect == null ? null : collect.get("id").getAsString());
            answer.addProperty("userBookingStatus", findBooking(data, userId, app.get("id").getAsString()) == null ? 0 : 1);
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : data.where("gifts", "appId", app.get("id").getAsString())) {
                JsonObject shown = gift.deepCopy();
                shown.remove("codes");
                JsonObject mine = findGiftCode(data, userId, gift.get("id").getAsString());
                shown.addProperty("userGiftStatus", mine == null ? 0 : 1);
                shown.addProperty("code", mine == null ? null : mine.get("code").getAsString());
                gifts.add(shown);
            }
            answer.add("appGiftList", gifts);
            answer.addProperty("hasGift", gifts.size() > 0 ? 1 : 0);
            // bravimexCount: how many users have a shown wall post on the game.
            Set<String> recommenders = new HashSet<>();
            for (JsonObject post : data.where("bravimexWalls", "subjectId", app.get("id").getAsString())) {
                if (post.get("status").getAsInt() == 1) {
                    recommenders.add(post.get("userId").getAsString());
                }
            }
            answer.addProperty("bravimexCount", recommenders.size());
            // commentCount: the game's published comments (not replies), as the rating statistics count them.
            answer.addProperty("commentCount", String.valueOf(CommentRoutes.publishedComments(data, "0", app.get("id").getAsString()).size()));
            if (user != null) {
                recordView(data, userId, app.get("id").getAsString());
            }
            return Reply.ok(answer);
        });

        // Body {type (1 game, 2 game list, 3 community post), appId, collectTime}; data = the new favourite's id.
        router.post("/application/shareCollect/collect", request -> {
            JsonObject user = data.requireUser(request);
            String userId = user.get("id").getAsString();
            String appId = request.required("appId", "缺少appId");
            int type = request.intParam("type", 1);
            JsonObject collect = findCollect(data, userId, type, appId);
            if (collect != null && type == 3) {
                throw new Reply.Failure(0, "已经收藏过了");
            }
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("userId", userId);
                collect.addProperty("type", type);
                collect.addProperty("appId", appId);
                collect.addProperty("collectTime", request.param("collectTime") == null ? Data.now() : request.param("collectTime"));
                data.insert("collects", collect);
            }
            return Reply.ok(collect.get("id").getAsString());
        });

        // Body {collectIds: "id1,id2"}: removes the user's own favourites among them.
        router.post("/application/shareCollect/cancelCollect", request -> {
            JsonObject user = data.requireUser(request);
            List<String> ids = ids(request.required("collectIds", "缺少collectIds"));
            data.list("collects").removeIf(c -> ids.contains(c.get("id").getAsString())
                    && c.get("userId").getAsString().equals(user.get("id").getAsString()));
            return Reply.ok("取消收藏成功");
        });

        // Body {type, appId, shareTime}: counts a share of the app (type 3: of the community post).
        router.post("/application/shareCollect/share", request -> {
            JsonObject app = data.byId("3".equals(request.param("type")) ? "posts" : "apps", request.required("appId", "缺少appId"));
            if (app != null) {
                long count = app.has("shareCount") && !app.get("shareCount").isJsonNull() ? app.get("shareCount").getAsLong() : 0;
                if ("3".equals(request.param("type"))) {
                    app.addProperty("shareCount", count + 1);
                } else {
                    app.addProperty("shareCount", String.valueOf(count + 1));
                }
            }
            return Reply.ok("分享成功");
        });

        // Query packsId (a gift id); data = the user's code, handed out once and then repeated.
        router.post("/application/appGift/getAppGiftCode", request -> {
            JsonObject user = data.requireUser(request);
            String userId = user.get("id").getAsString();
            JsonObject gift = data.byId("gifts", request.required("packsId", "缺少礼包id"));
            if (gift == null) {
                throw new Reply.Failure(0, "礼包不存在");
            }
            JsonObject mine = findGiftCode(data, userId, gift.get("id").getAsString());
            if (mine == null) {
                JsonArray codes = gift.getAsJsonArray("codes");
                if (codes == null || codes.size() == 0) {
                    throw new Reply.Failure(0, "礼包已领完");
                }
                mine = new JsonObject();
                mine.addProperty("giftId", gift.get("id").getAsString());
                mine.addProperty("userId", userId);
                mine.addProperty("code", codes.remove(0).getAsString());
                data.insert("giftCodes", mine);
                gift.addProperty("useNum", gift.get("useNum").getAsInt() + 1);
            }
            return Reply.ok(mine.get("code").getAsString());
        });

        // Query pageNo, pageSize; data = a page of the user's views, newest first (AppUserHistory shape).
        router.post("/application/app/pageHistory", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> mine = new ArrayList<>();
            String today = Data.now().substring(0, 10);
            List<JsonObject> views = data.where("browses", "userId", user.get("id").getAsString());
            for (int i = views.size() - 1; i >= 0; i--) {
                JsonObject view = views.get(i).deepCopy();
                view.addProperty("isToday", view.get("viewTime").getAsString().startsWith(today));
                view.add("app", data.byId("apps", view.get("appId").getAsString()));
                mine.add(view);
            }
            return Reply.page(mine, request);
        });

        // Body {browseIds: "id1,id2,"}: removes those of the user's views.
        router.post("/application/app/deleteBrowse", request -> {
            JsonObject user = data.requireUser(request);
            List<String> ids = ids(request.required("browseIds", "请选择要删除的记录"));
            data.list("browses").removeIf(b -> ids.contains(b.get("id").getAsString())
                    && b.get("userId").getAsString().equals(user.get("id").getAsString()));
            return Reply.ok("删除成功");
        });

        // Removes all of the user's views.
        router.post("/application/app/clearBrowse", request -> {
            JsonObject user = data.requireUser(request);
            data.list("browses").removeIf(b -> b.get("userId").getAsString().equals(user.get("id").getAsString()));
            return Reply.ok("清空成功");
        });

        // Body {appId, bookingTime}: books an upcoming game for the user.
        router.post("/application/app/booking", request -> {
            JsonObject user = data.requireUser(request);
            String appId = request.required("appId", "缺少appId");
            JsonObject app = data.byId("apps", appId);
            if (app == null || app.get("isBooking").getAsInt() != 1) {
                throw new Reply.Failure(0, "该游戏不可预约");
            }
            if (findBooking(data, user.get("id").getAsString(), appId) == null) {
                JsonObject booking = new JsonObject();
                booking.addProperty("userId", user.get("id").getAsString());
                booking.addProperty("appId", appId);
                booking.addProperty("bookingTime", request.param("bookingTime"));
                data.insert("bookings", booking);
                app.addProperty("bookingCount", String.valueOf(Long.parseLong(app.get("bookingCount").getAsString()) + 1));
            }
            return Reply.ok("预约成功");
        });

        // Query appId: cancels the user's booking.
        router.post("/application/app/cancelBooking", request -> {
            JsonObject user = data.requireUser(request);
            String appId = request.required("appId", "缺少appId");
            JsonObject booking = findBooking(data, user.get("id").getAsString(), appId);
            if (booking != null) {
                data.list("bookings").remove(booking);
                JsonObject app = data.byId("apps", appId);
                app.addProperty("bookingCount", String.valueOf(Long.parseLong(app.get("bookingCount").getAsString()) - 1));
            }
            return Reply.ok("取消预约成功");
        });

        // Query appId; data = whether the user booked the game.
        router.get("/application/app/getUserBookingStatus", request -> {
            JsonObject user = data.requireUser(request);
            return Reply.ok(findBooking(data, user.get("id").getAsString(), request.required("appId", "缺少appId")) != null);
        });

        // Query type (1 games, 2 game lists, 3 posts), pageNo, pageSize; data = a page of the user's favourites,
        // newest first (AppUserHistory shape, the game under app, the list under appAlbum).
        router.get("/application/shareCollect/collectPageList", request -> {
            JsonObject user = data.requireUser(request);
            int type = request.intParam("type", 1);
            if (type == 3) {
                return Reply.page(CommunityRoutes.collectViews(data, user.get("id").getAsString(), user), request);
            }
            return Reply.page(collects(data, user.get("id").getAsString(), type), request);
        });

        // Query id; data = the game list (AppAlbumInfo shape) as the asking user sees it.
        router.get("/application/album/getDetail", request -> {
            JsonObject album = data.byId("albums", request.required("id", "缺少id"));
            if (album == null) {
                throw new Reply.Failure(0, "游戏单不存在");
            }
            JsonObject user = data.userForToken(request.token);
            String userId = user == null ? "" : user.get("id").getAsString();
            JsonObject answer = album.deepCopy();
            JsonObject author = data.byId("users", album.get("userId").getAsString());
            answer.addProperty("author", author == null ? "" : author.get("nick").getAsString());
            answer.addProperty("headImg", author == null ? "" : author.get("headImg").getAsString());
            answer.addProperty("likeCount", String.valueOf(likes(data, album).size()));
            answer.addProperty("userLikeStatus", likes(data, album).contains(userId) ? 1 : 0);
            JsonObject collect = findCollect(data, userId, 2, album.get("id").getAsString());
            answer.addProperty("userCollectStatus", collect == null ? 0 : 1);
            answer.addProperty("collectId", collect == null ? null : collect.get("id").getAsString());
            return Reply.ok(answer);
        });

        // Query albumId; data = the list's base info with its games under appList.
        router.get("/application/album/getAppBaseInfoList", request -> {
            JsonObject album = data.byId("albums", request.required("albumId", "缺少albumId"));
            if (album == null) {
                throw new Reply.Failure(0, "游戏单不存在");
            }
            return Reply.ok(albumBase(data, album));
        });

        // Query id: the user likes the game list (once).
        router.post("/application/album/like", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject album = data.byId("albums", request.required("id", "缺少id"));
            if (album == null) {
                throw new Reply.Failure(0, "游戏单不存在");
            }
            JsonArray likes = album.getAsJsonArray("likeUserIds");
            if (!likes(data, album).contains(user.get("id").getAsString())) {
                likes.add(user.get("id").getAsString());
            }
            return Reply.ok("点赞成功");
        });

        // Query id: the user takes the like back.
        router.post("/application/album/cancelLike", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject album = data.byId("albums", request.required("id", "缺少id"));
            if (album == null) {
                throw new Reply.Failure(0, "游戏单不存在");
            }
            JsonArray likes = album.getAsJsonArray("likeUserIds");
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (likes.get(i).getAsString().equals(user.get("id").getAsString())) {
                    likes.remove(i);
                }
            }
            return Reply.ok("取消点赞成功");
        });

        // Query id, path; data = the CMS node, its file address under contextApp.url.
        router.get("/cms/node/getByIdAndPath", request -> {
            JsonObject node = data.byId("cmsNodes", request.required("id", "缺少id"));
            if (node == null) {
                throw new Reply.Failure(0, "内容不存在");
            }
            return Reply.ok(node);
        });
    }

    private static List<String> likes(Data data, JsonObject album) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : album.getAsJsonArray("likeUserIds")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /** The list as list rows show it (AppAlbumBaseInfo shape, the record's own fields too), its games under appList. */
    static JsonObject albumBase(Data data, JsonObject album) {
        if (album == null) {
            return null;
        }
        JsonObject base = album.deepCopy();
        base.remove("appIds");
        base.remove("likeUserIds");
        JsonObject author = album.has("userId") ? data.byId("users", album.get("userId").getAsString()) : null;
        if (author != null) {
            base.addProperty("author", author.get("nick").getAsString());
            base.addProperty("headImg", author.get("headImg").getAsString());
        }
        if (album.has("likeUserIds")) {
            base.addProperty("likeCount", String.valueOf(likes(data, album).size()));
        }
        JsonArray games = new JsonArray();
        for (String appId : ids(album.has("appIds") ? album.get("appIds").getAsString() : "")) {
            JsonObject app = data.byId("apps", appId);
            if (app != null) {
                games.add(app);
            }
        }
        base.add("appList", games);
        return base;
    }

    private static void recordView(Data data, String userId, String appId) {
        data.list("browses").removeIf(b -> b.get("userId").getAsString().equals(userId) && b.get("appId").getAsString().equals(appId));
        JsonObject view = new JsonObject();
        view.addProperty("userId", userId);
        view.addProperty("appId", appId);
        view.addProperty("type", 1);
        view.addProperty("viewTime", Data.now());
        data.insert("browses", view);
    }

    private static JsonObject findCollect(Data data, String userId, int type, String appId) {
        for (JsonObject c : data.where("collects", "userId", userId)) {
            if (c.get("type").getAsInt() == type && c.get("appId").getAsString().equals(appId)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject findBooking(Data data, String userId, String appId) {
        for (JsonObject b : data.where("bookings", "userId", userId)) {
            if (b.get("appId").getAsString().equals(appId)) {
                return b;
            }
        }
        return null;
    }

    private static JsonObject findGiftCode(Data data, String userId, String giftId) {
        for (JsonObject g : data.where("giftCodes", "userId", userId)) {
            if (g.get("giftId").getAsString().equals(giftId)) {
                return g;
            }
        }
        return null;
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private GameDetailRoutes() {
    }

    /** The user's favourites of one type (1 games, 2 game lists), newest first, in the AppUserHistory shape. */
    static List<JsonObject> collects(Data data, String userId, int type) {
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> collects = data.where("collects", "userId", userId);
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject collect = collects.get(i);
            if (collect.get("type").getAsInt() != type) {
                continue;
            }
            JsonObject row = collect.deepCopy();
            String appId = collect.get("appId").getAsString();
            if (type == 2) {
                row.add("appAlbum", albumBase(data, data.byId("albums", appId)));
            } else {
                row.add("app", data.byId("apps", appId));
            }
            mine.add(row);
        }
        return mine;
    }
}
