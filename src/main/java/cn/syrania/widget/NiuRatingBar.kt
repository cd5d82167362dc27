/*
 * Draws five stars filled in proportion to rating and, once a listener is set, turns touches into
 * a whole-star rating. Touches go through the rating setter, which clamps and redraws, before the
 * listener hears of them. onDraw rebuilds one shared star path per cell and paints it twice, the
 * second time clipped to the filled share.
 */
package cn.syrania.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/** Five stars showing a rating of 0 to 5; a touch sets the rating in whole stars. */
class NiuRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnRatingChangeListener {
        fun onRatingChange(bar: NiuRatingBar, rating: Float)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()
    private var listener: OnRatingChangeListener? = null

    var rating: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 7.2 becomes 5 and -1 becomes 0.
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
        // Touch handling below is live only while a listener is set; clearing it hands touches
        // back to View.
        isClickable = listener != null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 20dp per star: at density 2 each cell asks for 40px, so the bar wants 200 by 40 unless
        // the specs force otherwise.
        val size = (20 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (listener == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Width 500 and x 230 give 2.3, rounded up to 3 stars; x past the right edge is
            // clamped to 5 by the setter, and x at or left of 0 still gives 1.
            rating = ceil(event.x / width * STARS).coerceAtLeast(1f)
            listener?.onRatingChange(this, rating)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val size = width.toFloat() / STARS
        for (i in 0 until STARS) {
            // Rating 2.5 gives fills 1, 1, 0.5, 0, 0, so the third star is coloured over the left
            // half of its cell only.
            val fill = (rating - i).coerceIn(0f, 1f)
            buildStar(i * size + size / 2, height / 2f, minOf(size, height.toFloat()) / 2)
            paint.color = Color.parseColor("#DDDDDD")
            canvas.drawPath(star, paint)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(i * size, 0f, i * size + size * fill, height.toFloat())
                paint.color = Color.parseColor("#FFB400")
                canvas.drawPath(star, paint)
                canvas.restore()
            }
        }
    }

    private fun buildStar(cx: Float, cy: Float, radius: Float) {
        star.reset()
        for (point in 0 until 10) {
            // Ten points 36 degrees apart, starting straight up, alternate between the outer
            // radius and 45% of it to form the five tips.
            val r = if (point % 2 == 0) radius else radius * 0.45f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (point == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    private companion object {
        const val STARS = 5
    }
}
