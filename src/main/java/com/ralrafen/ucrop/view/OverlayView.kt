package com.ralrafen.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Dims everything outside the crop frame (a centred square, drawn as a circle when [circleDimmedLayer]). */
class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var circleDimmedLayer = false
        set(value) { field = value; invalidate() }
    private val frame = RectF()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        cropFrame(width, height, resources.displayMetrics.density, frame)
        val hole = Path().apply {
            if (circleDimmedLayer) addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW)
            else addRect(frame, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipOutPath(hole)
        canvas.drawColor(0x99000000.toInt())
        canvas.restore()
        canvas.drawPath(hole, border)
    }

    companion object {
        /** The crop frame of a view of this size: a centred square 16dp inside its shorter side. */
        fun cropFrame(width: Int, height: Int, density: Float, out: RectF): RectF {
            val side = minOf(width, height) - 32 * density
            out.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
            return out
        }
    }
}
