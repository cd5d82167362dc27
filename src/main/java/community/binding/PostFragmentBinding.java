/*
 * Binds the post fragment layout, a FrameLayout root with a NiuLoadingView, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the view tree and delegates to bind, which looks up the
 * three children in a fixed order and either builds the binding or throws naming the first ID it
 * could not find.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.NiuLoadingView;

public final class PostFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NiuLoadingView loadingProgress;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @NonNull
  public final SwipeRefreshLayout topicSwipeRefreshLayout;

  private PostFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NiuLoadingView loadingProgress, @NonNull RecyclerView topicRecyclerView,
      @NonNull SwipeRefreshLayout topicSwipeRefreshLayout) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.topicRecyclerView = topicRecyclerView;
    this.topicSwipeRefreshLayout = topicSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when asked, so the view is added only after inflation; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.community_fragment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.loading_progress;
      // findViewById searches rootView and its descendants; its result is assigned to the declared
      // type, so a view with this ID but another class fails with ClassCastException.
      NiuLoadingView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.topic_recycler_view;
      RecyclerView topicRecyclerView = rootView.findViewById(id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.topic_swipe_refresh_layout;
      SwipeRefreshLayout topicSwipeRefreshLayout = rootView.findViewById(id);
      if (topicSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the FrameLayout cast assumes the layout's
      // root is a FrameLayout.
      return new PostFragmentBinding((FrameLayout) rootView, loadingProgress, topicRecyclerView,
          topicSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
