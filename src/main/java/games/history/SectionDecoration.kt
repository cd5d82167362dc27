/*
 * Draws a text header above the first row of each group in a list of history rows. getItemOffsets
 * reserves headerHeight above every row the callback calls a group start. onDraw paints the label
 * into that space for each attached child. Both methods ask the callback with the same adapter
 * position, so it must answer consistently or headers will overlap rows.
 */
package games.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Heads each group of history rows with "今天" or "更早": the callback tells where a group starts
 * and whether it holds today's views.
 */
class SectionDecoration(context: Context, private val callback: SectionCallback) : RecyclerView.ItemDecoration() {
    interface SectionCallback {
        fun isGroupStart(position: Int): Boolean

        fun isTodayGroup(position: Int): Boolean
    }

    private val density = context.resources.displayMetrics.density
    /**
     * Sizes are in dp times density. At density 2, the header is 64 pixels and the text 26 pixels.
     */
    private val headerHeight = (32 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7E7E7E")
        textSize = 13 * density
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && callback.isGroupStart(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows without an adapter position, such as ones being removed, get no header.
            if (position == RecyclerView.NO_POSITION || !callback.isGroupStart(position)) continue
            val title = if (callback.isTodayGroup(position)) "今天" else "更早"
            // The baseline sits a third of the header height above the row's top; with a 64-pixel
            // header that is about 21 pixels. The text is inset 16 dp from the list's left
            // padding.
            c.drawText(title, parent.paddingLeft + 16 * density, child.top - headerHeight / 3f, paint)
        }
    }
}
