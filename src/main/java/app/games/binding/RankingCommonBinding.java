/*
 * Binds the common ranking layout, whose root is a SwipeRefreshLayout wrapping a
 * NiuViewPager2RecyclerView. Only the recycler view is looked up by ID. The refresh layout is the
 * root itself, so rootView and refreshLayout always refer to the same object.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class RankingCommonBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NiuViewPager2RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RankingCommonBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NiuViewPager2RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params for parent. addView
    // follows only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.games_fragment_ranking_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingCommonBinding bind(@NonNull View rootView) {
    int id;
    // This block has a single lookup, so ranking_common_recycler_view is the only ID it can report
    // as missing.
    missingId: {
      id = R.id.ranking_common_recycler_view;
      NiuViewPager2RecyclerView recyclerView = (NiuViewPager2RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout. If the root is not a
      // SwipeRefreshLayout, this cast throws ClassCastException, not the missing-view error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RankingCommonBinding((SwipeRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
