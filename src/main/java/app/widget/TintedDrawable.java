/*
 * Base Drawable that leaves the drawing itself to subclasses and keeps alpha, an externally set
 * color filter and a tint. draw gives drawContent a canvas translated so the top-left corner of
 * the bounds is (0, 0), and skips empty bounds. The tint list and mode become a
 * PorterDuffColorFilter whenever the tint, the mode or the state changes, and
 * getEffectiveColorFilter prefers the external filter. draw itself applies neither alpha nor any
 * filter.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带颜色功能的可绘制对象
 */
public abstract class TintedDrawable extends Drawable {

    /**
     * 不透明度
     */
    public int alpha = 255;

    /**
     * 外部设置的颜色过滤器
     */
    private ColorFilter colorFilter;

    /**
     * 常量状态：用于多个可绘制对象共享相同信息的优化方案
     */
    private TintedConstantState constantState;

    /**
     * 着色相关的状态
     */
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;
    /**
     * Rebuilt by updateTintFilter; null whenever the tint list or the mode is null.
     */
    private PorterDuffColorFilter tintFilter;

    public TintedDrawable() {
        // With SRC_IN as the default, a tint replaces the content's color and keeps its alpha
        // coverage.
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.constantState = new TintedConstantState();
    }

    /**
     * 根据当前状态更新着色过滤器
     *
     * @return 着色过滤器是否发生了变化
     */
    private boolean updateTintFilter() {
        boolean changed = false;
        if (this.tintList != null && this.tintMode != null) {
            int color = this.tintList.getColorForState(getState(), Color.TRANSPARENT);
            tintFilter = new PorterDuffColorFilter(color, tintMode);
            // A change is reported on every call while a tint is present, even when the color is
            // the same, so callers always invalidate in that case.
            changed = true;
        } else {
            // Without a tint, a change is reported only if a filter existed before.
            changed = this.tintFilter != null;
            this.tintFilter = null;
        }

        return changed;
    }

    /**
     * 返回生效的颜色过滤器：优先使用外部设置的过滤器，否则使用着色过滤器
     */
    public ColorFilter getEffectiveColorFilter() {
        return colorFilter != null ? colorFilter : tintFilter;
    }

    /**
     * 绘制内容
     */
    public abstract void drawContent(Canvas canvas, int width, int height);

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (width != 0 && height != 0) {
            // 保存画布的状态
            int count = canvas.save();
            // 将起始坐标点，位移到(0,0)开始；
            canvas.translate(bounds.left, bounds.top);
            drawContent(canvas, width, height);
            // 画布恢复到原来的状态
            canvas.restoreToCount(count);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getAlpha() {
        return alpha;
    }

    @Nullable
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }


    @NonNull
    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the drawable is always treated as possibly
        // translucent.
        return -3;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isStateful() {
        // setTint produces a single-color, non-stateful list, so state changes are ignored unless
        // a stateful list is set.
        return tintList != null && tintList.isStateful();
    }

    /**
     * 状态改变时更新颜色过滤器
     */
    @Override
    public boolean onStateChange(int[] state) {
        return updateTintFilter();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setAlpha(int alpha) {
        // Does not invalidate when the value is unchanged; direct writes to the public field never
        // invalidate.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTint(@ColorInt int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        this.tintList = tint;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    /**
     * 常量状态，newDrawable 返回当前实例
     */
    public class TintedConstantState extends ConstantState {
        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Returns this same instance rather than a copy, so every drawable obtained from this
            // state shares its alpha, filters and tint with the original.
            return TintedDrawable.this;
        }
    }
}
