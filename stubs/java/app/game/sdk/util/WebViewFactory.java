// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// Makes the game page's web view: the system WebView (the X5 core is not here).
package app.game.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public final class WebViewFactory {
    private WebViewFactory() {
    }

    public static View createWebView(Context context) {
        return new SystemGameWebView(context);
    }

    public static GameWebView asGameWebView(View view) {
        return (GameWebView) view;
    }

    private static final class SystemGameWebView extends WebView implements GameWebView {
        SystemGameWebView(Context context) {
            super(context);
        }

        @Override
        public boolean isX5() {
            return false;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void initView(Activity activity) {
            getSettings().setJavaScriptEnabled(true);
        }

        @Override
        public void destroyWebView() {
            destroy();
        }

        @Override
        public void lowOnPause() {
            pauseTimers();
        }

        @Override
        public void lowOnResume() {
            resumeTimers();
        }

        @Override
        public void pauseWebView() {
            onPause();
        }

        @Override
        public void resumeWebview() {
            onResume();
        }

        @Override
        public void androidCallJs(String js) {
            evaluateJavascript(js, null);
        }
    }
}
