/*
 * Draws a 40dp square mark: a circle of 10dp radius with a white outline, filled with the check
 * colour when checked, holding either the selection number or a two-stroke tick. setChecked and
 * setCheckedNum are two modes over the same two fields, and each of them invalidates the view so
 * the next draw shows the change.
 */
package com.ralrafen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrafen.R

/** The round check mark of a picker cell: empty, ticked, or (countable) the item's number in the selection. */
class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 2 * density; color = Color.WHITE
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.matisse_check) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textSize = 12 * density; textAlign = Paint.Align.CENTER; strokeWidth = 2 * density
    }
    private var checked = false
    private var checkedNum = 0

    fun setChecked(checked: Boolean) {
        this.checked = checked
        // Resets the number so that a plain check draws a tick instead of a stale count.
        checkedNum = 0
        invalidate()
    }

    /** Countable form: 0 clears the mark. */
    fun setCheckedNum(num: Int) {
        checkedNum = num
        // Zero and negative numbers both leave the mark unchecked.
        checked = num > 0
        invalidate()
    }

    fun isChecked() = checked

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs and is always 40dp square, for example 120 px at density 3.
        val size = (40 * density).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        // Uses the width for both axes, which relies on the square size set in onMeasure.
        val c = width / 2f
        val r = 10 * density
        if (checked) canvas.drawCircle(c, c, r, fill)
        canvas.drawCircle(c, c, r, stroke)
        if (checkedNum > 0) {
            // Moves the baseline by half of ascent plus descent to centre the digits vertically;
            // ascent is negative, so ascent -11 and descent 3 put the baseline at c + 4.
            canvas.drawText(checkedNum.toString(), c, c - (text.ascent() + text.descent()) / 2, text)
        } else if (checked) {
            // The tick borrows the text paint for its white 2dp stroke: one segment runs down to a
            // low point left of centre, and the next runs up to the right.
            canvas.drawLine(c - r / 2, c, c - r / 8, c + r / 3, text)
            canvas.drawLine(c - r / 8, c + r / 3, c + r / 2, c - r / 3, text)
        }
    }
}
