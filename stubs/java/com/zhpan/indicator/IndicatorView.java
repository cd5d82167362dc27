// Stand-in for zhpan's viewpagerindicator (com.zhpan.indicator), which can't be had here: draws one dot per
// page of a ViewPager2 in a row, the current page's dot darker.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    /**
     * The dot colours are fixed, and so are the 6dp dot size and gap set in the constructor. The
     * library's IndicatorView lets callers set its colours, for example with setSliderColor, but
     * this stub has no such setters.
     */
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int CHECKED_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float gap;
    private ViewPager2 viewPager;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        gap = 6 * density;
    }

    /** Takes the page count from the pager's adapter and follows the pager's current page. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                IndicatorView.this.onPageSelected(position);
            }
        });
        notifyDataChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Reads the page count again (from the pager, if one is set up) and redraws. */
    public void notifyDataChanged() {
        if (viewPager != null) {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            pageSize = adapter == null ? 0 : adapter.getItemCount();
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) Math.ceil(pageSize * dotSize + (pageSize - 1) * gap);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        float rowWidth = pageSize * dotSize + (pageSize - 1) * gap;
        float left = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? CHECKED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(left + i * (dotSize + gap) + radius, cy, radius, paint);
        }
    }
}
