// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the game page's
// floating menu, here a plain empty FrameLayout. Its listener type (FloatMenuListener.FloatMenuClickListener)
// belongs to the project's game SDK wrapper (app.game.sdk.ui.menu), so the stand-in accepts any listener; the
// empty view has no items to click.
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatMenuView extends FrameLayout {
    public FloatMenuView(Context context) {
        super(context);
    }

    public FloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickItemListener(Object listener) {
    }
}
