/*
 * Binds the wall layout's create button, list and pull-to-refresh container to final fields.
 * inflate produces the view tree and calls bind, which resolves three ids in order, casting each,
 * and builds the binding only if none is null; otherwise it throws with the first absent id's
 * name.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;

/**
 * Binding for bravimex_fragment_bravimex_wall, whose root must be a FrameLayout.
 */
public final class BravimexFragmentBravimexWallBinding implements ViewBinding {
  /**
   * Accessed through getRoot; bind casts the given root to FrameLayout, so another root type fails
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton createButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private BravimexFragmentBravimexWallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton createButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexFragmentBravimexWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexFragmentBravimexWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bravimex_fragment_bravimex_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexFragmentBravimexWallBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Same id as the create button in BravimexActivityGameBravimexBinding, and both layouts depend on
      // it.
      id = R.id.bravimex_wall_create_bravimex;
      ImageButton createButton = (ImageButton) rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic recycler_view id is looked up across the whole subtree of rootView.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new BravimexFragmentBravimexWallBinding((FrameLayout) rootView, createButton, recyclerView,
          swipeRefresh);
    }
    // If swipe_refresh_layout alone is absent, id still holds it here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
