package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_detail_title_content.xml}.
 */
public final class ViewHolderDetailTitleContentBinding implements ViewBinding {
    /**
     * getRoot returns this as a ConstraintLayout, so the layout's top-level view must be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView contentTextExpansion;

    @NonNull
    public final TextView infoTitle;

    private ViewHolderDetailTitleContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull TextView contentTextExpansion,
            @NonNull TextView infoTitle) {
        this.root = rootView;
        this.content = content;
        this.contentTextExpansion = contentTextExpansion;
        this.infoTitle = infoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderDetailTitleContentBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderDetailTitleContentBinding.
     */
    @NonNull
    public static ViewHolderDetailTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderDetailTitleContentBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderDetailTitleContentBinding.
     */
    @NonNull
    public static ViewHolderDetailTitleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The view is added below only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.archive_view_holder_detail_title_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of ViewHolderDetailTitleContentBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderDetailTitleContentBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static ViewHolderDetailTitleContentBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Lookups run in the order shown and stop at the first miss. That missing view's id is the
        // one reported.
        missingId: {
            // R.id.content is this module's id resource, not android.R.id.content. The two are
            // different ids.
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_text_expansion;
            TextView contentTextExpansion = rootView.findViewById(id);
            if (contentTextExpansion == null) {
                break missingId;
            }

            id = R.id.info_title;
            TextView infoTitle = rootView.findViewById(id);
            if (infoTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewHolderDetailTitleContentBinding((ConstraintLayout) rootView, content,
                    contentTextExpansion, infoTitle);
        }
        // The id is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
