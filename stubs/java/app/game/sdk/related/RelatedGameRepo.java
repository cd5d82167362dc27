// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// Related games: there is no game service here, so there are none.
package app.game.sdk.related;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public final class RelatedGameRepo {
    private RelatedGameRepo() {
    }

    public static List<CmRelatedGameBean> getRelatedGames(String gameId) {
        return new ArrayList<>();
    }

    public static GameInfo findGame(String gameId) {
        return null;
    }
}
