// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: a game's information,
// of which only its H5 extension is read.
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {
    private H5Extend h5Extend;

    public H5Extend getH5Extend() {
        return h5Extend;
    }
}
