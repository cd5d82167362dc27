/*
 * Wraps a layout whose FrameLayout root holds a create button, an empty-state text, a list and a
 * loading view. inflate builds the view tree and defers to bind, which resolves those four ids in
 * order and either returns a complete binding or throws naming the first id not found.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;
import cn.syrania.widget.NiuLoadingView;

/**
 * Binding for bravimex_activity_game_bravimex, rooted in a FrameLayout.
 */
public final class BravimexActivityGameBravimexBinding implements ViewBinding {
  /**
   * Returned as FrameLayout by getRoot; the cast in bind makes any other root type fail with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton createButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiuLoadingView loadingView;

  private BravimexActivityGameBravimexBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton createButton, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull NiuLoadingView loadingView) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexActivityGameBravimexBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexActivityGameBravimexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the inflated root; addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bravimex_activity_game_bravimex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexActivityGameBravimexBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The same id is required by BravimexFragmentBravimexWallBinding, so renaming it touches both
      // layouts.
      id = R.id.bravimex_wall_create_bravimex;
      ImageButton createButton = (ImageButton) rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.game_bravimex_empty;
      // Typed TextView, so the cast fails if the layout puts a different widget under
      // game_bravimex_empty.
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.game_bravimex_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // BravimexMineBravimexBinding also requires a view under this same id.
      id = R.id.list_loading_view;
      NiuLoadingView loadingView = (NiuLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new BravimexActivityGameBravimexBinding((FrameLayout) rootView, createButton, emptyView,
          recyclerView, loadingView);
    }
    // Only a break reaches here; id still holds the failed lookup, for example the recycler id
    // when the button and empty text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
