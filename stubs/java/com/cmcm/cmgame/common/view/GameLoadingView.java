// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the SDK's game loading
// picture, here a plain empty FrameLayout.
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameLoadingView extends FrameLayout {
    public GameLoadingView(Context context) {
        super(context);
    }

    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
