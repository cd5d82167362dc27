package cn.syrania.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list shown inside a pager page (missing from the first commit): a RecyclerView that keeps its
 * vertical drags to itself, so the pager around it only takes sideways swipes.
 */
class NiuViewPager2RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
        return super.onInterceptTouchEvent(e)
    }
}
