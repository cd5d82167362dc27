/*
 * Binds the game library layout: a SwipeRefreshLayout root wrapping one RecyclerView. inflate
 * builds the view from games_fragment_game_library and hands it to bind. bind makes a single id
 * lookup, and swipeRefreshLayout is the root itself, so it and getRoot() return the same object.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameLibraryFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView gameLibraryRecyclerView;

  /**
   * Same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private GameLibraryFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView gameLibraryRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.gameLibraryRecyclerView = gameLibraryRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params. The root is added to the parent
    // below only when requested.
    View root = inflater.inflate(R.layout.games_fragment_game_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLibraryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // With only one lookup, id on the error path can only be R.id.game_library_recycler_view.
    missingId: {
      id = R.id.game_library_recycler_view;
      RecyclerView gameLibraryRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (gameLibraryRecyclerView == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout fails here with ClassCastException rather than the
      // NullPointerException path.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new GameLibraryFragmentBinding((SwipeRefreshLayout) rootView,
          gameLibraryRecyclerView, swipeRefreshLayout);
    }
    // Reached only when the recycler view lookup returned null. The message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
