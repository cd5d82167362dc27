/*
 * Extends CollapsingToolbarLayout to remember the latest scrim visibility and pass each change to
 * one optional listener.
 */
package cn.syrania.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 1. setContentScrim 显示时回调
 * 此回调在 setContentScrim 显示或者消失时触发
 */
public class NiuCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private boolean scrimsShown;
    private OnScrimsShownListener onScrimsShownListener;

    public NiuCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public NiuCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiuCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The parent applies the scrim change before the flag is stored and the listener is
        // called; the listener fires on every call, even when shown is unchanged.
        super.setScrimsShown(shown, animate);

        // Stays false until the first setScrimsShown call.
        scrimsShown = shown;
        if (onScrimsShownListener != null) onScrimsShownListener.onScrimsShown(shown);
    }

    public boolean isScrimsShown() {
        return scrimsShown;
    }

    /**
     * Only one listener is kept; passing null stops the callbacks.
     */
    public void setOnScrimsShownListener(OnScrimsShownListener onScrimsShownListener) {
        this.onScrimsShownListener = onScrimsShownListener;
    }

    public interface OnScrimsShownListener {
        void onScrimsShown(boolean shown);
    }
}
