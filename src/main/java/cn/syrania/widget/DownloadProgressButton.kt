package cn.syrania.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The download button of an app row: state 0 shows its text on a filled button, 1 (downloading)
 * and 2 (paused) fill the part of the button that the progress has reached, 3 (ready to install)
 * shows its text on the accent colour.
 */
class DownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    var state = 0
        private set
    var progress = 0
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setState(state: Int) {
        this.state = state
        invalidate()
    }

    fun setCurrentText(text: String) {
        this.text = text
    }

    /** Shows [text] over a fill of [progress] percent. */
    fun setProgressText(text: String, progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = when (state) {
            1, 2 -> Color.parseColor("#A8DCC8")
            3 -> Color.parseColor("#F2994A")
            else -> Color.parseColor("#00A668")
        }
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (state == 1 || state == 2) {
            paint.color = Color.parseColor(if (state == 1) "#00A668" else "#7A8C85")
            canvas.save()
            canvas.clipRect(0f, 0f, width * progress / 100f, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
