package stubs.server;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Part of the stand-in backend (see StubServer): logins, tokens and the current user. */
final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router router, Data data) {
        registerCounts(router, data);
        // Body: {source, deviceId, deviceModel, versionCode, channelValue}; data = a token for the device's user.
        router.post("/user/user/loginByDeviceId", request -> {
            String deviceId = request.param("deviceId");
            deviceId = deviceId == null ? "" : deviceId;
            // The device's guest: a device whose guest became a phone account gets a new guest.
            JsonObject user = null;
            for (JsonObject candidate : data.where("users", "deviceId", deviceId)) {
                if (candidate.get("registerStatus").getAsInt() == 0) {
                    user = candidate;
                }
            }
            if (user == null) {
                user = newUser(data, deviceId, request.param("deviceModel"));
            }
            user.addProperty("syraniaLastLoginTime", Data.now());
            return Reply.ok(data.issueToken(user));
        });

        // The token comes from the Authorization header, else from the deviceToken or token parameter.
        router.get("/user/user/getByToken", request -> {
            String token = !request.token.isEmpty() ? request.token
                    : request.param("deviceToken") != null ? request.param("deviceToken") : request.param("token");
            JsonObject user = data.userForToken(token);
            if (user == null) {
                throw new Reply.Failure(-2, "登录已过期，请重新登录");
            }
            return Reply.ok(view(data, user, user));
        });

        // Trades a known token (expired or not; from the body's token/accessToken or the header) for a fresh one.
        router.post("/user/user/loginByToken", request -> {
            String token = request.param("token") != null ? request.param("token")
                    : request.param("accessToken") != null ? request.param("accessToken") : request.token;
            Data.Session session = data.tokens.remove(token);
            JsonObject user = session == null ? null : data.byId("users", session.userId);
            if (user == null) {
                throw new Reply.Failure(-2, "登录已失效，请重新登录");
            }
            return Reply.ok(data.issueToken(user));
        });

        // Query phone; data = the verification key to send back with the code.
        router.post("/push/sms/sendVerificationCode", request -> {
            String phone = request.required("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Reply.Failure(0, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String key = UUID.randomUUID().toString();
            data.smsCodes.put(phone, new Data.SmsCode(code, key));
            System.out.println("SMS code for " + phone + ": " + code);
            return Reply.ok(key);
        });

        // Body: {phone, verificationCode, verificationKey}; data = a token for the phone's user.
        router.post("/user/user/loginByPhoneAndVerificationCode", request -> {
            String phone = checkCode(data, request);
            JsonObject user = data.find("users", "phone", phone);
            if (user == null) {
                // The guest who asks becomes the phone's user; without one, a new user is made.
                JsonObject guest = data.userForToken(request.token);
                user = guest != null && guest.get("registerStatus").getAsInt() == 0 ? guest : newUser(data, null, null);
                user.addProperty("phone", phone);
                user.addProperty("displayPhone", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("registerStatus", 1);
                user.addProperty("registerType", 1);
                user.addProperty("phoneRegisterTime", Data.now());
            }
            user.addProperty("syraniaLastLoginTime", Data.now());
            return Reply.ok(data.issueToken(user));
        });

        // The token of the request stops working.
        router.post("/user/user/logout", request -> {
            data.requireUser(request);
            data.tokens.remove(request.token);
            return Reply.ok("");
        });

        // Query phone; whether the phone's account is bound to a QQ, and who it is.
        router.post("/user/user/isBindingQQByPhone", request -> {
            String phone = request.required("phone", "请输入手机号");
            JsonObject user = data.find("users", "phone", phone);
            JsonObject result = new JsonObject();
            result.addProperty("isBindingQq", user != null && user.get("isBindingQq").getAsInt() == 1 ? 1 : 0);
            result.addProperty("headImg", user == null ? "" : user.get("headImg").getAsString());
            result.addProperty("nick", user == null ? "" : user.get("nick").getAsString());
            result.addProperty("registerType", user == null ? 0 : user.get("registerType").getAsInt());
            result.addProperty("registerTime", user == null ? "" : user.get("registerTime").getAsString());
            return Reply.ok(result);
        });

        // Body: {headImg?, nickName?, openId, sex, phone, verificationCode, verificationKey}: the QQ joins the phone's account.
        router.post("/user/user/loginByPhoneAndQQ", request -> {
            String openId = request.required("openId", "QQ授权信息缺失");
            String phone = checkCode(data, request);
            JsonObject user = data.find("users", "phone", phone);
            if (user == null) {
                user = newUser(data, null, null);
                user.addProperty("phone", phone);
                user.addProperty("displayPhone", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("registerStatus", 1);
                user.addProperty("registerType", 2);
                user.addProperty("phoneRegisterTime", Data.now());
                if (request.param("nickName") != null) {
                    user.addProperty("nick", request.param("nickName"));
                }
                if (request.param("headImg") != null) {
                    user.addProperty("headImg", request.param("headImg"));
                }
            } else if (user.get("isBindingQq").getAsInt() == 1) {
                throw new Reply.Failure(0, "该手机号已绑定其他QQ");
            }
            bindQq(user, openId, request.param("nickName"));
            user.addProperty("syraniaLastLoginTime", Data.now());
            return Reply.ok(data.issueToken(user));
        });

        // Body: {headImg?, nickName?, openId, sex}: binds a QQ to the signed-in account.
        router.post("/user/user/bindingQQ", request -> {
            JsonObject user = data.requireUser(request);
            bindQq(user, request.required("openId", "QQ授权信息缺失"), request.param("nickName"));
            return Reply.ok("");
        });

        router.post("/user/user/cancelBindingQQ", request -> {
            JsonObject user = data.requireUser(request);
            user.addProperty("isBindingQq", 0);
            user.addProperty("qqNick", "");
            user.addProperty("qqOpenId", "");
            return Reply.ok("");
        });

        // Body: {phone, verificationCode, verificationKey}: the signed-in account is deleted and its tokens stop working.
        router.post("/user/user/cancellation", request -> {
            JsonObject user = data.requireUser(request);
            String phone = checkCode(data, request);
            if (!phone.equals(user.get("phone").getAsString())) {
                throw new Reply.Failure(0, "手机号与当前账号不符");
            }
            data.list("users").remove(user);
            data.tokens.values().removeIf(session -> session.userId.equals(user.get("id").getAsString()));
            return Reply.ok("");
        });

        // Query id; the user as the asker sees it (follow status, counts).
        router.get("/user/user/getById", request -> {
            JsonObject user = data.byId("users", request.required("id", "用户不存在"));
            if (user == null) {
                throw new Reply.Failure(0, "用户不存在");
            }
            return Reply.ok(view(data, user, data.userForToken(request.token)));
        });

        // Body: {nick, birth, brief, sex}; null fields and sex -1 are left as they are.
        router.post("/user/user/updateUserInfo", request -> {
            JsonObject user = data.requireUser(request);
            String nick = request.param("nick");
            if (nick != null) {
                if (nick.trim().isEmpty() || nick.length() > 11) {
                    throw new Reply.Failure(0, "昵称需为1-11个字符");
                }
                user.addProperty("nick", nick);
            }
            for (String field : new String[] {"birth", "brief"}) {
                if (request.param(field) != null) {
                    user.addProperty(field, request.param(field));
                }
            }
            int sex = request.intParam("sex", -1);
            if (sex >= 0) {
                user.addProperty("sex", sex);
            }
            return Reply.ok("");
        });

        // Body: {headImg}: the address of an uploaded picture.
        router.post("/user/user/updateHeadImg", request -> {
            JsonObject user = data.requireUser(request);
            user.addProperty("headImg", request.required("headImg", "请选择头像"));
            user.addProperty("editHeadCount", user.get("editHeadCount").getAsInt() + 1);
            return Reply.ok("");
        });

        router.get("/user/userFollow/isFollow", request ->
                Reply.ok(follows(data, data.requireUser(request), request.required("userId", "用户不存在"))));

        // Query contentId and type: 1 = a user, 2 = a topic (the community area). One record per follow in userFollows.
        router.post("/user/userFollow/follow", request -> {
            JsonObject user = data.requireUser(request);
            String target = request.required("contentId", "缺少关注对象");
            String type = request.param("type") == null ? "1" : request.param("type");
            if ("1".equals(type)) {
                if (data.byId("users", target) == null) {
                    throw new Reply.Failure(0, "用户不存在");
                }
                if (target.equals(user.get("id").getAsString())) {
                    throw new Reply.Failure(0, "不能关注自己");
                }
            }
            if (follow(data, user.get("id").getAsString(), target, type) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", user.get("id").getAsString());
                follow.addProperty("contentId", target);
                follow.addProperty("type", Integer.parseInt(type));
                follow.addProperty("followTime", Data.now());
                data.insert("userFollows", follow);
            }
            return Reply.ok("关注成功");
        });

        router.post("/user/userFollow/cancelFollow", request -> {
            JsonObject user = data.requireUser(request);
            String target = request.required("contentId", "缺少关注对象");
            String type = request.param("type") == null ? "1" : request.param("type");
            data.list("userFollows").remove(follow(data, user.get("id").getAsString(), target, type));
            return Reply.ok("取消关注");
        });

        // Query userId, type (1 = users, newest first; 2 = topics, as the community lists them), pageNo, pageSize.
        router.get("/user/userFollow/pageFollowList", request -> {
            String userId = request.required("userId", "用户不存在");
            String type = request.param("type") == null ? "1" : request.param("type");
            JsonObject viewer = data.userForToken(request.token);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject follow : data.where("userFollows", "userId", userId)) {
                if (!type.equals(follow.get("type").getAsString())) {
                    continue;
                }
                if ("1".equals(type)) {
                    JsonObject user = data.byId("users", follow.get("contentId").getAsString());
                    if (user != null) {
                        found.add(0, view(data, user, viewer));
                    }
                } else {
                    JsonObject topic = data.byId("topics", follow.get("contentId").getAsString());
                    if (topic != null) {
                        JsonObject view = CommunityRoutes.topicView(data, topic, viewer);
                        view.addProperty("topicId", topic.get("id").getAsString());
                        found.add(view);
                    }
                }
            }
            return Reply.page(found, request);
        });

        // Query userId, pageNo, pageSize: the users who follow userId, newest first.
        router.get("/user/userFollow/pageFansList", request -> {
            String userId = request.required("userId", "用户不存在");
            JsonObject viewer = data.userForToken(request.token);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject follow : data.where("userFollows", "contentId", userId)) {
                JsonObject user = "1".equals(follow.get("type").getAsString())
                        ? data.byId("users", follow.get("userId").getAsString()) : null;
                if (user != null) {
                    users.add(0, view(data, user, viewer));
                }
            }
            return Reply.page(users, request);
        });

        // Query keyword, pageNo, pageSize: registered users whose nick holds the keyword.
        router.get("/search/userSearch/searchByKeyword", request -> {
            String keyword = request.required("keyword", "请输入搜索内容").toLowerCase();
            JsonObject viewer = data.userForToken(request.token);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : data.list("users")) {
                if (user.get("registerStatus").getAsInt() == 1 && user.get("nick").getAsString().toLowerCase().contains(keyword)) {
                    users.add(view(data, user, viewer));
                }
            }
            return Reply.page(users, request);
        });

        // Body: {content, subjectId, subjectType}.
        router.post("/user/feedback/create", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", user.get("id").getAsString());
            feedback.addProperty("content", request.required("content", "请输入反馈内容"));
            feedback.addProperty("subjectId", request.param("subjectId") == null ? "" : request.param("subjectId"));
            feedback.addProperty("subjectType", request.param("subjectType") == null ? "" : request.param("subjectType"));
            feedback.addProperty("createTime", Data.now());
            data.insert("feedbacks", feedback);
            return Reply.ok("");
        });

        // Body: {beReportedSubjectId, beReportedSubjectType, beReportedUserId, content}.
        router.post("/user/report/create", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject report = new JsonObject();
            report.addProperty("userId", user.get("id").getAsString());
            report.addProperty("beReportedSubjectId", request.required("beReportedSubjectId", "举报对象不存在"));
            report.addProperty("beReportedSubjectType", request.required("beReportedSubjectType", "举报类型不存在"));
            report.addProperty("beReportedUserId", request.param("beReportedUserId") == null ? "" : request.param("beReportedUserId"));
            report.addProperty("content", request.required("content", "请选择举报原因"));
            report.addProperty("createTime", Data.now());
            data.insert("reports", report);
            return Reply.ok("");
        });
    }

    /** The user's records of the collection in the given status. */
    private static long countShown(Data data, String collection, String userId, int status) {
        return data.where(collection, "userId", userId).stream().filter(record -> record.get("status").getAsInt() == status).count();
    }

    /** Query userId: how many comments (published), wall posts and posts (both reviewed) the user wrote, as their lists show them. */
    static void registerCounts(Router router, Data data) {
        router.get("/comment/comment/countUserDynamic", request -> {
            String userId = request.required("userId", "用户不存在");
            JsonObject counts = new JsonObject();
            counts.addProperty("userCommentCount", countShown(data, "comments", userId, 3));
            counts.addProperty("userBravimexCount", countShown(data, "bravimexWalls", userId, 1));
            counts.addProperty("userPostCount", countShown(data, "posts", userId, 1));
            return Reply.ok(counts);
        });

        // Query userId: how many games (type 1), game lists (2) and posts (3) the user collected.
        router.get("/application/shareCollect/countCollect", request -> {
            String userId = request.required("userId", "用户不存在");
            int[] counts = new int[4];
            for (JsonObject collect : data.where("collects", "userId", userId)) {
                int type = collect.get("type").getAsInt() - 1;
                if (type >= 0 && type < counts.length) {
                    counts[type]++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("appCount", counts[0]);
            result.addProperty("albumCount", counts[1]);
            result.addProperty("postCount", counts[2]);
            return Reply.ok(result);
        });
    }

    /** Checks the SMS code sent for the request's phone (and its key, when sent); returns the phone. The code is used up. */
    private static String checkCode(Data data, Request request) {
        String phone = request.required("phone", "请输入手机号");
        String code = request.required("verificationCode", "请输入验证码");
        String key = request.param("verificationKey");
        Data.SmsCode issued = data.smsCodes.get(phone);
        if (issued == null || !issued.code.equals(code) || (key != null && !key.isEmpty() && !issued.key.equals(key))) {
            throw new Reply.Failure(0, "验证码错误");
        }
        data.smsCodes.remove(phone);
        return phone;
    }

    private static void bindQq(JsonObject user, String openId, String qqNick) {
        user.addProperty("isBindingQq", 1);
        user.addProperty("qqOpenId", openId);
        user.addProperty("qqNick", qqNick == null ? "" : qqNick);
    }

    /** The user's follow of the content (type 1 = a user, 2 = a topic), or null. */
    private static JsonObject follow(Data data, String userId, String contentId, String type) {
        for (JsonObject follow : data.where("userFollows", "userId", userId)) {
            if (follow.get("contentId").getAsString().equals(contentId) && follow.get("type").getAsString().equals(type)) {
                return follow;
            }
        }
        return null;
    }

    /** Whether the user follows the user with this id. */
    private static boolean follows(Data data, JsonObject user, String followUserId) {
        return follow(data, user.get("id").getAsString(), followUserId, "1") != null;
    }

    /** The number of users this user follows, or of this user's fans. */
    private static int countUserFollows(Data data, String field, String id) {
        int count = 0;
        for (JsonObject follow : data.where("userFollows", field, id)) {
            if ("1".equals(follow.get("type").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** A copy of the user with the follow and fan counts from the follows, and whether the viewer follows them. */
    private static JsonObject view(Data data, JsonObject user, JsonObject viewer) {
        JsonObject copy = user.deepCopy();
        String id = user.get("id").getAsString();
        copy.addProperty("userFollowCount", countUserFollows(data, "userId", id));
        copy.addProperty("userFansCount", countUserFollows(data, "contentId", id));
        copy.addProperty("userFollowStatus", viewer != null && follows(data, viewer, id) ? 1 : 0);
        copy.remove("qqOpenId");
        copy.remove("deviceToken");
        return copy;
    }

    /** A new guest user (registerStatus 0) in the shape of the app's UserResponse; deviceId null: not a device's user. */
    private static JsonObject newUser(Data data, String deviceId, String deviceModel) {
        JsonObject user = data.insert("users", new JsonObject());
        user.addProperty("nick", "游客" + user.get("id").getAsString());
        user.addProperty("headImg", "");
        user.addProperty("sex", 0);
        user.addProperty("brief", "");
        user.addProperty("birth", "");
        user.addProperty("phone", "");
        user.addProperty("displayPhone", "");
        user.addProperty("registerStatus", 0);
        user.addProperty("registerType", 0);
        user.addProperty("registerTime", Data.now());
        user.addProperty("phoneRegisterTime", "");
        user.addProperty("syraniaLastLoginTime", Data.now());
        user.addProperty("isBindingQq", 0);
        user.addProperty("qqNick", "");
        user.addProperty("isRite", 0);
        user.addProperty("isDel", 0);
        user.addProperty("isSilenced", 0);
        user.addProperty("userFollowStatus", 0);
        user.addProperty("userFollowCount", 0);
        user.addProperty("userFansCount", 0);
        user.addProperty("userLikeCount", 0);
        user.addProperty("userPoints", 0);
        user.addProperty("coin", 0);
        user.addProperty("editHeadStatus", 0);
        user.addProperty("editHeadImg", "");
        user.addProperty("editHeadCount", 0);
        user.addProperty("registerApp", 1);
        if (deviceId != null) {
            user.addProperty("deviceId", deviceId);
            user.addProperty("deviceModel", deviceModel == null ? "" : deviceModel);
        }
        return user;
    }
}
