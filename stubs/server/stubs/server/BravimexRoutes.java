package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): the recommendation wall ("安利"). Posts live in
 * "bravimexWalls" (status 0 in review, 1 shown, 2 refused), likes in "bravimexLikes" ({wallId, userId}),
 * the wall's banners in "contents" (by positionId), and the replies to a post in "comments" (subjectType
 * "2", subjectId = the post, lvl 2; CommentRoutes creates and deletes them).
 */
final class BravimexRoutes {

    static void register(Router router, Data data) {
        // orderType 1 hottest (most likes first), otherwise newest; shown posts only.
        router.get("/application/bravimex/pageBravimexListByToken", request -> {
            List<JsonObject> posts = shown(data, data.list("bravimexWalls"));
            if (request.intParam("orderType", 2) == 1) {
                posts.sort(Comparator.comparingLong((JsonObject post) -> post.get("likeCount").getAsLong()).reversed());
            }
            return Reply.page(forViewer(data, request, posts), request);
        });

        router.get("/application/bravimex/pageBravimexListBySubject", request -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : shown(data, data.where("bravimexWalls", "subjectId", request.required("subjectId", "缺少游戏")))) {
                if (post.get("subjectType").getAsString().equals(request.param("subjectType"))) {
                    posts.add(post);
                }
            }
            return Reply.page(forViewer(data, request, posts), request);
        });

        // All the user's own posts, whatever their review state.
        router.get("/application/bravimex/pageMineBravimexList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> posts = newestFirst(data.where("bravimexWalls", "userId", user.get("id").getAsString()));
            return Reply.page(forViewer(data, request, posts), request);
        });

        router.get("/application/bravimex/pageBravimexListByUserId", request -> {
            List<JsonObject> posts = shown(data, data.where("bravimexWalls", "userId", request.required("userId", "缺少用户")));
            return Reply.page(forViewer(data, request, posts), request);
        });

        router.post("/application/bravimex/getBravimexBaseInfo", request -> {
            JsonObject post = data.byId("bravimexWalls", request.required("id", "缺少安利"));
            if (post == null) {
                throw new Reply.Failure(0, "该安利不存在或已经删除");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(post);
            return Reply.ok(forViewer(data, request, one).get(0));
        });

        router.post("/application/bravimex/like", request -> like(data, request, true));
        router.post("/application/bravimex/cancelLike", request -> like(data, request, false));

        // Body {subjectType, subjectId, subjectName, reason}; the post waits for review.
        router.post("/application/bravimex/createBravimex", request -> {
            JsonObject user = data.requireUser(request);
            String reason = request.required("reason", "请填写安利理由");
            JsonObject post = new JsonObject();
            post.addProperty("subjectType", request.required("subjectType", "缺少游戏"));
            post.addProperty("subjectId", request.required("subjectId", "请选择要安利的游戏"));
            post.addProperty("appName", request.param("subjectName") == null ? "" : request.param("subjectName"));
            describeGame(data, post);
            post.addProperty("reason", reason);
            post.addProperty("userId", user.get("id").getAsString());
            post.addProperty("likeCount", 0);
            post.addProperty("replyCount", "0");
            post.addProperty("status", 0);
            post.addProperty("createTime", Data.now());
            post.addProperty("lastUpdateTime", Data.now());
            data.insert("bravimexWalls", post);
            return Reply.ok(post.get("id").getAsString());
        });

        // Body {subjectType, subjectId, id, reason}: the user's own post, which goes back to review.
        router.post("/application/bravimex/updateBravimex", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject post = data.byId("bravimexWalls", request.required("id", "缺少安利"));
            if (post == null || !post.get("userId").getAsString().equals(user.get("id").getAsString())) {
                throw new Reply.Failure(0, "该安利不存在或已经删除");
            }
            post.addProperty("subjectType", request.required("subjectType", "缺少游戏"));
            post.addProperty("subjectId", request.required("subjectId", "请选择要安利的游戏"));
            describeGame(data, post);
            post.addProperty("reason", request.required("reason", "请填写安利理由"));
            post.addProperty("status", 0);
            post.addProperty("lastUpdateTime", Data.now());
            return Reply.ok(post.get("id").getAsString());
        });

        // Replies to a subject (the wall's posts are subjectType "2"); orderType 2 oldest first, else newest first.
        router.get("/comment/comment/replyPageListBySubject", request -> {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject reply : data.where("comments", "subjectId", request.required("subjectId", "缺少主体"))) {
                if (reply.get("subjectType").getAsString().equals(request.param("subjectType")) && reply.get("lvl").getAsInt() == 2) {
                    replies.add(reply);
                }
            }
            replies.sort(Comparator.comparing((JsonObject reply) -> reply.get("id").getAsLong()));
            if (request.intParam("orderType", 2) != 2) {
                java.util.Collections.reverse(replies);
            }
            return Reply.page(replies, request);
        });
    }

    /** A reply to a wall post changes the post's reply count. */
    static void countReplies(Data data, JsonObject reply, int change) {
        if (!"2".equals(reply.get("subjectType").getAsString())) {
            return;
        }
        JsonObject post = data.byId("bravimexWalls", reply.get("subjectId").getAsString());
        if (post != null) {
            post.addProperty("replyCount", String.valueOf(Math.max(0, post.get("replyCount").getAsLong() + change)));
        }
    }

    private static Reply like(Data data, Request request, boolean like) {
        JsonObject user = data.requireUser(request);
        JsonObject post = data.byId("bravimexWalls", request.required("id", "缺少安利"));
        if (post == null) {
            throw new Reply.Failure(0, "该安利不存在或已经删除");
        }
        String userId = user.get("id").getAsString();
        JsonObject mine = likeOf(data, post, userId);
        if (like && mine == null) {
            JsonObject record = new JsonObject();
            record.addProperty("wallId", post.get("id").getAsString());
            record.addProperty("userId", userId);
            data.list("bravimexLikes").add(record);
            post.addProperty("likeCount", post.get("likeCount").getAsLong() + 1);
        } else if (!like && mine != null) {
            data.list("bravimexLikes").remove(mine);
            post.addProperty("likeCount", Math.max(0, post.get("likeCount").getAsLong() - 1));
        }
        return Reply.ok(like ? "点赞成功" : "取消点赞");
    }

    private static JsonObject likeOf(Data data, JsonObject post, String userId) {
        for (JsonObject record : data.where("bravimexLikes", "wallId", post.get("id").getAsString())) {
            if (record.get("userId").getAsString().equals(userId)) {
                return record;
            }
        }
        return null;
    }

    /** Copies the game's icon, name and marks into the post when the game is known. */
    private static void describeGame(Data data, JsonObject post) {
        JsonObject app = data.byId("apps", post.get("subjectId").getAsString());
        if (app == null) {
            return;
        }
        for (String field : new String[] {"appName", "iconId", "isMode", "hasGift", "isArchive", "endNewDate", "packageName", "appTagList"}) {
            if (app.has(field)) {
                post.add(field, app.get(field).deepCopy());
            }
        }
    }

    private static List<JsonObject> shown(Data data, List<JsonObject> posts) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            if (post.get("status").getAsInt() == 1) {
                found.add(post);
            }
        }
        return newestFirst(found);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> posts) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparing((JsonObject post) -> post.get("createTime").getAsString())
                .thenComparing(post -> post.get("id").getAsLong()).reversed());
        return sorted;
    }

    /** Copies of the posts with their author's nick and avatar and whether the asking user likes them. */
    private static List<JsonObject> forViewer(Data data, Request request, List<JsonObject> posts) {
        JsonObject viewer = data.userForToken(request.token);
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject copy = post.deepCopy();
            JsonObject author = data.byId("users", post.get("userId").getAsString());
            copy.addProperty("nick", author == null ? "" : author.get("nick").getAsString());
            copy.addProperty("headImg", author == null ? "" : author.get("headImg").getAsString());
            copy.addProperty("userLikeStatus", viewer != null && likeOf(data, post, viewer.get("id").getAsString()) != null ? 1 : 0);
            answer.add(copy);
        }
        return answer;
    }
}
