// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The game catalogue: there is no game service here, so no game info is known.
package app.game.sdk.info;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public final class GameInfoLoader {
    public interface GameInfoCallback {
        void onResult(List<GameInfo> list);
    }

    private GameInfoLoader() {
    }

    public static void loadGameInfos(List<String> gameIds, GameInfoCallback callback) {
        callback.onResult(new ArrayList<>());
    }

    public static GameInfo getGameInfo(String gameId) {
        return null;
    }
}
