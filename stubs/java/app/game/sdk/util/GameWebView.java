// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The game page's web view as the SDK drives it.
package app.game.sdk.util;

import android.app.Activity;

public interface GameWebView {
    boolean isX5();

    void initView(Activity activity);

    void destroyWebView();

    void lowOnPause();

    void lowOnResume();

    void pauseWebView();

    void resumeWebview();

    void androidCallJs(String js);

    void loadUrl(String url);
}
