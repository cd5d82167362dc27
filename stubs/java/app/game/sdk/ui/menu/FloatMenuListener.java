// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The floating menu's listener types.
package app.game.sdk.ui.menu;

public interface FloatMenuListener {
    interface FloatMenuClickListener {
        void onLoginClick();

        void onFeedbackClick();

        void onExitClick();

        void onExitRequest();
    }
}
