/*
 * Holds the views of the game manager screen layout: a FrameLayout root containing an empty-state
 * TextView, a NiuLoadingView and a NiuViewPager2RecyclerView. inflate creates the layout and bind
 * looks up the three children. The caller receives all three together, or an exception naming the
 * first one that is absent.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.NiuLoadingView;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class GameManagerBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final NiuLoadingView loadingView;

  @NonNull
  public final NiuViewPager2RecyclerView recyclerView;

  private GameManagerBinding2(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull NiuLoadingView loadingView, @NonNull NiuViewPager2RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameManagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameManagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the addView below is the only step that attaches the
    // root. Passing parent still shapes the root's layout params, and parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.games_fragment_game_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameManagerBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups go in order: empty view, loading view, recycler view. The first null among them ends
    // the block with id set to that view's ID for the message below.
    missingId: {
      id = R.id.game_manager_empty_view;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.game_manager_loading_view;
      NiuLoadingView loadingView = (NiuLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.game_manager_recycler_view;
      NiuViewPager2RecyclerView recyclerView = (NiuViewPager2RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast assumes that root type. Any other type throws ClassCastException.
      return new GameManagerBinding2((FrameLayout) rootView, emptyView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
