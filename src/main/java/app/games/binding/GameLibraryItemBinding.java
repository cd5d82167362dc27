/*
 * Wraps the game library item layout: a ConstraintLayout root holding the game icon, a second icon
 * view suffixed mod, and the game name TextView. Every instance is built through bind, called
 * either directly or from the inflate methods. bind checks all three children by id before
 * building the binding, whose fields are final.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GameLibraryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView gameLibraryGameItemGameIcon;
    @NonNull
    public final ImageView gameLibraryGameItemGameIconMod;
    @NonNull
    public final TextView gameLibraryGameItemGameName;

    private GameLibraryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameLibraryGameItemGameIcon,
            @NonNull ImageView gameLibraryGameItemGameIconMod, @NonNull TextView gameLibraryGameItemGameName) {
        this.rootView = rootView;
        this.gameLibraryGameItemGameIcon = gameLibraryGameItemGameIcon;
        this.gameLibraryGameItemGameIconMod = gameLibraryGameItemGameIconMod;
        this.gameLibraryGameItemGameName = gameLibraryGameItemGameName;
    }

    @NonNull
    public static GameLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here. Attaching happens through
        // addView below, which needs parent to be non-null when attachToParent is true.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_view_holder_game_library_game_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLibraryItemBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.game_library_game_item_game_icon;

        final ImageView imageView = rootView.findViewById(id);
        if (imageView != null) {

            id = cn.syrania.games.R.id.game_library_game_item_game_icon_mod;

            final ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 != null) {

                id = cn.syrania.games.R.id.game_library_game_item_game_name;
                final TextView textView = rootView.findViewById(id);
                if (textView != null) {

                    // Reached only when the icon, mod icon and name lookups all returned non-null,
                    // in that order. The two ImageViews share a type, so only their position in
                    // this call decides which field each one fills.
                    return new GameLibraryItemBinding((ConstraintLayout) rootView, imageView, imageView2, textView);
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // The NullPointerException names the resource in package:id/entry form, for example ending
        // in game_library_game_item_game_name when only the name view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is neither attached nor given layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
