// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The play-session timer: it counts from its creation until stop().
package app.game.sdk;

import android.os.SystemClock;

import org.json.JSONObject;

public final class SessionTimer {
    private static final SessionTimer INSTANCE = new SessionTimer();

    private long startMillis = SystemClock.uptimeMillis();
    private long stopMillis = -1;

    public static SessionTimer getInstance() {
        return INSTANCE;
    }

    public int getPlayTimeSeconds() {
        long end = stopMillis < 0 ? SystemClock.uptimeMillis() : stopMillis;
        return (int) ((end - startMillis) / 1000);
    }

    public void stop() {
        if (stopMillis < 0) {
            stopMillis = SystemClock.uptimeMillis();
        }
    }

    public static final class Holder {
        /** The common part of a report: the SDK version. */
        public static final class CommonInfoBuilder {
            public JSONObject build() throws Exception {
                return new JSONObject().put("sdk_version", GameSdk.getVersion());
            }
        }
    }
}
