package cn.syrania.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A sideways strip of pictures inside a vertical list (missing from the first commit): a RecyclerView
 * that keeps its sideways drags to itself, so the list around it only takes vertical ones.
 */
class NiuImageBrowserRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally(1) || canScrollHorizontally(-1))
        return super.onInterceptTouchEvent(e)
    }
}
