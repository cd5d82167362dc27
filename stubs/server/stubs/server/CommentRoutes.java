package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): comments and replies on subjects (subjectType "0" app,
 * "1" album, "3" post, "4" archive), their ratings and statistics, likes per user, drafts per user.
 * Collection "comments": top-level comments (lvl 1, one per user and subject; status 0 draft, 3
 * published) and replies (lvl 2, replyCommentId = the top-level comment). Collection "commentLikes":
 * {userId, subjectType, subjectId}. userLikeStatus is worked out for the asking user.
 */
final class CommentRoutes {

    static void register(Router router, Data data) {
        registerSubjects(router, data);
        // Query subjectType, subjectId, isMine (0 leaves out the asker's own comment), pageNo,
        // pageSize, orderType (0 newest first, 1 most liked first, 2 oldest first).
        router.get("/comment/comment/subjectPageList", request -> {
            JsonObject user = data.userForToken(request.token);
            String type = request.required("subjectType", "subjectType不能为空");
            String id = request.required("subjectId", "subjectId不能为空");
            boolean withMine = request.intParam("isMine", 1) == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : data.list("comments")) {
                if (isTop(comment) && published(comment) && type.equals(text(comment, "subjectType"))
                        && id.equals(text(comment, "subjectId")) && (withMine || !isAuthor(comment, user))) {
                    found.add(comment);
                }
            }
            int order = request.intParam("orderType", 0);
            found.sort(order == 1 ? HOTTEST : order == 2 ? NEWEST.reversed() : NEWEST);
            return Reply.page(view(data, found, user), request);
        });

        // The asker's published comments, newest first.
        router.get("/comment/comment/minePageList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : data.list("comments")) {
                if (isTop(comment) && published(comment) && isAuthor(comment, user)) {
                    found.add(comment);
                }
            }
            found.sort(NEWEST);
            return Reply.page(view(data, found, user), request);
        });

        // A user's published comments and replies, newest first.
        router.get("/comment/comment/pageUserCommentList", request -> {
            String userId = request.required("userId", "userId不能为空");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : data.where("comments", "userId", userId)) {
                if (published(comment)) {
                    found.add(comment);
                }
            }
            found.sort(NEWEST);
            return Reply.page(view(data, found, data.userForToken(request.token)), request);
        });

        // Replies under one comment; orderType 0 newest first, any other value oldest first.
        router.get("/comment/comment/replyPageList", request -> {
            JsonObject parent = data.byId("comments", request.required("commentId", "commentId不能为空"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : parent == null ? new ArrayList<JsonObject>() : replies(data, parent)) {
                if (published(comment)) {
                    found.add(comment);
                }
            }
            found.sort(request.intParam("orderType", 2) == 0 ? NEWEST : NEWEST.reversed());
            return Reply.page(view(data, found, data.userForToken(request.token)), request);
        });

        // The asker's drafts, newest first.
        router.get("/comment/comment/pageDraftList", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : data.list("comments")) {
                if (isTop(comment) && !published(comment) && isAuthor(comment, user)) {
                    found.add(comment);
                }
            }
            found.sort(NEWEST);
            return Reply.page(view(data, found, user), request);
        });

        // The asker's own comment on the subject (a draft or published), null when there is none.
        Router.Handler own = request -> {
            JsonObject user = data.requireUser(request);
            JsonObject mine = own(data, user, request.required("subjectType", "subjectType不能为空"),
                    request.required("subjectId", "subjectId不能为空"));
            return Reply.ok(mine == null ? null : view(data, mine, user));
        };
        router.get("/comment/comment/getDraftBySubject", own);
        router.get("/comment/comment/hasComment", own);

        // One comment or reply; null when it does not exist (deleted).
        router.get("/comment/comment/getById", request -> {
            JsonObject comment = data.byId("comments", request.required("id", "id不能为空"));
            return Reply.ok(comment == null ? null : view(data, comment, data.userForToken(request.token)));
        });

        // Ratings of the subject's published comments: count, average score (0..100), count per star.
        router.get("/comment/comment/subjectPageStatistics", request -> {
            String type = request.required("subjectType", "subjectType不能为空");
            String id = request.required("subjectId", "subjectId不能为空");
            int count = 0;
            int sum = 0;
            int[] stars = new int[6];
            for (JsonObject comment : publishedComments(data, type, id)) {
                int score = comment.get("score").getAsInt();
                count++;
                sum += score;
                stars[Math.max(1, Math.min(5, (score + 10) / 20))]++;
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("commentCount", count);
            statistics.addProperty("score", count == 0 ? 0 : Math.round((float) sum / count));
            statistics.addProperty("oneStarCount", stars[1]);
            statistics.addProperty("twoStarCount", stars[2]);
            statistics.addProperty("threeStarCount", stars[3]);
            statistics.addProperty("fourStarCount", stars[4]);
            statistics.addProperty("fiveStarCount", stars[5]);
            return Reply.ok(statistics);
        });

        // Body {subjectType, subjectId, context, score, status, nick}: status 0 saves the asker's draft,
        // anything else publishes. The asker's earlier comment on the subject is updated; data = its id.
        router.post("/comment/comment/createComment", request -> {
            JsonObject user = data.requireUser(request);
            String type = request.required("subjectType", "subjectType不能为空");
            String id = request.required("subjectId", "subjectId不能为空");
            String context = request.required("context", "评论内容不能为空");
            JsonObject comment = own(data, user, type, id);
            if (comment == null) {
                comment = newComment(data, user, type, id, context);
                comment.addProperty("lvl", 1);
                comment.addProperty("floor", 0);
                comment.addProperty("replyUserId", 0);
                comment.add("replyCommentId", null);
                comment.add("replyNick", null);
            }
            comment.addProperty("context", context);
            comment.addProperty("score", request.intParam("score", 0));
            comment.addProperty("status", request.intParam("status", 1) == 0 ? 0 : 3);
            comment.addProperty("lastUpdateTime", Data.now());
            return Reply.ok(text(comment, "id"));
        });

        // Body {subjectType, subjectId, context, replyUserId, replyCommentId, replyNick?}; data = the reply.
        // replyCommentId names the top-level comment replied under; on the wall (subjectType "2") it names the
        // post or one of its replies, and the post counts the reply.
        router.post("/comment/comment/createReply", request -> {
            JsonObject user = data.requireUser(request);
            String context = request.required("context", "回复内容不能为空");
            String type = request.required("subjectType", "subjectType不能为空");
            String id = request.required("subjectId", "subjectId不能为空");
            String replyCommentId = request.required("replyCommentId", "replyCommentId不能为空");
            JsonObject parent = parent(data, type, id, replyCommentId);
            if (parent == null && !"2".equals(type)) {
                throw new Reply.Failure(0, "该评论不存在或者已经删除！");
            }
            JsonObject reply = newComment(data, user, type, id, context);
            reply.addProperty("lvl", 2);
            reply.addProperty("replyUserId", request.intParam("replyUserId", 0));
            reply.addProperty("replyCommentId", replyCommentId);
            reply.addProperty("replyNick", request.param("replyNick"));
            reply.addProperty("status", 3);
            if (parent != null) {
                reply.addProperty("floor", parent.get("replyCount").getAsInt() + 1);
                parent.addProperty("replyCount", parent.get("replyCount").getAsInt() + 1);
            }
            BravimexRoutes.countReplies(data, reply, 1);
            return Reply.ok(view(data, reply, user));
        });

        // Body {"ids": [...]}: deletes those of the asker's comments.
        router.post("/comment/comment/batchDelete", request -> {
            JsonObject user = data.requireUser(request);
            JsonElement ids = request.json().get("ids");
            if (ids == null || !ids.isJsonArray()) {
                throw new Reply.Failure(0, "请选择要删除的评论");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject comment = data.byId("comments", id.getAsString());
                if (comment != null && isAuthor(comment, user)) {
                    delete(data, comment);
                }
            }
            return Reply.ok("删除成功");
        });

        router.post("/comment/comment/clearAllDraft", request -> {
            JsonObject user = data.requireUser(request);
            for (JsonObject comment : new ArrayList<>(data.list("comments"))) {
                if (!published(comment) && isAuthor(comment, user)) {
                    delete(data, comment);
                }
            }
            return Reply.ok("清空成功");
        });

        // Only the author may delete; a comment takes its replies with it, a wall reply counts its post down.
        router.post("/comment/comment/delMineById", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject comment = data.byId("comments", request.required("id", "id不能为空"));
            if (comment == null) {
                throw new Reply.Failure(0, "该评论不存在或者已经删除！");
            }
            if (!isAuthor(comment, user)) {
                throw new Reply.Failure(0, "只能删除自己的评论");
            }
            delete(data, comment);
            return Reply.ok("删除成功");
        });

        // Query subjectType ("0": a comment or reply), subjectId: likes it, or takes the like back.
        router.post("/comment/like/likeOrCancel", request -> {
            JsonObject user = data.requireUser(request);
            String type = request.required("subjectType", "subjectType不能为空");
            String id = request.required("subjectId", "subjectId不能为空");
            JsonObject like = like(data, text(user, "id"), type, id);
            JsonObject comment = "0".equals(type) ? data.byId("comments", id) : null;
            int change;
            if (like == null) {
                like = new JsonObject();
                like.addProperty("userId", text(user, "id"));
                like.addProperty("subjectType", type);
                like.addProperty("subjectId", id);
                data.list("commentLikes").add(like);
                change = 1;
            } else {
                data.list("commentLikes").remove(like);
                change = -1;
            }
            if (comment != null) {
                comment.addProperty("likeCount", Math.max(0, comment.get("likeCount").getAsInt() + change));
            }
            return Reply.ok(change > 0 ? "点赞成功" : "取消点赞成功");
        });
    }

    /**
     * The producer lookup the comment detail makes to show who made the game a comment is about (records of
     * the collection producers); code 0 when there is no such record. Games, albums and archives are looked
     * up through the routes of their own areas.
     */
    static void registerSubjects(Router router, Data data) {
        router.get("/application/appProducter/getById", request -> record(data, "producers", request.required("id", "id不能为空")));
    }

    private static Reply record(Data data, String collection, String id) {
        JsonObject record = data.byId(collection, id);
        if (record == null) {
            throw new Reply.Failure(0, "数据不存在");
        }
        return Reply.ok(record);
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject c) -> text(c, "createTime"))
            .thenComparingLong(c -> c.get("id").getAsLong())
            .reversed();

    private static final Comparator<JsonObject> HOTTEST = Comparator
            .comparingInt((JsonObject c) -> c.get("likeCount").getAsInt())
            .reversed()
            .thenComparing(NEWEST);

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The subject's published comments, replies left out. */
    static List<JsonObject> publishedComments(Data data, String subjectType, String subjectId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : data.list("comments")) {
            if (isTop(comment) && published(comment) && subjectType.equals(text(comment, "subjectType"))
                    && subjectId.equals(text(comment, "subjectId"))) {
                found.add(comment);
            }
        }
        return found;
    }

    private static boolean isTop(JsonObject comment) {
        return comment.get("lvl").getAsInt() == 1;
    }

    private static boolean published(JsonObject comment) {
        return comment.get("status").getAsInt() == 3;
    }

    private static boolean isAuthor(JsonObject comment, JsonObject user) {
        return user != null && text(user, "id").equals(text(comment, "userId"));
    }

    private static JsonObject own(Data data, JsonObject user, String type, String id) {
        for (JsonObject comment : data.list("comments")) {
            if (isTop(comment) && isAuthor(comment, user) && type.equals(text(comment, "subjectType"))
                    && id.equals(text(comment, "subjectId"))) {
                return comment;
            }
        }
        return null;
    }

    /** The top-level comment on the subject with that id, or null (a wall post's id is no comment's). */
    private static JsonObject parent(Data data, String type, String id, String commentId) {
        JsonObject comment = data.byId("comments", commentId);
        return comment != null && isTop(comment) && type.equals(text(comment, "subjectType"))
                && id.equals(text(comment, "subjectId")) ? comment : null;
    }

    /** The replies to a comment: lvl 2 records naming it by replyCommentId, on the same subject. */
    private static List<JsonObject> replies(Data data, JsonObject comment) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reply : data.where("comments", "replyCommentId", text(comment, "id"))) {
            if (!isTop(reply) && text(comment, "subjectType").equals(text(reply, "subjectType"))
                    && text(comment, "subjectId").equals(text(reply, "subjectId"))) {
                found.add(reply);
            }
        }
        return found;
    }

    private static JsonObject like(Data data, String userId, String type, String id) {
        for (JsonObject like : data.list("commentLikes")) {
            if (userId.equals(text(like, "userId")) && type.equals(text(like, "subjectType"))
                    && id.equals(text(like, "subjectId"))) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject newComment(Data data, JsonObject user, String type, String id, String context) {
        JsonObject comment = data.insert("comments", new JsonObject());
        comment.addProperty("subjectType", type);
        comment.addProperty("subjectId", id);
        comment.addProperty("userId", text(user, "id"));
        comment.addProperty("nick", text(user, "nick"));
        comment.addProperty("headImg", text(user, "headImg"));
        comment.addProperty("context", context);
        comment.addProperty("score", 0);
        comment.addProperty("appStatus", 1);
        comment.addProperty("replyCount", 0);
        comment.addProperty("likeCount", 0);
        comment.addProperty("createTime", Data.now());
        comment.addProperty("lastUpdateTime", Data.now());
        return comment;
    }

    /** Removes the comment, its replies and their likes; a reply also counts down its comment's replies. */
    private static void delete(Data data, JsonObject comment) {
        String id = text(comment, "id");
        if (!isTop(comment)) {
            JsonObject parent = parent(data, text(comment, "subjectType"), text(comment, "subjectId"), text(comment, "replyCommentId"));
            BravimexRoutes.countReplies(data, comment, -1);
            if (parent != null) {
                parent.addProperty("replyCount", Math.max(0, parent.get("replyCount").getAsInt() - 1));
            }
        } else {
            data.list("comments").removeAll(replies(data, comment));
        }
        data.list("comments").remove(comment);
        data.list("commentLikes").removeIf(like -> "0".equals(text(like, "subjectType")) && id.equals(text(like, "subjectId")));
    }

    /** A copy with the asker's like status. */
    private static JsonObject view(Data data, JsonObject comment, JsonObject user) {
        JsonObject copy = comment.deepCopy();
        boolean liked = user != null && like(data, text(user, "id"), "0", text(comment, "id")) != null;
        copy.addProperty("userLikeStatus", liked ? 1 : 0);
        return copy;
    }

    private static List<JsonObject> view(Data data, List<JsonObject> comments, JsonObject user) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject comment : comments) {
            copies.add(view(data, comment, user));
        }
        return copies;
    }
}
