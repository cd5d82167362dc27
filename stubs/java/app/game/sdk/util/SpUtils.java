// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's preferences ("cmgame_sdk").
package app.game.sdk.util;

import android.content.Context;

public final class SpUtils {
    private SpUtils() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Context context = SdkConfig.getContext();
        return context == null ? defaultValue
                : context.getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
