/*
 * Wraps the user collect fragment layout: a FrameLayout root holding a TextView named as the empty
 * view, a NiuLoadingView and a NiuViewPager2RecyclerView. inflate inflates the layout and hands
 * the root to bind. bind finds the three children by id in that order and builds the binding only
 * if all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.widget.NiuLoadingView;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class UserCollectFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView userAlbumEmptyView;
    @NonNull
    public final NiuLoadingView userAlbumLoadingView;
    @NonNull
    public final NiuViewPager2RecyclerView userAlbumRecyclerView;

    private UserCollectFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView userAlbumEmptyView,
            @NonNull NiuLoadingView userAlbumLoadingView,
            @NonNull NiuViewPager2RecyclerView userAlbumRecyclerView) {
        this.rootView = rootView;
        this.userAlbumEmptyView = userAlbumEmptyView;
        this.userAlbumLoadingView = userAlbumLoadingView;
        this.userAlbumRecyclerView = userAlbumRecyclerView;
    }

    @NonNull
    public static UserCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so the parent only shapes layout parameters. addView then
        // does the attaching and needs a non-null parent.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_fragment_user_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCollectFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.user_album_empty_view;
        TextView textView = rootView.findViewById(id);
        if (textView != null) {

            id = cn.syrania.games.R.id.user_album_loading_view;

            // findViewById's generic result is cast to the custom view type on assignment. A view
            // of another class under this id therefore throws ClassCastException instead of the
            // missing-view message.
            NiuLoadingView niuLoadingView = rootView.findViewById(id);
            if (niuLoadingView != null) {

                id = cn.syrania.games.R.id.user_album_recycler_view;

                NiuViewPager2RecyclerView niuViewPager2RecyclerView = rootView.findViewById(id);
                if (niuViewPager2RecyclerView != null) {

                    // Unlike the other bindings here, the root is cast to FrameLayout, so a layout
                    // whose root has a different class fails at this cast.
                    return new UserCollectFragmentBinding((FrameLayout) rootView, textView, niuLoadingView, niuViewPager2RecyclerView);
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
