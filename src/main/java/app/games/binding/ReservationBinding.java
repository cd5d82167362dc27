/*
 * Binds the reservation layout, a SwipeRefreshLayout root containing a NiuViewPager2RecyclerView.
 * bind looks up only the recycler view and reuses the root as refreshLayout, so both fields name
 * the same object. The binding exists only if the recycler view was found.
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

public final class ReservationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NiuViewPager2RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ReservationBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The attach, if requested, is the separate
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.games_fragment_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reservation_recycler_view;
      NiuViewPager2RecyclerView recyclerView = (NiuViewPager2RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout. A root of any other type throws ClassCastException
      // here.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new ReservationBinding((SwipeRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    // This line is reached only when the recycler view lookup fails, so the message always names
    // reservation_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
