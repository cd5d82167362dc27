package cn.syrania.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A sideways strip of pictures inside a vertical list (missing from the first commit): a RecyclerView
 * that keeps its sideways drags to itself, so the list around it only takes vertical ones.
 */
class NiuImageBrowserRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean {
        when (e.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val horizontal = abs(e.x - downX) > abs(e.y - downY)
                parent?.requestDisallowInterceptTouchEvent(
                    horizontal && (canScrollHorizontally(1) || canScrollHorizontally(-1))
                )
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
