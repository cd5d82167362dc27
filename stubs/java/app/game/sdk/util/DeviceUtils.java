// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// Device class checks: no device is treated as low-end here.
package app.game.sdk.util;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean shouldLowPause() {
        return false;
    }
}
