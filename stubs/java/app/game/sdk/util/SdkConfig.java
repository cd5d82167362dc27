// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's settings: nothing initialises the SDK here, so it runs on the application's context with the
// exit dialog, related games and play-time report on, and sharing and the unlock menu off.
package app.game.sdk.util;

import android.app.Application;
import android.content.Context;

import app.game.sdk.GameCallback;

public final class SdkConfig {
    private static String sessionId;
    private static boolean gameExiting;

    private SdkConfig() {
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isShareEnabled() {
        return false;
    }

    public static boolean isUnlockMenuEnabled() {
        return false;
    }

    public static GameCallback getGameCallback() {
        return null;
    }

    public static boolean isPlayTimeReportEnabled() {
        return true;
    }

    public static void setGameExiting(boolean exiting) {
        gameExiting = exiting;
    }

    public static boolean isExitDialogEnabled() {
        return true;
    }

    public static boolean isRelatedGamesEnabled() {
        return true;
    }

    public static String getChannel() {
        return "";
    }

    public static String getAccountId() {
        return "";
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }
}
