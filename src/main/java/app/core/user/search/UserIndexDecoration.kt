/*
 * Draws a grey header bar with a group title above each RecyclerView row that starts a group,
 * asking the Callback which rows those are. getItemOffsets reserves the bar's height above such
 * rows, and onDraw paints the bar and title into that gap. Both rely on the same isNewGroup
 * answer, so they agree on which rows get a bar.
 */
package app.core.user.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a letter bar above each row that starts a new group (the callback says which rows do, and their titles). */
class UserIndexDecoration(context: Context, private val callback: Callback) : RecyclerView.ItemDecoration() {
    interface Callback {
        fun isNewGroup(position: Int): Boolean

        fun getGroupTitle(position: Int): String
    }

    private val density = context.resources.displayMetrics.density
    /**
     * The bar height is 24dp converted to pixels, e.g. 72 at density 3.0.
     */
    private val barHeight = (24 * density).toInt()
    private val barPaint = Paint().apply { color = Color.parseColor("#FFF2F2F2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7D7D7D")
        textSize = 13 * density
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row that reports NO_POSITION gets no bar.
        if (position != RecyclerView.NO_POSITION && callback.isNewGroup(position)) outRect.top = barHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !callback.isNewGroup(position)) continue
            // The bar fills the offset gap that ends at the child's top edge.
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - barHeight, (parent.width - parent.paddingRight).toFloat(), bottom, barPaint)
            // The title starts 16dp in from the left padding. Its baseline sits a third of the
            // text size below the bar's middle, which roughly centres the letters.
            c.drawText(callback.getGroupTitle(position), parent.paddingLeft + 16 * density, bottom - barHeight / 2f + textPaint.textSize / 3, textPaint)
        }
    }
}
