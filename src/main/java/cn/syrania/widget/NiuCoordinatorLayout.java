/*
 * A CoordinatorLayout whose touch handling can be switched off with setCanScroll; while off it
 * neither intercepts nor processes touches, but it still consumes them.
 */
package cn.syrania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 1. 可禁用滑动 setCanScroll
 */
public class NiuCoordinatorLayout extends CoordinatorLayout {

    private boolean canScroll = true;

    public NiuCoordinatorLayout(Context context) {
        this(context, null);
    }

    public NiuCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NiuCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the events to the children.
        if (!canScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) super.onTouchEvent(ev);
        // Returns true even when disabled, so the touch is consumed here and is not passed on to
        // parents.
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }


}
