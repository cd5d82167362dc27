package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): cloud saves. "archives" are the saves offered per game (free or
 * paid in coins, each with its appList and the COS key of its file), "userArchives" the slots users uploaded,
 * "userRedemptions" the archives a user obtained, "cosFiles" the save files themselves (put into the COS file
 * store at start). A user's cloud-save membership is the field archiveMemberEnd on the user.
 */
final class ArchiveRoutes {
    static final String BUCKET = "example-bucket-0000000000";
    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Router router, Data data) {
        for (JsonObject file : data.list("cosFiles")) {
            data.files.put(BUCKET + "/" + file.get("key").getAsString(), file.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
            data.fileTypes.put(BUCKET + "/" + file.get("key").getAsString(), "application/zip");
        }

        // One archive with the caller's userGetStatus (1 when the caller obtained it) and commentCount, its published comments.
        router.get("/application/archive/getArchiveDetail", request -> {
            JsonObject archive = data.byId("archives", request.required("archiveId", "缺少存档id"));
            if (archive == null) {
                return Reply.fail(0, "存档不存在");
            }
            JsonObject user = data.userForToken(request.token);
            JsonObject answer = archive.deepCopy();
            answer.addProperty("userGetStatus", user != null && redemption(data, user, archive) != null ? 1 : 0);
            answer.addProperty("commentCount", CommentRoutes.publishedComments(data, "4", archive.get("id").getAsString()).size());
            return Reply.ok(answer);
        });

        router.post("/application/archive/updateArchiveDownloadCount", request -> {
            JsonObject archive = data.byId("archives", request.required("archiveId", "缺少存档id"));
            if (archive == null) {
                return Reply.fail(0, "存档不存在");
            }
            archive.addProperty("downloadCount", (archive.has("downloadCount") ? archive.get("downloadCount").getAsInt() : 0) + 1);
            return Reply.ok("");
        });

        // One game's archives, each with the caller's userGetStatus/userGetTime.
        router.get("/application/archive/getArchiveByAppId", request -> {
            String appId = request.required("appId", "缺少游戏id");
            JsonObject user = data.userForToken(request.token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject archive : data.list("archives")) {
                boolean forGame = false;
                for (JsonElement game : archive.getAsJsonArray("appList")) {
                    forGame |= game.getAsJsonObject().get("appId").getAsString().equals(appId);
                }
                if (!forGame) {
                    continue;
                }
                JsonObject row = archive.deepCopy();
                JsonObject got = user == null ? null : redemption(data, user, archive);
                row.addProperty("userGetStatus", got != null ? 1 : 0);
                row.addProperty("userGetTime", got != null ? got.get("userGetTime").getAsString() : "");
                rows.add(row);
            }
            return Reply.page(rows, request);
        });

        // Redeems an archive for the caller, paying its price in coins; refused when the coins are short.
        router.post("/application/archive/exchangeArchive", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject archive = data.byId("archives", request.required("archiveId", "缺少存档id"));
            if (archive == null) {
                return Reply.fail(0, "存档不存在");
            }
            if (redemption(data, user, archive) != null) {
                return Reply.fail(0, "您已兑换过该存档");
            }
            int price = archive.get("isFree").getAsInt() == 1 ? 0 : archive.get("coin").getAsInt();
            int coins = user.has("coin") ? user.get("coin").getAsInt() : 0;
            if (coins < price) {
                return Reply.fail(0, "金币不足");
            }
            user.addProperty("coin", coins - price);
            JsonObject got = new JsonObject();
            got.add("userId", user.get("id"));
            got.add("archiveId", archive.get("id"));
            got.addProperty("userGetTime", Data.now());
            data.insert("userRedemptions", got);
            return Reply.page(new ArrayList<>(), 1, 10);
        });

        // The caller's uploaded slots, newest first.
        router.get("/application/archive/pageMineArchiveLocation", request -> {
            JsonObject user = data.requireUser(request);
            List<JsonObject> mine = data.where("userArchives", "userId", user.get("id").getAsString());
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonObject record : mine) {
                newestFirst.add(0, record);
            }
            return Reply.page(newestFirst, request);
        });

        // body: a JSON array of the slots' ids; only the caller's own slots go.
        router.post("/application/archive/removeUserArchiveLocation", request -> {
            JsonObject user = data.requireUser(request);
            JsonElement body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
            int removed = 0;
            for (JsonElement id : body.getAsJsonArray()) {
                Iterator<JsonObject> slots = data.list("userArchives").iterator();
                while (slots.hasNext()) {
                    JsonObject slot = slots.next();
                    if (slot.get("id").getAsString().equals(id.getAsString())
                            && slot.get("userId").getAsString().equals(user.get("id").getAsString())) {
                        slots.remove();
                        removed++;
                    }
                }
            }
            return removed == 0 ? Reply.fail(0, "存档不存在") : Reply.ok("");
        });

        router.post("/application/archive/uploadArchive", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject slot = request.json().deepCopy();
            if (!slot.has("fileUrl") || slot.get("fileUrl").getAsString().isEmpty()) {
                return Reply.fail(0, "存档文件不能为空");
            }
            slot.addProperty("userId", user.get("id").getAsLong());
            data.insert("userArchives", slot);
            return Reply.ok(slot.get("id").getAsString());
        });

        // type 1: the archives the caller obtained, type 2: the mods (isMode 1); newest first.
        router.get("/application/archive/listUserArchive", request -> {
            JsonObject user = data.requireUser(request);
            int mode = request.intParam("type", 1) == 2 ? 1 : 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject got : data.where("userRedemptions", "userId", user.get("id").getAsString())) {
                JsonObject archive = data.byId("archives", got.get("archiveId").getAsString());
                if (archive == null || archive.get("isMode").getAsInt() != mode) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("id", got.get("id"));
                row.add("archiveId", archive.get("id"));
                row.add("title", archive.get("title"));
                row.add("iconId", archive.get("iconId"));
                row.add("isMode", archive.get("isMode"));
                row.add("score", archive.get("score"));
                row.add("userGetTime", got.get("userGetTime"));
                rows.add(0, row);
            }
            return Reply.page(rows, request);
        });

        // The free 7-day trial membership, once per user.
        router.post("/user/userArchive/getFreeUserArchive", request -> {
            JsonObject user = data.requireUser(request);
            if (user.has("archiveMemberEnd")) {
                return Reply.fail(0, "您已领取过体验会员");
            }
            user.addProperty("archiveMemberEnd", format(new Date(System.currentTimeMillis() + 7 * DAY)));
            return Reply.ok("");
        });

        router.get("/user/userArchive/getUserArchiveInfo", request -> {
            JsonObject user = data.requireUser(request);
            JsonObject info = new JsonObject();
            if (!user.has("archiveMemberEnd")) {
                info.addProperty("memberStatus", 0);
                info.addProperty("isExpired", 0);
                info.addProperty("remainingDays", 0);
                return Reply.ok(info);
            }
            long left = parse(user.get("archiveMemberEnd").getAsString()) - System.currentTimeMillis();
            info.addProperty("memberStatus", 1);
            info.addProperty("isExpired", left <= 0 ? 1 : 0);
            info.addProperty("remainingDays", left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY));
            return Reply.ok(info);
        });

        router.get("/system/getSystemTime", request -> Reply.ok(Data.now()));

        // The games whose saves can go to the cloud (isArchive 1), page by page.
        router.get("/application/archive/pageArchiveApp", request -> {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject app : data.list("apps")) {
                if (app.has("isArchive") && app.get("isArchive").getAsInt() == 1) {
                    games.add(app);
                }
            }
            return Reply.page(games, request);
        });
    }

    private static JsonObject redemption(Data data, JsonObject user, JsonObject archive) {
        for (JsonObject got : data.where("userRedemptions", "userId", user.get("id").getAsString())) {
            if (got.get("archiveId").getAsString().equals(archive.get("id").getAsString())) {
                return got;
            }
        }
        return null;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
