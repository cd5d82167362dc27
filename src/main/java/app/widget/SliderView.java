/*
 * Draws a filled blob built from four cubic Bézier segments that starts as a circle at a quarter
 * of the view width and stretches to the right as the user drags. onSizeChanged places the centre,
 * touch handling turns horizontal drag into slideDistance, and each onDraw recomputes the twelve
 * control points from the centre, radius and slideDistance before drawing. Two outlined reference
 * circles and a text readout of the distance are drawn beneath the blob.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class SliderView extends View {

    /**
     * 用三次贝塞尔曲线近似圆弧时，控制点与端点之间的距离系数，距离=radius*KAPPA
     */
    private static final float KAPPA = 0.55191505F;

    /**
     * 主要点（圆心）
     */
    private ControlPoint origin;

    /**
     * bezier控制点
     */
    private ControlPoint[] points = {
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0),
            new ControlPoint(0, 0)
    };

    /**
     * 圆的半径
     */
    private float radius = 100;

    /**
     * 当前控件的滑动距离
     */
    private float slideDistance = 0;

    /**
     * One paint serves the text, the circles and the blob, so each drawing step sets the style it
     * needs first.
     */
    private Paint paint = new Paint();
    private Path path;

    /**
     * Created on the first animateTouchX call and reused after that.
     */
    private ValueAnimator animator;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        paint.setDither(false);
        paint.setColor(ContextCompat.getColor(context, android.R.color.black));
        paint.setTextSize(18);
        path = new Path();
    }

    /**=================================================================
     * 代表主要点与控制点的类
     * =================================================================*/
    public static class ControlPoint {
        public float x;
        public float y;

        public ControlPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;

        }
    }

    /**=================================================================
     * 上一次的触摸位置
     * =================================================================*/
    private float touchX;



    /**=================================================================
     * 得到向右移动时候，辅助点的位置
     * =================================================================*/
    private void updateControlPoints() {
        // 0 为圆心下方半径处的点
        points[0].set(origin.x, origin.y + radius);

        // Handles sit radius*KAPPA from their anchor along the tangent; with radius 100, points 1
        // and 11 lie about 55.19 px on either side of point 0.
        points[1].set(points[0].x + radius * KAPPA, points[0].y);

        points[11].set(points[0].x - radius * KAPPA, points[0].y);

        // 3 为椭圆的最右方的点，随滑动距离向右移动
        points[3].set(origin.x + radius + slideDistance, origin.y);

        // 2和4为辅助点
        points[2].set(points[3].x, origin.y + radius * KAPPA);

        // Only points 2, 3 and 4 move with slideDistance, so only the right-hand arc stretches.
        // For example, centre (270, 500), radius 100 and slide 50 put point 3 at (420, 500) and
        // points 2 and 4 at (420, 555.19) and (420, 444.81), while point 9 stays at (170, 500).
        points[4].set(points[3].x, origin.y - radius * KAPPA);

        // 6 点为最高点
        points[6].set(origin.x, origin.y - radius);

        // 5和7为辅助点
        points[5].set(points[6].x + radius * KAPPA, points[6].y);

        points[7].set(points[6].x - radius * KAPPA, points[6].y);

        // 9为最左方的点；
        points[9].set(origin.x - radius, origin.y);

        // 8和10为辅助点
        points[8].set(points[9].x, origin.y - radius * KAPPA);

        points[10].set(points[9].x, origin.y + radius * KAPPA);
    }

    private void drawBezierPath(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The same Path object is reused, so it is cleared before the four segments are added.
        path.reset();
        // The segments run through anchors 0, 3, 6 and 9 and back to 0, each using the two handles
        // between its anchors, which closes the outline.
        path.moveTo(points[0].x, points[0].y);
        path.cubicTo(points[1].x, points[1].y, points[2].x, points[2].y, points[3].x, points[3].y);
        path.cubicTo(points[4].x, points[4].y, points[5].x, points[5].y, points[6].x, points[6].y);
        path.cubicTo(points[7].x, points[7].y, points[8].x, points[8].y, points[9].x, points[9].y);
        path.cubicTo(points[10].x, points[10].y, points[11].x, points[11].y, points[0].x, points[0].y);

        canvas.drawPath(path, paint);
    }

    /**
     * Animates touchX, not slideDistance, over 1000 ms and redraws on each frame. A later call
     * cancels any running animation and retargets the same animator.
     */
    private void animateTouchX(float from, float to) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(from, to).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    touchX = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        } else {
            animator.cancel();
            animator.setFloatValues(from, to);
        }

        animator.start();
    }

    @Override
    public void onDraw (Canvas canvas) {
        super.onDraw(canvas);
        // Reads origin, which is assigned only in onSizeChanged, so drawing relies on a size
        // change having happened first.
        updateControlPoints();

        // STROKE covers the text and the reference circles; drawBezierPath switches to
        // FILL_AND_STROKE, so this reset is needed on every frame.
        paint.setStyle(Paint.Style.STROKE);

        String text = "当前滑动距离：" + slideDistance;
        canvas.drawText(text, getWidth() / 2 - paint.measureText(text) / 2, getHeight() / 4, paint);

        canvas.drawCircle(getWidth() / 4, getHeight() / 2, radius, paint);
        canvas.drawCircle(getWidth() / 4 * 3, getHeight() / 2, radius, paint);

        drawBezierPath(canvas);
    }

    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Places the blob's centre on the first reference circle, at a quarter of the width and
        // half the height.
        origin = new ControlPoint(getWidth() / 4, getHeight() / 2);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN keeps the later MOVE and UP events coming to this
                // view.
                touchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the x of the last DOWN or UP. It is stored even
                // when it is not positive, but only a positive value triggers a redraw.
                slideDistance = event.getX() - touchX;

                if (slideDistance > 0) {
                    invalidate();
                } else {
                    return super.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
