/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup takes place.
 * inflate produces that layout and passes it to bind, which only checks and casts the root.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

import java.util.Objects;

public final class GameListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both fields receive the same object from bind.
   */
  private GameListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.games_activity_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new GameListBinding((RecyclerView) rootView, recyclerView);
  }
}
