package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): the community. Topic types, topics, posts (a new one
 * waits for review, status 0), likes per user (postLikes), follows of users (type 1) and topics (type 2)
 * per user (userFollows), collected posts (collects, type 3) and post search with suggestions and history.
 * Lists show reviewed posts (status 1) only; "my posts" shows all of one's own.
 */
final class CommunityRoutes {

    static void register(Router router, Data data) {
        router.get("/community/topicType/getTopicType", request -> Reply.ok(data.where("topicTypes", "status", "1")));

        router.get("/community/topic/pageTopicList", request -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : data.where("topics", "status", "1")) {
                topics.add(topicView(data, topic, data.userForToken(request.token)));
            }
            return Reply.ok(topics);
        });

        // topicType "0" is every type.
        router.get("/community/communityPost/pagePostByTopicType", request -> {
            String type = request.param("topicType");
            JsonObject me = data.userForToken(request.token);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "status", "1"))) {
                if (type == null || type.equals("0") || type.equals(text(post, "topicTypeId"))) {
                    found.add(postView(data, post, me));
                }
            }
            return Reply.page(found, request);
        });

        // The new posts of the users the caller follows.
        router.get("/community/communityPost/pageNewPostByUserIds", request -> {
            JsonObject me = data.requireUser(request);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "status", "1"))) {
                if (follows(data, text(me, "id"), text(post, "userId"), "1")) {
                    found.add(postView(data, post, me));
                }
            }
            return Reply.page(found, request);
        });

        // orderType 1: most liked first; otherwise newest first.
        router.get("/community/communityPost/pagePostByTopicId", request -> {
            JsonObject me = data.userForToken(request.token);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "topicId", request.required("topicId", "缺少话题")))) {
                if ("1".equals(text(post, "status"))) {
                    found.add(postView(data, post, me));
                }
            }
            if (request.intParam("orderType", 0) == 1) {
                found.sort(Comparator.comparingLong((JsonObject post) -> post.get("likeCount").getAsLong()).reversed());
            }
            return Reply.page(found, request);
        });

        router.get("/community/communityPost/pagePostByUserId", request -> {
            JsonObject me = data.userForToken(request.token);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "userId", request.required("userId", "缺少用户")))) {
                if ("1".equals(text(post, "status"))) {
                    found.add(postView(data, post, me));
                }
            }
            return Reply.page(found, request);
        });

        // The caller's own posts in every review state.
        router.get("/community/communityPost/pageMinePost", request -> {
            JsonObject me = data.requireUser(request);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "userId", text(me, "id")))) {
                found.add(postView(data, post, me));
            }
            return Reply.page(found, request);
        });

        router.get("/community/communityPost/getById", request ->
                Reply.ok(postView(data, post(data, request), data.userForToken(request.token))));

        // Counts a view; data adds the pictures as a list, the linked games and the reader's collect state.
        router.get("/community/communityPost/getPostDetail", request -> {
            JsonObject post = post(data, request);
            JsonObject me = data.userForToken(request.token);
            post.addProperty("viewCount", post.has("viewCount") ? post.get("viewCount").getAsLong() + 1 : 1);
            JsonObject detail = postView(data, post, me);
            detail.addProperty("authorUserId", text(post, "userId"));
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= 9; i++) {
                String pic = text(post, "pic" + i);
                if (pic != null && !pic.isEmpty()) {
                    pics.add(pic);
                }
            }
            detail.add("pics", pics);
            JsonArray apps = new JsonArray();
            String appIds = text(post, "appIds");
            if (appIds != null) {
                for (String appId : appIds.split(",")) {
                    JsonObject app = data.byId("apps", appId.trim());
                    if (app != null) {
                        JsonObject view = new JsonObject();
                        view.addProperty("appId", text(app, "id"));
                        view.addProperty("appName", text(app, "appName"));
                        view.addProperty("appIcon", text(app, "appIcon"));
                        apps.add(view);
                    }
                }
            }
            detail.add("apps", apps);
            detail.addProperty("userCollectStatus", me != null && collect(data, text(me, "id"), text(post, "id")) != null ? 1 : 0);
            return Reply.ok(detail);
        });

        router.get("/community/communityPost/getTopicDetail", request -> {
            JsonObject topic = data.byId("topics", request.required("topicId", "缺少话题"));
            if (topic == null) {
                throw new Reply.Failure(0, "话题不存在");
            }
            return Reply.ok(topicView(data, topic, data.userForToken(request.token)));
        });

        router.post("/community/communityPost/like", request -> {
            JsonObject me = data.requireUser(request);
            JsonObject post = post(data, request);
            if (like(data, text(me, "id"), text(post, "id")) != null) {
                throw new Reply.Failure(0, "已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", text(me, "id"));
            like.addProperty("postId", text(post, "id"));
            data.insert("postLikes", like);
            post.addProperty("likeCount", post.get("likeCount").getAsLong() + 1);
            return Reply.ok("点赞成功");
        });

        router.post("/community/communityPost/cancelLike", request -> {
            JsonObject me = data.requireUser(request);
            JsonObject post = post(data, request);
            JsonObject like = like(data, text(me, "id"), text(post, "id"));
            if (like == null) {
                throw new Reply.Failure(0, "还没有点赞");
            }
            data.list("postLikes").remove(like);
            post.addProperty("likeCount", Math.max(0, post.get("likeCount").getAsLong() - 1));
            return Reply.ok("取消点赞");
        });

        // Collecting and sharing a post (type 3) go through GameDetailRoutes' shareCollect paths, which serve every type.

        // appId: one or more collected post ids (comma separated) of the caller.
        router.post("/application/shareCollect/cancelCollectById", request -> {
            JsonObject me = data.requireUser(request);
            int removed = 0;
            for (String postId : request.required("appId", "缺少收藏内容").split(",")) {
                JsonObject collect = collect(data, text(me, "id"), postId.trim());
                if (collect != null) {
                    data.list("collects").remove(collect);
                    removed++;
                }
            }
            if (removed == 0) {
                throw new Reply.Failure(0, "没有这条收藏");
            }
            return Reply.ok("取消收藏");
        });

        // Query userId, type (1 games, 2 game lists, 3 posts; posts when absent), pageNo, pageSize.
        router.get("/application/shareCollect/collectPageListByUserId", request -> {
            String userId = request.required("userId", "缺少用户");
            int type = request.intParam("type", 3);
            return Reply.page(type == 3 ? collectViews(data, userId, data.userForToken(request.token))
                    : GameDetailRoutes.collects(data, userId, type), request);
        });

        router.post("/community/communityPost/deletePost", request -> {
            JsonObject me = data.requireUser(request);
            JsonObject post = post(data, request);
            if (!text(me, "id").equals(text(post, "userId"))) {
                throw new Reply.Failure(0, "只能删除自己的帖子");
            }
            data.list("posts").remove(post);
            return Reply.ok("删除成功");
        });

        // Body (JSON): the post's fields; pic1..pic9 for pictures or video1/videoCover1. It waits for review.
        router.post("/community/communityPost/createPost", request -> {
            JsonObject me = data.requireUser(request);
            JsonObject body = request.json();
            String title = request.required("title", "请输入标题");
            if (title.length() < 3) {
                throw new Reply.Failure(0, "标题至少3个字");
            }
            JsonObject post = new JsonObject();
            for (String key : body.keySet()) {
                if (!key.equals("id") && !key.equals("userId") && body.get(key).isJsonPrimitive()) {
                    post.add(key, body.get(key));
                }
            }
            post.addProperty("userId", text(me, "id"));
            post.addProperty("status", 0);
            post.addProperty("likeCount", 0);
            post.addProperty("shareCount", 0);
            post.addProperty("viewCount", 0);
            post.addProperty("createTime", Data.now());
            JsonObject topic = text(post, "topicId") == null ? null : data.byId("topics", text(post, "topicId"));
            if (topic != null && text(post, "topicTypeId") == null) {
                post.addProperty("topicTypeId", text(topic, "topicTypeId"));
            }
            data.insert("posts", post);
            return Reply.ok(text(post, "id"));
        });

        // Follows of users (type 1) and topics (type 2), the userFollows records: UserRoutes serves /user/userFollow/*.
        registerSearch(router, data);
    }

    /** Post search: history per user, hot-word suggestions from titles, results by keyword. */
    private static void registerSearch(Router router, Data data) {
        router.get("/search/postSearch/getSearchHistory", request -> {
            JsonObject me = data.userForToken(request.token);
            List<JsonObject> history = me == null ? new ArrayList<>() : new ArrayList<>(data.where("postSearchHistory", "userId", text(me, "id")));
            java.util.Collections.reverse(history);
            return Reply.ok(history);
        });

        router.post("/search/postSearch/clearHistory", request -> {
            JsonObject me = data.requireUser(request);
            data.list("postSearchHistory").removeIf(h -> text(me, "id").equals(text(h, "userId")));
            return Reply.ok("已清空");
        });

        router.get("/search/postSearch/suggestion", request -> {
            String word = request.param("tmptitle") == null ? "" : request.param("tmptitle").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : data.where("posts", "status", "1")) {
                String title = text(post, "title");
                if (!word.isEmpty() && title != null && title.contains(word)) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("title", title);
                    found.add(suggestion);
                }
            }
            return Reply.ok(found);
        });

        // Records the keyword in the caller's history (once, newest last).
        router.get("/search/postSearch/searchByKeyword", request -> {
            String keyword = request.required("keyword", "请输入搜索内容");
            JsonObject me = data.userForToken(request.token);
            if (me != null) {
                data.list("postSearchHistory").removeIf(h -> text(me, "id").equals(text(h, "userId")) && keyword.equals(text(h, "keyword")));
                JsonObject entry = new JsonObject();
                entry.addProperty("userId", text(me, "id"));
                entry.addProperty("keyword", keyword);
                entry.addProperty("searchTime", Data.now());
                data.insert("postSearchHistory", entry);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newestFirst(data.where("posts", "status", "1"))) {
                String title = text(post, "title");
                String content = text(post, "realContent");
                if ((title != null && title.contains(keyword)) || (content != null && content.contains(keyword))) {
                    found.add(postView(data, post, me));
                }
            }
            return Reply.page(found, request);
        });
    }

    private static JsonObject post(Data data, Request request) {
        JsonObject post = data.byId("posts", request.required("postId", "缺少帖子"));
        if (post == null) {
            throw new Reply.Failure(0, "该帖子不存在或已经删除");
        }
        return post;
    }

    /**
     * A post as the lists read it: the record plus the author, the topic name, the reader's like state and
     * replyCount, its published comments (not replies).
     */
    static JsonObject postView(Data data, JsonObject post, JsonObject reader) {
        JsonObject view = post.deepCopy();
        view.addProperty("replyCount", CommentRoutes.publishedComments(data, "3", text(post, "id")).size());
        JsonObject author = data.byId("users", text(post, "userId"));
        view.addProperty("nick", author == null ? "" : text(author, "nick"));
        view.addProperty("headImg", author == null ? "" : text(author, "headImg"));
        JsonObject topic = text(post, "topicId") == null ? null : data.byId("topics", text(post, "topicId"));
        view.addProperty("topicName", topic == null ? null : text(topic, "topicName"));
        view.addProperty("userLikeStatus", reader != null && like(data, text(reader, "id"), text(post, "id")) != null ? 1 : 0);
        view.addProperty("userFollowStatus", reader != null && follows(data, text(reader, "id"), text(post, "userId"), "1") ? 1 : 0);
        return view;
    }

    static JsonObject topicView(Data data, JsonObject topic, JsonObject reader) {
        JsonObject view = topic.deepCopy();
        List<JsonObject> posts = data.where("posts", "topicId", text(topic, "id"));
        view.addProperty("participantsNumber", posts.size());
        view.addProperty("totalViewCount", posts.stream().mapToLong(p -> p.has("viewCount") ? p.get("viewCount").getAsLong() : 0).sum());
        view.addProperty("userFollowStatus", reader != null && follows(data, text(reader, "id"), text(topic, "id"), "2") ? 1 : 0);
        return view;
    }

    static List<JsonObject> collectViews(Data data, String userId, JsonObject reader) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> collects = new ArrayList<>(data.where("collects", "userId", userId));
        java.util.Collections.reverse(collects);
        for (JsonObject collect : collects) {
            JsonObject post = "3".equals(text(collect, "type")) ? data.byId("posts", text(collect, "appId")) : null;
            if (post != null) {
                JsonObject view = new JsonObject();
                view.addProperty("id", text(collect, "id"));
                view.add("communityPost", postView(data, post, reader));
                found.add(view);
            }
        }
        return found;
    }

    private static JsonObject like(Data data, String userId, String postId) {
        for (JsonObject like : data.where("postLikes", "userId", userId)) {
            if (postId.equals(text(like, "postId"))) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject collect(Data data, String userId, String postId) {
        for (JsonObject collect : data.where("collects", "userId", userId)) {
            if (postId.equals(text(collect, "appId")) && "3".equals(text(collect, "type"))) {
                return collect;
            }
        }
        return null;
    }

    private static boolean follows(Data data, String userId, String contentId, String type) {
        for (JsonObject follow : data.where("userFollows", "userId", userId)) {
            if (contentId != null && contentId.equals(text(follow, "contentId")) && type.equals(text(follow, "type"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> posts) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparing((JsonObject post) -> String.valueOf(text(post, "createTime"))).reversed());
        return sorted;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
