/*
 * Shows the bitmap being cropped through one Matrix that every gesture edits. Drags translate it,
 * pinches scale it about their focus, and after each change settle pushes the image back so it
 * covers the frame again. The frame comes from OverlayView.cropFrame, so the dimmed square and the
 * cut area match. crop inverts the matrix to map the frame back into bitmap pixels.
 */
package com.ralrafen.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image being cropped: dragged and pinched under the crop frame (OverlayView.cropFrame), never leaving the
 * frame uncovered. [crop] cuts out what the frame shows.
 */
class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /**
     * Null until setImageToCrop; fitToFrame, settle and crop do nothing or return null before
     * then.
     */
    private var bitmap: Bitmap? = null
    /**
     * In view coordinates; filled only by fitToFrame, so settle relies on a fit having run first.
     */
    private val frame = RectF()
    private val matrixValues = Matrix()
    private val scroller = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // dx and dy are the distance scrolled since the last event, so they are negated to
            // move the image with the finger.
            matrixValues.postTranslate(-dx, -dy); settle(); return true
        }
    })
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            matrixValues.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            settle(); return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setImageToCrop(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        // Before layout the width is 0; onSizeChanged then runs the fit once the view has a size.
        if (width > 0) fitToFrame()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToFrame()
    }

    /** The image centred under the frame, just covering it. */
    private fun fitToFrame() {
        val bmp = bitmap ?: return
        OverlayView.cropFrame(width, height, resources.displayMetrics.density, frame)
        // The larger ratio covers the frame: a 1000 by 500 bitmap under a 300 by 300 frame scales
        // by 0.6 to 600 by 300.
        val scale = maxOf(frame.width() / bmp.width, frame.height() / bmp.height)
        matrixValues.setScale(scale, scale)
        matrixValues.postTranslate(frame.centerX() - bmp.width * scale / 2, frame.centerY() - bmp.height * scale / 2)
        imageMatrix = matrixValues
    }

    /** Scales up and moves back so the image covers the frame again. */
    private fun settle() {
        val bmp = bitmap ?: return
        val shown = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()).also { matrixValues.mapRect(it) }
        // After a pinch shrinks the image to 250 wide under a 300-wide frame, grow is 1.2, applied
        // about the frame's centre.
        val grow = maxOf(1f, frame.width() / shown.width(), frame.height() / shown.height())
        if (grow > 1f) {
            matrixValues.postScale(grow, grow, frame.centerX(), frame.centerY())
            shown.set(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()); matrixValues.mapRect(shown)
        }
        // Only an edge that has moved inside the frame is pulled back: a left edge at 20 with the
        // frame at 16 gives dx -4.
        val dx = if (shown.left > frame.left) frame.left - shown.left else if (shown.right < frame.right) frame.right - shown.right else 0f
        val dy = if (shown.top > frame.top) frame.top - shown.top else if (shown.bottom < frame.bottom) frame.bottom - shown.bottom else 0f
        matrixValues.postTranslate(dx, dy)
        imageMatrix = matrixValues
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        // Pan only while no pinch is in progress, so two-finger moves scale without also
        // scrolling.
        if (!scaler.isInProgress) scroller.onTouchEvent(event)
        return true
    }

    /** The part of the image inside the frame, at most [maxSize] pixels a side; null before an image is set. */
    fun crop(maxSize: Int): Bitmap? {
        val bmp = bitmap ?: return null
        val inverse = Matrix().also { matrixValues.invert(it) }
        val area = RectF(frame).also { inverse.mapRect(it) }
        // The mapped area is clamped to the bitmap and kept at least 1 pixel wide and high, so
        // createBitmap gets valid bounds.
        val left = area.left.toInt().coerceIn(0, bmp.width - 1)
        val top = area.top.toInt().coerceIn(0, bmp.height - 1)
        val w = area.width().toInt().coerceIn(1, bmp.width - left)
        val h = area.height().toInt().coerceIn(1, bmp.height - top)
        val cut = Bitmap.createBitmap(bmp, left, top, w, h)
        // A 1200 by 1200 cut is scaled to 800 by 800; the height keeps the cut's proportion.
        return if (w <= maxSize) cut else Bitmap.createScaledBitmap(cut, maxSize, maxSize * h / w, true)
    }
}
