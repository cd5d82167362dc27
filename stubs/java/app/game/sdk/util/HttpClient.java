// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's HTTP client. Its report hosts can't be reached here, so each request goes to the same path on the
// stand-in backend (the system property niucoo.baseUrl); without that setting the request fails at once.
package app.game.sdk.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallback {
        void onFailure(Throwable throwable);

        void onSuccess(String body);
    }

    private HttpClient() {
    }

    public static void post(String url, RequestBody body, HttpCallback callback) {
        HttpUrl base = HttpUrl.parse(System.getProperty("niucoo.baseUrl", ""));
        HttpUrl target = HttpUrl.parse(url);
        if (base == null || target == null) {
            callback.onFailure(new IOException("no stand-in backend for " + url));
            return;
        }
        HttpUrl local = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        CLIENT.newCall(new Request.Builder().url(local).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    callback.onSuccess(r.body() == null ? "" : r.body().string());
                }
            }
        });
    }
}
