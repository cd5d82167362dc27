/*
 * Turns WebView failure and page callbacks into WebEventReporter events tagged by type: 1 page
 * start, 2 page error, 3 resource error, 4 SSL error, 5 HTTP error. Types 3 to 5 pass through
 * reportWebEvent, which drops them while offline, and their methods swallow any exception. Types 1
 * and 2 go straight to reportPageEvent without the network check.
 */
package app.game.page;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.game.sdk.report.WebEventReporter;
import app.game.sdk.util.NetworkUtils;
import app.game.sdk.util.SdkConfig;

/**
 * 用于捕捉并上报 WebView 不同种类的 broken 情况
 */

public class WebErrorReporter {
    /**
     * Offline failures are dropped rather than queued.
     */
    private static void reportWebEvent(int type, String gameId, String gameUrl, String desc, String code, boolean isX5) {
        // 只有联网的时候才需要进行网络信息上报
        if (!NetworkUtils.isNetworkConnected(SdkConfig.getContext())) {
            return;
        }

        WebEventReporter.report(type, gameId, gameUrl, desc, code, isX5);
    }

    public static void reportResourceError(WebResourceRequest request, WebResourceError error, String gameId, boolean isX5) {
        try {
            String errorCode = "";
            // Below Android M the code and description stay empty strings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                errorCode = String.valueOf(error.getErrorCode());
            }

            String errorDesc = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 获取请求失败的信息
                errorDesc = error.getDescription().toString();
            }

            // Below Lollipop nothing is reported, since reading the request URL needs that API
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // type=3，资源请求错误
                reportWebEvent(3, gameId, request.getUrl().toString(), errorDesc, errorCode, isX5);
            }
        } catch (Exception e) {
            // nothing
        }
    }

    public static void reportHttpError(WebResourceRequest request, WebResourceResponse errorResponse, String gameId, boolean isX5) {
        try {
            String requestUrl = "";
            // Below Lollipop the event is still sent, with an empty URL and status code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestUrl = request.getUrl().toString();
            }

            String statusCode = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusCode = String.valueOf(errorResponse.getStatusCode());
            }

            // type=5，HTTP 响应错误
            reportWebEvent(5, gameId, requestUrl, "", statusCode, isX5);
        } catch (Exception e) {
            // nothing
        }
    }

    public static void reportSslError(WebView view, SslError handler, String gameId, boolean isX5) {
        // The URL is the view's current page rather than the failing request, and the code is the
        // primary SSL error as a string.
        try {
            // type=4, code=ssl error code
            reportWebEvent(4, gameId, view.getUrl(), "", String.valueOf(handler.getPrimaryError()), isX5);
        } catch (Exception e) {
            // nothing
        }
    }

    /**
     * GamePageActivity.onUrlLoaded calls this once the game is loaded and its id differs from the
     * alias.
     */
    public static void reportPageStart(String gameId, String gameUrl, boolean isX5) {
        WebEventReporter.reportPageEvent(1, gameId, gameUrl, isX5);
    }

    public static void reportPageError(String gameId, String gameUrl, boolean isX5) {
        WebEventReporter.reportPageEvent(2, gameId, gameUrl, isX5);
    }
}
