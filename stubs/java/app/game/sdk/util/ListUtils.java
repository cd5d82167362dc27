// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// List helpers.
package app.game.sdk.util;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
