package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_detail_game_title.xml}.
 */
public final class ViewHolderDetailGameTitleBinding implements ViewBinding {
    /**
     * The whole layout is a single TextView with no child ids, so bind performs no lookups.
     */
    @NonNull
    private final TextView root;

    private ViewHolderDetailGameTitleBinding(@NonNull TextView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderDetailGameTitleBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderDetailGameTitleBinding.
     */
    @NonNull
    public static ViewHolderDetailGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderDetailGameTitleBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderDetailGameTitleBinding.
     */
    @NonNull
    public static ViewHolderDetailGameTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. Attaching requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.archive_view_holder_detail_game_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a new instance of ViewHolderDetailGameTitleBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderDetailGameTitleBinding for the given root view.
     * @throws NullPointerException if {@code rootView} is null.
     */
    @NonNull
    public static ViewHolderDetailGameTitleBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null would be stored as the root.
        // The @NonNull annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView throws ClassCastException here.
        return new ViewHolderDetailGameTitleBinding((TextView) rootView);
    }
}
