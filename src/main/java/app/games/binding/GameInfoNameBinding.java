/*
 * Binds the game info name layout, whose root element is itself a TextView, so bind needs no id
 * lookup and both getRoot and gameInfoName return that one view.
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

public final class GameInfoNameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView gameInfoName;

    private GameInfoNameBinding(@NonNull TextView rootView, @NonNull TextView gameInfoName) {
        this.rootView = rootView;
        this.gameInfoName = gameInfoName;
    }

    @NonNull
    public static GameInfoNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_item_game_info_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameInfoNameBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView". A root
        // that is not a TextView fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        // The same view fills both fields, so a change made through gameInfoName is a change to
        // getRoot's view.
        return new GameInfoNameBinding((TextView) rootView, (TextView) rootView);
    }

    @NonNull
    public static GameInfoNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
