// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here. The SDK's pay-game page
// is a game page of its own kind; no such page is hosted here, so this marker only keeps the game page's
// "is this the pay-game page?" check compiling, and that check is never true.
package com.cmcm.cmgame.activity;

public interface H5PayGameActivity {
}
