package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_image_browser_item_narrow.xml}.
 */
public final class ViewHolderImageBrowserItemNarrowBinding implements ViewBinding {
    /**
     * The whole layout is this single ImageView, so bind has no child views to look up.
     */
    @NonNull
    private final ImageView root;

    private ViewHolderImageBrowserItemNarrowBinding(@NonNull ImageView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderImageBrowserItemNarrowBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderImageBrowserItemNarrowBinding.
     */
    @NonNull
    public static ViewHolderImageBrowserItemNarrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderImageBrowserItemNarrowBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderImageBrowserItemNarrowBinding.
     */
    @NonNull
    public static ViewHolderImageBrowserItemNarrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. Attaching requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.archive_view_holder_image_browser_item_narrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a new instance of ViewHolderImageBrowserItemNarrowBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderImageBrowserItemNarrowBinding for the given root view.
     * @throws NullPointerException if {@code rootView} is null.
     */
    @NonNull
    public static ViewHolderImageBrowserItemNarrowBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would be stored. The
        // annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ImageView throws ClassCastException here.
        return new ViewHolderImageBrowserItemNarrowBinding((ImageView) rootView);
    }
}
