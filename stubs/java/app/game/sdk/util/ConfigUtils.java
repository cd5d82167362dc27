// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's remote switches: none are served here, so every switch has its default.
package app.game.sdk.util;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static <T> T getValue(String group, String key, T defaultValue, Class<T> type) {
        return defaultValue;
    }
}
