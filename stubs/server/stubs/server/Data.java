package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in backend (see StubServer): the in-memory data. Every top-level array of
 * stubs/server/seed.json is a collection of JSON records; a new collection needs only a new array there.
 */
public final class Data {
    static final String SEED = "stubs/server/seed.json";

    /** A token and the user it was issued to; expired tokens answer code -2 but can still be refreshed. */
    static final class Session {
        final String userId;
        boolean expired;

        Session(String userId) {
            this.userId = userId;
        }
    }

    /** An SMS code issued for a phone, and the key sent back with it. */
    static final class SmsCode {
        final String code;
        final String key;

        SmsCode(String code, String key) {
            this.code = code;
            this.key = key;
        }
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    static Data load() {
        Data data = new Data();
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> records = data.list(entry.getKey());
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
        }
        return data;
    }

    /** The seed file from the working directory (the project root under Maven), else from above the class files. */
    private static String readSeed() {
        try {
            Path path = Paths.get(SEED);
            if (!Files.exists(path)) {
                Path dir = Paths.get(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                while (dir != null && !Files.exists(dir.resolve(SEED))) {
                    dir = dir.getParent();
                }
                if (dir == null) {
                    throw new IllegalStateException("StubServer: " + SEED + " not found");
                }
                path = dir.resolve(SEED);
            }
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("StubServer: cannot read " + SEED, e);
        }
    }

    /** The records of a collection (created empty when new); changes to the list are the data. */
    public List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    /** The records whose field equals the value (compared as text). */
    public List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : list(collection)) {
            JsonElement element = record.get(field);
            if (element != null && element.isJsonPrimitive() && element.getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        List<JsonObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, String id) {
        return find(collection, "id", id);
    }

    /** Adds a record, giving it the next numeric id of its collection when it has none. */
    public JsonObject insert(String collection, JsonObject record) {
        if (!record.has("id")) {
            long max = 0;
            for (JsonObject other : list(collection)) {
                try {
                    max = Math.max(max, other.get("id").getAsLong());
                } catch (RuntimeException ignored) {
                    // a non-numeric id takes no part in numbering
                }
            }
            record.addProperty("id", max + 1);
        }
        list(collection).add(record);
        return record;
    }

    /** Issues a new random token for the user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Session(user.get("id").getAsString()));
        return token;
    }

    /** The user a valid token belongs to, or null when the token is missing, unknown or expired. */
    public JsonObject userForToken(String token) {
        Session session = token == null ? null : tokens.get(token);
        return session == null || session.expired ? null : byId("users", session.userId);
    }

    /** Like userForToken, but answers code -2 (token invalid or expired) when there is no such user. */
    public JsonObject requireUser(Request request) {
        JsonObject user = userForToken(request.token);
        if (user == null) {
            throw new Reply.Failure(-2, "登录已过期，请重新登录");
        }
        return user;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
