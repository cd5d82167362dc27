// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's web-event analytics: accepts events and sends nothing (no analytics here).
package app.game.sdk.report;

public final class WebEventReporter {
    private WebEventReporter() {
    }

    public static void report(int type, String gameId, String gameUrl, String desc, String code, boolean isX5) {
    }

    public static void reportPageEvent(int type, String gameId, String gameUrl, boolean isX5) {
    }
}
