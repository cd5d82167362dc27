package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 (a free
 * port, in-process, daemon threads) that answers the paths the app calls, in the shapes its beans read,
 * from in-memory data seeded from stubs/server/seed.json. Answers are computed from the request and the
 * data, and writes change the data. Envelope: {"code":1,"msg":"success","data":...}; code -2 means the
 * token is invalid or expired. Paths live in the *Routes classes, one per area.
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;

    private StubServer(HttpServer http, ExecutorService executor, Data data) {
        this.http = http;
        this.executor = executor;
        this.data = data;
    }

    /** Starts a server and points the app at it (system property niucoo.baseUrl). */
    public static StubServer start() {
        Data data = Data.load();
        Router router = new Router();
        UserRoutes.register(router, data);
        AppRoutes.register(router, data);
        CosRoutes.register(router, data);
        AdvertRoutes.register(router, data);
        PushRoutes.register(router, data);
        MessageRoutes.register(router, data);
        DownloadRoutes.register(router, data);
        GameDetailRoutes.register(router, data);
        ArchiveRoutes.register(router, data);
        CommentRoutes.register(router, data);
        DiscoveryRoutes.register(router, data);
        FindRoutes.register(router, data);
        CommunityRoutes.register(router, data);
        CommunityMediaRoutes.register(router, data);
        BravimexRoutes.register(router, data);
        FundsRoutes.register(router, data);
        PointsRoutes.register(router, data);
        GameTimeRoutes.register(router, data);
        GameManagerRoutes.register(router, data);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(executor);
            http.createContext("/", exchange -> serve(exchange, router, data));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            StubServer server = new StubServer(http, executor, data);
            System.setProperty("niucoo.baseUrl", server.baseUrl());
            DownloadRoutes.link(data);
            DiscoveryRoutes.link(data);
            return server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("StubServer: cannot start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Marks every token issued so far as expired: requests carrying one get code -2. */
    public void expireTokens() {
        synchronized (data) {
            data.tokens.values().forEach(session -> session.expired = true);
        }
    }

    /** The SMS code last issued for the phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (data) {
            Data.SmsCode issued = data.smsCodes.get(phone);
            return issued == null ? null : issued.code;
        }
    }

    /** The data, for tests that look at what was written; hold its lock while reading it. */
    public Data data() {
        return data;
    }

    private static void serve(HttpExchange exchange, Router router, Data data) throws IOException {
        try (exchange) {
            Request request = new Request(
                    exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestBody().readAllBytes(),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("Authorization"));
            String range = exchange.getRequestHeaders().getFirst("Range");
            request.range = range == null ? "" : range;
            Reply reply;
            try {
                synchronized (data) {
                    reply = router.dispatch(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }
}
