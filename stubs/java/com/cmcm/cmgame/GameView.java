// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the SDK's game list
// view, here a plain empty FrameLayout.
package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameView extends FrameLayout {
    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
