package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the stand-in backend (see StubServer): one HTTP request as the handlers read it. */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final byte[] body;
    public final String contentType;
    /** The raw token from the Authorization header, or "" when there is none. */
    public final String token;
    /** For a "/*" route: the part of the path after the prefix. */
    public String rest = "";
    /** The Range header ("bytes=N-"), or "" when there is none. */
    public String range = "";

    private Map<String, String> form;
    private JsonObject json;

    Request(String method, String path, String rawQuery, byte[] body, String contentType, String authorization) {
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.token = authorization == null ? "" : authorization.trim();
    }

    /** A parameter from the query string, a form body or a JSON body, in that order; null if absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form().containsKey(name)) {
            return form().get(name);
        }
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** Like param, but a missing or blank value answers code 0 with the message given. */
    public String required(String name, String message) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.Failure(0, message);
        }
        return value.trim();
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The body as a JSON object; empty when the body is not one. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON after all: no JSON parameters
                }
            }
        }
        return json;
    }

    private Map<String, String> form() {
        if (form == null) {
            form = contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8))
                    : new LinkedHashMap<>();
        }
        return form;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.merge(key, value, (first, next) -> first + "," + next); // a repeated key (an array) joins its values
        }
        return values;
    }
}
