// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the game page's fixed
// menu, here a row of two plain buttons, "更多" (menu) and "退出" (exit), that tell the listener.
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FixedMenuView extends LinearLayout {
    public interface OnItemClickListener {
        void onMenuClick();

        void onExitClick();
    }

    private OnItemClickListener listener;

    public FixedMenuView(Context context) {
        this(context, null);
    }

    public FixedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton("更多", () -> {
            if (listener != null) {
                listener.onMenuClick();
            }
        });
        addButton("退出", () -> {
            if (listener != null) {
                listener.onExitClick();
            }
        });
    }

    /** The real menu styles itself by the two switches; the stand-in shows both buttons either way. */
    public void setup(boolean unlockMenuEnabled, boolean moreListEnabled) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void addButton(String text, Runnable action) {
        TextView button = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        addView(button);
    }
}
