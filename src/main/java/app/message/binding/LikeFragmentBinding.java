/*
 * View binding for the like-list fragment layout, whose root is a SwipeRefreshLayout containing an
 * empty-state TextView and a RecyclerView. inflateAttached inflates the layout and optionally adds
 * it to a parent. bind then looks up the two children and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.message.R;

/**
 * ViewBinding for {@code message_fragment_like.xml}.
 */
public final class LikeFragmentBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout root;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same object as root: bind passes the root view for both, because the refresh
     * layout is the layout root itself.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private LikeFragmentBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull TextView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @NonNull
    public static LikeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // it names like_recycler_view when only the empty view was found.
        missingId:
        {
            id = R.id.like_empty_view;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.like_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast twice to SwipeRefreshLayout, filling both root and refreshLayout. A
            // different root type throws ClassCastException.
            return new LikeFragmentBinding(
                    (SwipeRefreshLayout) rootView,
                    emptyView,
                    recyclerView,
                    (SwipeRefreshLayout) rootView
            );
        }
        // getResourceName turns the recorded id into a readable name for the exception message.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static LikeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static LikeFragmentBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout root rather than parent, which bind
        // needs. The optional attach happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_fragment_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
