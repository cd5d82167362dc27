// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the game page's error
// notice, a picture, a text and a "刷新" (refresh) button stacked top to bottom.
package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its three children in the constructor, so the setters work at once; a refresh tap before
 * setOnRefreshClick, or after passing it null, does nothing.
 */
public class RefreshNotifyView extends LinearLayout {
    public interface OnRefreshClickListener {
        void onClick();
    }

    private final ImageView image;
    private final TextView text;
    private final TextView refreshButton;
    private OnRefreshClickListener listener;

    public RefreshNotifyView(Context context) {
        this(context, null);
    }

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        text = new TextView(context);
        refreshButton = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        refreshButton.setPadding(padding, padding, padding, padding);
        refreshButton.setText("刷新");
        refreshButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        addView(image);
        addView(text);
        addView(refreshButton);
    }

    public void setRefreshText(int textRes) {
        text.setText(textRes);
    }

    public void setRefreshImage(int imageRes) {
        image.setImageResource(imageRes);
    }

    public void setRefreshButtonVisible(boolean visible) {
        refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRefreshClick(OnRefreshClickListener listener) {
        this.listener = listener;
    }
}
