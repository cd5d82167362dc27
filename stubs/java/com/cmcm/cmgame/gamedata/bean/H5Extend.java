// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the H5 part of a game's
// information, of which only the orientation is read.
package com.cmcm.cmgame.gamedata.bean;

public class H5Extend {
    private boolean landscapeGame;

    public boolean isLandscapeGame() {
        return landscapeGame;
    }
}
