package cn.syrania.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list shown inside a pager page (missing from the first commit): a RecyclerView that keeps its
 * vertical drags to itself, so the pager around it only takes sideways swipes.
 */
class NiuViewPager2RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(e: android.view.MotionEvent): Boolean {
        when (e.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val vertical = abs(e.y - downY) >= abs(e.x - downX)
                parent?.requestDisallowInterceptTouchEvent(
                    vertical && (canScrollVertically(1) || canScrollVertically(-1))
                )
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
