/*
 * Binds the game library tag item layout, whose root is a single TextView with no children to look
 * up; getRoot returns that view.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class GameLibraryTagItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private GameLibraryTagItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static GameLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView, so the inflater uses parent only for layout
        // parameters; attachToParent true with a null parent fails there.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_view_holder_game_library_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLibraryTagItemBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView" before the cast is
        // reached. A root that is not a TextView fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new GameLibraryTagItemBinding((TextView) rootView);
    }

    @NonNull
    public static GameLibraryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
