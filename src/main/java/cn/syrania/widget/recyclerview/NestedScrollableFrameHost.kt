package cn.syrania.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds a horizontally scrolling list inside a swiping pager (missing from the first commit): while
 * its child can still scroll sideways, the parents are asked not to take the touch.
 */
class NestedScrollableFrameHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            val child = getChildAt(0)
            val canScroll = child != null && (child.canScrollHorizontally(1) || child.canScrollHorizontally(-1))
            parent?.requestDisallowInterceptTouchEvent(canScroll)
        }
        return super.onInterceptTouchEvent(e)
    }
}
