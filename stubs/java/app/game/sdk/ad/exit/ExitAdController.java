// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The exit ad: there are no game ads here, so it never has one to show.
package app.game.sdk.ad.exit;

import android.app.Activity;

public class ExitAdController {
    public ExitAdController(Activity activity, String gameId) {
    }

    public void load() {
    }

    public void release() {
    }

    public boolean canShow() {
        return false;
    }

    public void show() {
    }
}
