// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// Play statistics: nothing is collected here.
package app.game.sdk.stats;

public final class StatsCollector {
    private static final StatsCollector INSTANCE = new StatsCollector();

    public static StatsCollector getInstance() {
        return INSTANCE;
    }

    public void recordPlay(String gameId, String sourceTag) {
    }
}
