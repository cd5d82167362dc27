// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// No games are hosted here: starting one does nothing.
package app.game.sdk;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public final class GameSdk {
    private GameSdk() {
    }

    public static void startGame(GameInfo gameInfo) {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
