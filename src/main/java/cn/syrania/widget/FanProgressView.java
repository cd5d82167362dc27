/*
 * Draws a circular progress indicator: a white outlined ring plus a filled white pie wedge whose
 * sweep grows clockwise from the top as progress rises. setProgress turns a 0–100 value into a
 * fraction and calls invalidate, and onDraw reads that fraction to size the wedge. The wedge
 * bounds are cached in arcBounds between draws.
 */
package cn.syrania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.widget.DensityKt;

public class FanProgressView extends View {
    private Paint paint;
    /**
     * Holds a fraction from 0 to 1, not a percent; onDraw multiplies it by 360 to get the sweep in
     * degrees.
     */
    private float progress; // 初始为0
    private RectF arcBounds;

    public FanProgressView(Context context) {
        this(context, null);
    }

    public FanProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        progress = 0f;
        arcBounds = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width only affects the ring, because the wedge is drawn with the FILL style.
        paint.setStrokeWidth(DensityKt.dpToPxInt(2, getContext()));
    }

    /**
     * Returns the stored fraction, so a view set to 50 reports 0.5.
     */
    public double getProgress() {
        return progress;
    }

    public void   setProgress(int progress1) {
        int progress = Math.min(progress1, 100);
        progress = Math.max(progress, 0);
        // Values are clamped before scaling: 150 becomes 1.0, a full disc; -20 becomes 0, no
        // wedge; 37 becomes 0.37, a 133.2 degree sweep.
        this.progress = (progress * 0.01f);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Half the width is used as both centre coordinates and as the ring radius.
        final float radius = getWidth() / 2.0f;

        // 边框
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(radius, radius, radius - 5, paint);

        // 弧
        paint.setColor(Color.WHITE);
        // The bounds are computed on the first draw and again whenever the view size changes. Each side is inset
        // by 3dp plus 5px, so the fan stays inside the ring drawn at radius - 5.
        if (arcBounds.isEmpty() || arcBounds.left + arcBounds.right != getWidth()
                || arcBounds.top + arcBounds.bottom != getHeight()) {
            final float left = DensityKt.dpToPxInt(3, getContext()) + 5.0f;
            final float top = left;
            final float right = getWidth() - left;
            final float bottom = getHeight() - top;
            arcBounds.set(left, top, right, bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        // A start angle of -90 puts the wedge's edge at twelve o'clock, and useCenter true closes
        // it through the centre into a pie slice.
        canvas.drawArc(arcBounds, -90, progress * 360, true, paint);
    }
}
