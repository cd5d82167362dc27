/*
 * View binding for the narrow image browser item, whose layout root is a lone ImageView with no
 * named children. inflateAttached inflates the layout and optionally adds it to a parent, then
 * bind checks the view for null and wraps it.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

import java.util.Objects;

/**
 * ViewBinding for {@code games_view_holder_image_browser_item_narrow.xml}
 * (root is ImageView).
 */
public final class NarrowImageBrowserItemBinding implements ViewBinding {

    @NonNull
    private final ImageView root;

    private NarrowImageBrowserItemBinding(@NonNull ImageView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static NarrowImageBrowserItemBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Fails with ClassCastException if the inflated root is not an ImageView; no findViewById
        // lookups are needed.
        return new NarrowImageBrowserItemBinding((ImageView) rootView);
    }

    @NonNull
    public static NarrowImageBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static NarrowImageBrowserItemBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false returns the ImageView itself rather than parent, so the cast
        // in bind holds; any attaching is done just below.
        View root = inflater.inflate(R.layout.games_view_holder_image_browser_item_narrow, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }
}
