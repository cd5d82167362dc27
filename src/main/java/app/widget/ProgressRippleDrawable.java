/*
 * Builds a three-layer progress drawable whose layers are TiledDrawable wrappers, stacked in a
 * LayerDrawable and tagged with the standard progress-bar layer ids. Layer 0 is drawn whole, while
 * layers 1 and 2 are ClipDrawables cut horizontally from the left edge. getLayerWrapper reaches
 * back into any layer to get its TiledDrawable, and setTileCount and getAspectRatio work through
 * it.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import cn.syrania.widget.R;

import java.lang.reflect.Field;

public class ProgressRippleDrawable extends LayerDrawable {

    /**
     * Layer 0 loads the drawable named by tintRes, and layers 1 and 2 load idRes. With multiply
     * true, layers 0 and 2 stay untinted; otherwise they take the theme's colorControlHighlight
     * and colorControlActivated colors. Layer 1 passes 0, which is not -1, so it gets setTint(0).
     */
    public ProgressRippleDrawable(Context context, int idRes, int tintRes, boolean multiply) {
        super(new Drawable[]{
                createHighlightLayer(tintRes, R.attr.colorControlHighlight, context, multiply),
                createBackgroundLayer(idRes, 0, context),
                createClipLayer(idRes, R.attr.colorControlActivated, context, multiply)});
        // The ids must follow the array order, because getLayerWrapper finds layers by id and
        // casts each one to the type built at that position.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    @SuppressLint("RtlHardcoded")
    private static Drawable createClipLayer(int idRes, int colorRes, Context context, boolean porterDuff) {
        return new ClipDrawable(createHighlightLayer(idRes, colorRes, context, porterDuff),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    @SuppressLint("RtlHardcoded")
    private static Drawable createBackgroundLayer(int idRes, int colorRes, Context context) {
        return new ClipDrawable(createTintedDrawable(idRes, colorRes, context),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    // -1 表示不着色
    private static Drawable createHighlightLayer(int idRes, int colorRes, Context context, boolean porterDuff) {
        return createTintedDrawable(idRes,
                porterDuff ? -1 : resolveColorAttr(colorRes, context), context);
    }

    private static Drawable createTintedDrawable(int idRes, int colorRes, Context context) {
        TiledDrawable tiledDrawable =
                new TiledDrawable(AppCompatResources.getDrawable(context, idRes));
        tiledDrawable.mutate();
        if (colorRes != -1) {
            tiledDrawable.setTint(colorRes);
        }
        return tiledDrawable;
    }

    private static int resolveColorAttr(int colorAttr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{colorAttr});
        try {
            // Gives 0 when the theme does not define the attribute; the finally block recycles the
            // TypedArray even on return.
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @SuppressLint("NewApi")
    private TiledDrawable getLayerWrapper(int layerId) {
        Drawable layer = findDrawableByLayerId(layerId);
        switch (layerId) {
            case android.R.id.background:
                return (TiledDrawable) layer;
            case android.R.id.secondaryProgress:
            case android.R.id.progress:
                ClipDrawable clipDrawable = (ClipDrawable) layer;
                // API 23 and later use ClipDrawable.getDrawable(); earlier releases read the child
                // from the clip state, whose field is mClipState below API 22 and mState from API
                // 22.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return (TiledDrawable) clipDrawable.getDrawable();
                } else {
                    // 旧版本没有 getDrawable()，通过反射取出被裁剪的 Drawable
                    try {
                        String constantStateFieldName = Build.VERSION.SDK_INT < Build
                                .VERSION_CODES.LOLLIPOP_MR1 ? "mClipState"
                                : "mState";
                        Field clipStateField = clipDrawable.getClass().getDeclaredField
                                (constantStateFieldName);
                        clipStateField.setAccessible(true);
                        Object clipState = clipStateField.get(clipDrawable);
                        Field drawableField = clipState.getClass().getDeclaredField("mDrawable");
                        drawableField.setAccessible(true);
                        return (TiledDrawable) drawableField.get(clipState);
                    } catch (Exception e) {
                        // A reflection failure is only logged; control then leaves the switch and
                        // reaches the throw below.
                        e.printStackTrace();
                    }
                }
        }
        // Reached for any other id or after a failed reflective lookup, so callers never receive
        // null.
        throw new RuntimeException();
    }

    public float getAspectRatio() {
        // Uses the intrinsic size of the progress layer's inner drawable; for example, 96 by 24
        // gives 4.0. Float division means a zero height yields infinity or NaN instead of
        // throwing.
        Drawable drawable = getLayerWrapper(android.R.id.progress).getDrawable();
        return (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
    }

    public void setTileCount(int tileCount) {
        // The same count goes to all three layers. Each lookup throws if its layer
        // cannot be unwrapped, which leaves the earlier layers already changed.
        getLayerWrapper(android.R.id.background).setTileCount(tileCount);
        getLayerWrapper(android.R.id.secondaryProgress).setTileCount(tileCount);
        getLayerWrapper(android.R.id.progress).setTileCount(tileCount);
    }
}
