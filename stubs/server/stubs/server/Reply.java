package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Part of the stand-in backend (see StubServer): an HTTP answer, mostly the app's JSON envelope. */
public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Thrown by a handler to answer {"code":code,"msg":message,"data":null}. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"code":1,"msg":"success","data":data} */
    public static Reply ok(Object data) {
        return envelope(1, "success", data);
    }

    public static Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    /** A page of records: data = {"records":[...],"current":n,"pages":p,"total":t,"size":s}. */
    public static Reply page(List<?> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int current = Math.max(1, pageNo);
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonObject page = new JsonObject();
        page.add("records", GSON.toJsonTree(all.subList(from, to)));
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        return ok(page);
    }

    /** A page as the request asks for it (pageNo/pageSize, default 1 and 10). */
    public static Reply page(List<?> all, Request request) {
        return page(all, request.intParam("pageNo", 1), request.intParam("pageSize", 10));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** 206: the part of a file a Range request asked for. */
    public static Reply partial(String contentType, byte[] body) {
        return new Reply(206, contentType, body);
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", message);
        envelope.add("data", GSON.toJsonTree(data));
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }
}
