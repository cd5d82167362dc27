/*
 * Binds a screen layout rooted at a ConstraintLayout, exposing eight views by id. These are a
 * list, a reset button, three text tags over a background view, an empty-state text and a loading
 * view. The inflate methods inflate the layout and delegate to bind. bind resolves all eight views
 * in one pass and either returns a fully populated instance or throws naming the first id it could
 * not find.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.NiuLoadingView;

/**
 * A view binding for the given layout file.
 */
public final class GameLibrarySearchBinding implements ViewBinding {

    /**
     * Root passed to bind; returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button resetButton;

    /**
     * Typed as plain View, so bind accepts any view class under game_library_search_tag_bg without
     * casting.
     */
    @NonNull
    public final View tagBackground;

    @NonNull
    public final TextView tagHot;

    @NonNull
    public final TextView tagNew;

    @NonNull
    public final TextView tagScore;

    /**
     * Bound to loading_progress_root, an id without this layout's prefix. It is found only within
     * this root's descendants.
     */
    @NonNull
    public final NiuLoadingView loadingProgress;

    /**
     * Each step records the id before searching, so the label break leaves id pointing at the
     * missing view. A view of the wrong class under a listed id throws ClassCastException from its
     * cast instead.
     */
    @NonNull
    public static GameLibrarySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.game_library_search_empty_message;
            TextView emptyMessage = (TextView) rootView.findViewById(id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.game_library_search_recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.game_library_search_reset_button;
            Button resetButton = (Button) rootView.findViewById(id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.game_library_search_tag_bg;
            // No cast here, unlike the other lookups; only absence can fail this step.
            View tagBackground = rootView.findViewById(id);
            if (tagBackground == null) {
                break missingId;
            }

            id = R.id.game_library_search_tag_hot;
            TextView tagHot = (TextView) rootView.findViewById(id);
            if (tagHot == null) {
                break missingId;
            }

            id = R.id.game_library_search_tag_new;
            TextView tagNew = (TextView) rootView.findViewById(id);
            if (tagNew == null) {
                break missingId;
            }

            id = R.id.game_library_search_tag_score;
            TextView tagScore = (TextView) rootView.findViewById(id);
            if (tagScore == null) {
                break missingId;
            }

            id = R.id.loading_progress_root;
            NiuLoadingView loadingProgress = (NiuLoadingView) rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root cast throws if it is
            // not a ConstraintLayout.
            return new GameLibrarySearchBinding((ConstraintLayout) rootView, emptyMessage,
                    recyclerView, resetButton, tagBackground, tagHot, tagNew, tagScore,
                    loadingProgress);
        }
        // Example: with game_library_search_reset_button absent, the loop of checks stops there
        // and this reports that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Three TextView tag parameters sit next to each other; their order must match the call in
     * bind or fields are silently crossed.
     */
    private GameLibrarySearchBinding(@NonNull ConstraintLayout root, @NonNull TextView emptyMessage,
                                     @NonNull RecyclerView recyclerView, @NonNull Button resetButton,
                                     @NonNull View tagBackground, @NonNull TextView tagHot,
                                     @NonNull TextView tagNew, @NonNull TextView tagScore,
                                     @NonNull NiuLoadingView loadingProgress) {
        this.root = root;
        this.emptyMessage = emptyMessage;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.tagBackground = tagBackground;
        this.tagHot = tagHot;
        this.tagNew = tagNew;
        this.tagScore = tagScore;
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameLibrarySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLibrarySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is always this layout's
        // root; parent only supplies layout params.
        View root = inflater.inflate(R.layout.games_activity_game_library_search, parent, false);
        // Requires a non-null parent when true; addView is what actually inserts the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
