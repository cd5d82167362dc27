/*
 * Inflates or wraps the collect screen layout and exposes its delete label, empty-state text,
 * loading view and recycler view as typed fields. Both inflate overloads funnel into bind, and
 * bind can also be called on a root that was already inflated elsewhere. bind resolves every child
 * before construction, so the public fields are never null on a returned instance.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.NiuLoadingView;
import cn.syrania.widget.recyclerview.NiuViewPager2RecyclerView;

public final class CollectFragmentBinding implements ViewBinding {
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

  /**
   * Private, so instances only come from bind, after each child has been found.
   */
  private CollectFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params for the root, while attaching is
    // done separately below and only when requested.
    View root = inflater.inflate(R.layout.games_fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor and
    // lands on the error path with id still holding the view that was not found. For example, if
    // empty_view is absent, id equals R.id.empty_view there.
    missingId: {
      id = R.id.collect_delete;
      TextView collectDelete = (TextView) rootView.findViewById(id);
      if (collectDelete == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NiuLoadingView loadingView = (NiuLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      NiuViewPager2RecyclerView recyclerView = (NiuViewPager2RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the layout's top element is not a ConstraintLayout, this cast throws ClassCastException
      // rather than the NullPointerException below.
      return new CollectFragmentBinding((ConstraintLayout) rootView, collectDelete, emptyView,
          loadingView, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
