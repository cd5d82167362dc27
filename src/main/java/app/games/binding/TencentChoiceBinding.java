/*
 * Binds a section layout rooted at a ConstraintLayout and exposes a RecyclerView and two title
 * TextViews by id. inflate inflates the section and delegates to bind. bind either returns an
 * instance with all three views set or throws naming the first missing one.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

/**
 * A view binding for the given layout file.
 */
public final class TencentChoiceBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleMore;

    /**
     * Looks up the three ids in order, setting id before each. A null result leaves the labeled
     * block with id still naming that view.
     */
    @NonNull
    public static TencentChoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tencent_choice_recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tencent_choice_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tencent_choice_title_more;
            TextView titleMore = (TextView) rootView.findViewById(id);
            if (titleMore == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root cast throws
            // ClassCastException if it is another layout type.
            return new TencentChoiceBinding((ConstraintLayout) rootView, recyclerView, title,
                    titleMore);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TencentChoiceBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
                                 @NonNull TextView title, @NonNull TextView titleMore) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
        this.titleMore = titleMore;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TencentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TencentChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; the explicit addView below attaches, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.games_view_holder_tencent_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
