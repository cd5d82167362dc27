package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in backend (see StubServer): each user's messages (1 replies, 2 likes, 3 notices), read state and unread counts. */
final class MessageRoutes {
    static void register(Router router, Data data) {
        // Query pageNo, pageSize, msgType; the signed-in user's messages of that type, newest first.
        router.get("/push/message/minePageList", request -> {
            JsonObject user = data.requireUser(request);
            return Reply.page(mine(data, user, request.intParam("msgType", 0)), request);
        });

        // Query id: marks one of the user's messages read.
        router.post("/push/message/read", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject message = data.byId("messages", request.required("id", "缺少消息"));
            if (message == null || !message.get("userId").getAsString().equals(user.get("id").getAsString())) {
                throw new Reply.Failure(0, "消息不存在");
            }
            message.addProperty("readStatus", 1);
            return Reply.ok("");
        });

        // Query msgType: marks all the user's messages of that type read.
        router.post("/push/message/readAll", request -> {
            JsonObject user = data.requireUser(request);
            for (JsonObject message : mine(data, user, request.intParam("msgType", 0))) {
                message.addProperty("readStatus", 1);
            }
            return Reply.ok("");
        });

        router.get("/push/message/unReadCount", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject counts = new JsonObject();
            counts.addProperty("replyMsgCount", unread(mine(data, user, 1)));
            counts.addProperty("likeMsgCount", unread(mine(data, user, 2)));
            counts.addProperty("sysMsgCount", unread(mine(data, user, 3)));
            return Reply.ok(counts);
        });
    }

    private static List<JsonObject> mine(Data data, JsonObject user, int msgType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : data.where("messages", "userId", user.get("id").getAsString())) {
            if (message.get("msgType").getAsInt() == msgType) {
                found.add(0, message);
            }
        }
        return found;
    }

    private static int unread(List<JsonObject> messages) {
        int count = 0;
        for (JsonObject message : messages) {
            if (message.get("readStatus").getAsInt() != 1) {
                count++;
            }
        }
        return count;
    }
}
