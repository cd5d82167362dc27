/*
 * Binds a FrameLayout-rooted layout with a loading view, an empty-state text and a list. inflate
 * creates the tree and hands it to bind, which checks the three ids in order and either constructs
 * the binding or throws naming the first one not found.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;
import cn.syrania.widget.NiuLoadingView;

/**
 * Binding for bravimex_mine_bravimex. The loading, empty and list views are all required.
 */
public final class BravimexMineBravimexBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NiuLoadingView loadingView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private BravimexMineBravimexBinding(@NonNull FrameLayout rootView, @NonNull NiuLoadingView loadingView,
      @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexMineBravimexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexMineBravimexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here instead of by addView would make inflate return parent, not this layout's
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bravimex_mine_bravimex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexMineBravimexBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // list_loading_view is shared with BravimexActivityGameBravimexBinding, so both layouts must keep
      // it.
      id = R.id.list_loading_view;
      NiuLoadingView loadingView = (NiuLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mine_bravimex_empty;
      // A view of another class under mine_bravimex_empty fails at this cast with
      // ClassCastException, not with the missing-view message.
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mine_bravimex_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast last, after the three children are confirmed.
      return new BravimexMineBravimexBinding((FrameLayout) rootView, loadingView, emptyView, recyclerView);
    }
    // For example, a layout with the loading and empty views but no mine_bravimex_recycler_view
    // reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
