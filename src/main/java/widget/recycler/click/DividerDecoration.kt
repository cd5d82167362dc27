/*
 * Draws a grey divider one pixel high below the rows of a RecyclerView. getItemOffsets reserves
 * the space, and onDraw paints it from the list's left padding to its right padding.
 */
package widget.recycler.click

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel line under each row but the last. */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row, the last included, gets one pixel of space below it.
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are drawn, and the last attached child is skipped. While
        // scrolling, that child is the last visible row, not always the list's last item.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line fills exactly the reserved pixel under the child, from child.bottom to
            // child.bottom + 1.
            c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(), child.bottom + 1f, paint)
        }
    }
}
