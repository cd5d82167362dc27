package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_detail_game.xml}.
 */
public final class ViewHolderDetailGameBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, so the inflated layout must have a LinearLayout at
     * its top level.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    private ViewHolderDetailGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
            @NonNull TextView appName) {
        this.root = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderDetailGameBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderDetailGameBinding.
     */
    @NonNull
    public static ViewHolderDetailGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderDetailGameBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderDetailGameBinding.
     */
    @NonNull
    public static ViewHolderDetailGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. The view is added below only when attachToParent
        // is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.archive_view_holder_detail_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of ViewHolderDetailGameBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderDetailGameBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static ViewHolderDetailGameBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id always holds the id currently being searched, so the exception after the block names
        // the view whose lookup failed.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. The lookups
            // above do not check the root's type.
            return new ViewHolderDetailGameBinding((LinearLayout) rootView, appIcon, appName);
        }
        // The numeric id is converted to its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
