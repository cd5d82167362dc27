/*
 * Wraps the game library tag section layout: a ConstraintLayout root with a tag RecyclerView, a
 * title and a more-title TextView. The inflate overloads inflate the layout and delegate to bind,
 * which resolves the three children by id in that order. bind builds the binding only if all three
 * are found and otherwise throws, naming the first one missing.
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

public final class GameLibraryTagBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView gameLibraryTagRecyclerView;
    @NonNull
    public final TextView gameLibraryTagTitle;
    @NonNull
    public final TextView gameLibraryTagTitleMore;

    private GameLibraryTagBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gameLibraryTagRecyclerView,
            @NonNull TextView gameLibraryTagTitle, @NonNull TextView gameLibraryTagTitleMore) {
        this.rootView = rootView;
        this.gameLibraryTagRecyclerView = gameLibraryTagRecyclerView;
        this.gameLibraryTagTitle = gameLibraryTagTitle;
        this.gameLibraryTagTitleMore = gameLibraryTagTitleMore;
    }

    @NonNull
    public static GameLibraryTagBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps the parent-based layout parameters. It
        // also means attachToParent true with a null parent fails at addView.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_game_library_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLibraryTagBinding2 bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.game_library_tag_recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {

            id = cn.syrania.games.R.id.game_library_tag_title;
            TextView textView = rootView.findViewById(id);
            if (textView != null) {

                id = cn.syrania.games.R.id.game_library_tag_title_more;
                TextView textView2 = rootView.findViewById(id);
                if (textView2 != null) {

                    // Reached only when all three lookups returned non-null. The two TextViews are
                    // placed by position, title before more-title. The cast requires the layout's
                    // root to be a ConstraintLayout.
                    return new GameLibraryTagBinding2((ConstraintLayout) rootView, recyclerView, textView, textView2);
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // If the recycler view is absent, id still holds game_library_tag_recycler_view, neither
        // title lookup runs, and the message names only the recycler view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameLibraryTagBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
