/*
 * View binding for a layout whose root is a single TextView. inflateAttached inflates the layout,
 * optionally adds it to a parent, and hands the view to bind, which wraps it. No child lookup
 * happens because the root and the value field are the same view.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

import java.util.Objects;

/**
 * ViewBinding for games_item_game_info_value (root is TextView).
 */
public final class GameInfoValueBinding implements ViewBinding {

    @NonNull
    private final TextView root;

    @NonNull
    public final TextView value;

    private GameInfoValueBinding(@NonNull TextView root, @NonNull TextView value) {
        this.root = root;
        this.value = value;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static GameInfoValueBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the layout root is not a TextView. The same
        // reference then fills both constructor slots.
        TextView v = (TextView) rootView;
        return new GameInfoValueBinding(v, v);
    }

    @NonNull
    public static GameInfoValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static GameInfoValueBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the returned view as the inflated TextView rather than parent, which
        // bind needs; parent still supplies layout params.
        View root = inflater.inflate(R.layout.games_item_game_info_value, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so such callers must pass a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
