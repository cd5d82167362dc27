/*
 * Wraps the game library game section layout, exposing its ConstraintLayout root, a RecyclerView
 * and two title TextViews. The inflate methods inflate the layout and pass its root to bind. bind
 * finds the three children by id in a fixed order and throws if any is absent, and it can also be
 * used on a view inflated elsewhere.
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

public final class GameLibraryGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView gameLibraryGameRecyclerView;
    @NonNull
    public final TextView gameLibraryGameTitle;
    @NonNull
    public final TextView gameLibraryGameTitleMore;

    private GameLibraryGameBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gameLibraryGameRecyclerView,
            @NonNull TextView gameLibraryGameTitle, @NonNull TextView gameLibraryGameTitleMore) {
        this.rootView = rootView;
        this.gameLibraryGameRecyclerView = gameLibraryGameRecyclerView;
        this.gameLibraryGameTitle = gameLibraryGameTitle;
        this.gameLibraryGameTitleMore = gameLibraryGameTitleMore;
    }

    @NonNull
    public static GameLibraryGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards. This keeps the
        // layout parameters derived from the parent and leaves the attaching to addView, which
        // needs parent to be non-null.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_game_library_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLibraryGameBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.game_library_game_recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {

            id = cn.syrania.games.R.id.game_library_game_title;
            TextView textView = rootView.findViewById(id);
            if (textView != null) {

                id = cn.syrania.games.R.id.game_library_game_title_more;
                TextView textView2 = rootView.findViewById(id);
                if (textView2 != null) {

                    // Reached only when the recycler view, title and more-title lookups all
                    // returned non-null. The root is cast to ConstraintLayout, so a view with
                    // another root class fails here with ClassCastException.
                    return new GameLibraryGameBinding((ConstraintLayout) rootView, recyclerView, textView, textView2);
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // If the title view is missing, id is game_library_game_title and the more-title lookup
        // never runs, so only the first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameLibraryGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
