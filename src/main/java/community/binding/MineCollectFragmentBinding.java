/*
 * Binds the mine-collect fragment layout: a ConstraintLayout root holding a delete text, an
 * empty-state text, a NiuLoadingView and a NiuViewPager2RecyclerView. Either inflate overload
 * loads the layout and funnels into bind, which resolves every child by ID and fails fast when one
 * is absent, so a returned binding never holds a null field.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.NiuLoadingView;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class MineCollectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectDelete;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final NiuLoadingView loadingView;

  @NonNull
  public final NiuViewPager2RecyclerView recyclerView;

  private MineCollectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectDelete, @NonNull TextView emptyView,
      @NonNull NiuLoadingView loadingView, @NonNull NiuViewPager2RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collectDelete = collectDelete;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards lets parent supply layout params while
    // bind stays the one place that validates; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.community_fragment_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Leaving this labeled block early skips the constructor, and id still holds the ID that
    // failed; e.g. if only loading_view is absent, the first two lookups succeed and id is
    // R.id.loading_view when the break fires.
    missingId: {
      id = R.id.collect_delete;
      TextView collectDelete = rootView.findViewById(id);
      if (collectDelete == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NiuLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      NiuViewPager2RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout gives ClassCastException, not a missing-ID message.
      return new MineCollectFragmentBinding((ConstraintLayout) rootView, collectDelete, emptyView,
          loadingView, recyclerView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
