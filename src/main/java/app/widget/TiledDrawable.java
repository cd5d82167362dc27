/*
 * Draws a wrapped drawable scaled to the view height, either repeated edge to edge across the
 * width or as a fixed number of evenly spaced copies chosen by setTileCount. Alpha and the
 * effective colour filter are copied onto the wrapped drawable on every draw.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class TiledDrawable extends TintedDrawable {
    /**
     * A negative count selects edge-to-edge repetition; zero or more selects even spacing.
     */
    private int tileCount = -1;
    private Drawable drawable;

    public TiledDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void drawContent(Canvas canvas, int viewWidth, int viewHeight) {
        drawable.setAlpha(alpha);
        ColorFilter colorFilter = getEffectiveColorFilter();
        if (colorFilter != null) {
            drawable.setColorFilter(colorFilter);
        } else {
            drawable.setColorFilter(null);
        }

        int drawableHeight = drawable.getIntrinsicHeight();
        // Widths below are in scaled units: a 1000x200 view over a 50-high drawable gives scale 4
        // and scaledWidth 250.
        float scale = viewHeight / ((float) drawableHeight);
        canvas.scale(scale, scale);
        float scaledWidth = viewWidth / scale;

        if (tileCount < 0) {
            // Repeat the drawable side by side until the width is covered
            int drawableWidth = drawable.getIntrinsicWidth();
            int end = 0;
            // Width 60 and scaledWidth 250 give tiles at 0, 60, 120, 180 and 240, the last one
            // overhanging the edge.
            while (end < scaledWidth) {
                drawable.setBounds(end, 0, end + drawableWidth, drawableHeight);
                drawable.draw(canvas);
                end += drawableWidth;
            }
        } else {
            // Spread a fixed number of copies evenly, each centred in its slot
            float space = scaledWidth / tileCount;
            for (int i = 0; i < tileCount; i++) {
                int drawableWidth = drawable.getIntrinsicWidth();
                // Each copy is centred in a slot of width space: 5 tiles over 250 centre at 25,
                // 75, 125, 175 and 225.
                float x = (i + 0.5f) * space;
                drawable.setBounds(Math.round(x - drawableWidth / 2f), 0,
                        Math.round(x + drawableWidth / 2f), drawableHeight);
                drawable.draw(canvas);
            }
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getTileCount() {
        return tileCount;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
        invalidateSelf();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        drawable = drawable.mutate();
        return this;
    }
}
