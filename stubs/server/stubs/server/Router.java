package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in backend (see StubServer): maps (method, path) to a handler. */
public final class Router {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> prefixes = new ArrayList<>();

    public void get(String path, Handler handler) {
        on("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        on("POST", path, handler);
    }

    public void put(String path, Handler handler) {
        on("PUT", path, handler);
    }

    /** A path ending in "/*" matches everything below it; Request.rest() is the part after it. */
    public void on(String method, String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixes.add(new Object[] {method, path.substring(0, path.length() - 1), handler});
        } else {
            exact.put(method + " " + path, handler);
        }
    }

    Reply dispatch(Request request) throws Exception {
        Handler handler = exact.get(request.method + " " + request.path);
        if (handler == null) {
            for (Object[] prefix : prefixes) {
                if (prefix[0].equals(request.method) && request.path.startsWith((String) prefix[1])) {
                    request.rest = request.path.substring(((String) prefix[1]).length());
                    handler = (Handler) prefix[2];
                    break;
                }
            }
        }
        if (handler == null) {
            System.err.println("StubServer: no handler for " + request.method + " " + request.path);
            return Reply.status(404, "no handler for " + request.method + " " + request.path);
        }
        try {
            return handler.handle(request);
        } catch (Reply.Failure failure) {
            return Reply.fail(failure.code, failure.getMessage());
        }
    }
}
