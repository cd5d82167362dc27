// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: a game related to the
// one being played.
package com.cmcm.cmgame.gamedata.bean;

public class CmRelatedGameBean {
    private String gameId;

    public String getGameId() {
        return gameId;
    }
}
