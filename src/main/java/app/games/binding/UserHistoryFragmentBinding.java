/*
 * Wraps the user history fragment layout: a ConstraintLayout root with a record count TextView, an
 * empty view TextView, a NiuLoadingView and a NiuViewPager2RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks the four children by id in that order
 * and throws on the first absent one, so a returned binding has all four fields non-null.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.widget.NiuLoadingView;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class UserHistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView gameRecordCount;
    @NonNull
    public final TextView gameRecordEmptyView;
    @NonNull
    public final NiuLoadingView gameRecordLoadingView;
    @NonNull
    public final NiuViewPager2RecyclerView gameRecordRecyclerView;

    private UserHistoryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameRecordCount,
            @NonNull TextView gameRecordEmptyView, @NonNull NiuLoadingView gameRecordLoadingView,
            @NonNull NiuViewPager2RecyclerView gameRecordRecyclerView) {
        this.rootView = rootView;
        this.gameRecordCount = gameRecordCount;
        this.gameRecordEmptyView = gameRecordEmptyView;
        this.gameRecordLoadingView = gameRecordLoadingView;
        this.gameRecordRecyclerView = gameRecordRecyclerView;
    }

    @NonNull
    public static UserHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching is done by
        // addView afterwards, which needs parent to be non-null.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_fragment_user_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserHistoryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.game_record_count;
        TextView textView = rootView.findViewById(id);
        if (textView != null) {

            id = cn.syrania.games.R.id.game_record_empty_view;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 != null) {

                id = cn.syrania.games.R.id.game_record_loading_view;
                // The result is cast to NiuLoadingView on assignment, so a view of another class
                // under this id fails with ClassCastException rather than the missing-view
                // message.
                NiuLoadingView niuLoadingView = rootView.findViewById(id);
                if (niuLoadingView != null) {

                    id = cn.syrania.games.R.id.game_record_recycler_view;
                    NiuViewPager2RecyclerView niuViewPager2RecyclerView = rootView.findViewById(id);
                    if (niuViewPager2RecyclerView != null) {

                        // The two TextViews reach the constructor by position only, count before
                        // empty view. The root must be a ConstraintLayout for the cast to succeed.
                        return new UserHistoryFragmentBinding((ConstraintLayout) rootView, textView, textView2, niuLoadingView, niuViewPager2RecyclerView);
                    }
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // If game_record_loading_view is absent, the count and empty views are found and id stops
        // at the loading id. The recycler view is never searched, and the message names the
        // loading view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
