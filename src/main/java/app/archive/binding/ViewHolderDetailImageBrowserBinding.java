package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;
import cn.syrania.widget.recyclerview.NiuImageBrowserRecyclerView;

/**
 * View binding for the layout {@code archive_view_holder_detail_image_browser.xml}.
 */
public final class ViewHolderDetailImageBrowserBinding implements ViewBinding {
    /**
     * The top-level LinearLayout that holds the title and the image browser list.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final NiuImageBrowserRecyclerView imageBrowserRecyclerView;

    @NonNull
    public final TextView imageBrowserTitle;

    private ViewHolderDetailImageBrowserBinding(@NonNull LinearLayout rootView,
            @NonNull NiuImageBrowserRecyclerView imageBrowserRecyclerView,
            @NonNull TextView imageBrowserTitle) {
        this.root = rootView;
        this.imageBrowserRecyclerView = imageBrowserRecyclerView;
        this.imageBrowserTitle = imageBrowserTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderDetailImageBrowserBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderDetailImageBrowserBinding.
     */
    @NonNull
    public static ViewHolderDetailImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderDetailImageBrowserBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderDetailImageBrowserBinding.
     */
    @NonNull
    public static ViewHolderDetailImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The view is added below only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.archive_view_holder_detail_image_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of ViewHolderDetailImageBrowserBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderDetailImageBrowserBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static ViewHolderDetailImageBrowserBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is set before each search, so after a break it holds the id of the first missing
        // view, and later views are not searched.
        missingId: {
            id = R.id.image_browser_recycler_view;
            // Assigning to this typed local casts the result, so a view of another type under this
            // id throws ClassCastException instead of breaking out.
            NiuImageBrowserRecyclerView imageBrowserRecyclerView = rootView.findViewById(id);
            if (imageBrowserRecyclerView == null) {
                break missingId;
            }

            id = R.id.image_browser_title;
            TextView imageBrowserTitle = rootView.findViewById(id);
            if (imageBrowserTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewHolderDetailImageBrowserBinding((LinearLayout) rootView,
                    imageBrowserRecyclerView, imageBrowserTitle);
        }
        // The id is turned into its resource name for the message. An unknown id throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
