// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The host app's play-time callback.
package app.game.sdk;

public interface GameCallback {
    void onPlayTime(String gameId, int playTimeInSeconds);
}
