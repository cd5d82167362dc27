/*
 * A NestedScrollView that can be stopped from scrolling by touch with setCanScroll and that
 * reports every scroll offset change to an optional listener. Disabling touch follows the same
 * pattern as the coordinator layout: no interception, with touches consumed but not handled.
 */
package cn.syrania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 1. 增加 setOnScrollChangeListener
 * 2. 增加 setCanScroll 可禁用 ScrollView 滑动
 */
public class NiuNestedScrollView extends NestedScrollView {

    private boolean canScroll = true;
    private OnScrollChangeListener onScrollChangeListener;

    public NiuNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public NiuNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NiuNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, events go to the children unintercepted.
        if (!canScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent handles the scroll change first; the listener then gets the new and old
        // offsets, so a scroll from y 0 to 120 arrives as t 120, oldt 0.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) super.onTouchEvent(ev);
        // Returns true even when disabled, so the touch is consumed rather than reaching a parent.
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * This overload takes the nested interface declared below, so it stays separate from
     * NestedScrollView's own listener setter, which takes a different parameter type.
     */
    public void setOnScrollChangeListener(@Nullable OnScrollChangeListener l) {
        onScrollChangeListener = l;
    }

    public interface OnScrollChangeListener {

        /**
         * The view is passed typed as NestedScrollView.
         */
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
