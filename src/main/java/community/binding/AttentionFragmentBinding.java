/*
 * Binds the community_fragment_attention layout and exposes its FrameLayout root and seven
 * children. These are a create ImageButton, a RecyclerView, a SwipeRefreshLayout, an empty-state
 * TextView, a NiuLoadingView, a toLogin TextView and an unLoginRoot LinearLayout. Callers get an
 * instance from either inflate overload, or by passing an existing root to bind. Every path ends
 * in bind, which checks the seven ids in field order and throws on the first one absent. All
 * fields are final and assigned once.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.NiuLoadingView;

public final class AttentionFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton attentionCreate;

  @NonNull
  public final RecyclerView attentionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout attentionSwipeRefreshLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final NiuLoadingView loadingProgress;

  @NonNull
  public final TextView toLogin;

  @NonNull
  public final LinearLayout unLoginRoot;

  private AttentionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton attentionCreate, @NonNull RecyclerView attentionRecyclerView,
      @NonNull SwipeRefreshLayout attentionSwipeRefreshLayout, @NonNull TextView emptyView,
      @NonNull NiuLoadingView loadingProgress, @NonNull TextView toLogin,
      @NonNull LinearLayout unLoginRoot) {
    this.rootView = rootView;
    this.attentionCreate = attentionCreate;
    this.attentionRecyclerView = attentionRecyclerView;
    this.attentionSwipeRefreshLayout = attentionSwipeRefreshLayout;
    this.emptyView = emptyView;
    this.loadingProgress = loadingProgress;
    this.toLogin = toLogin;
    this.unLoginRoot = unLoginRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind can cast it to
    // FrameLayout even when a parent is supplied.
    View root = inflater.inflate(R.layout.community_fragment_attention, parent, false);
    // When attachToParent is true, parent must be non-null; the null default from the one-argument
    // overload never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if to_login is absent the block is left with id
    // equal to R.id.to_login, and un_login_root is never queried.
    missingId: {
      id = R.id.attention_create;
      ImageButton attentionCreate = rootView.findViewById(id);
      if (attentionCreate == null) {
        break missingId;
      }

      id = R.id.attention_recycler_view;
      RecyclerView attentionRecyclerView = rootView.findViewById(id);
      if (attentionRecyclerView == null) {
        break missingId;
      }

      id = R.id.attention_swipe_refresh_layout;
      SwipeRefreshLayout attentionSwipeRefreshLayout = rootView.findViewById(id);
      if (attentionSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // findViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at this assignment instead of yielding null.
      NiuLoadingView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.to_login;
      TextView toLogin = rootView.findViewById(id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.un_login_root;
      LinearLayout unLoginRoot = rootView.findViewById(id);
      if (unLoginRoot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children are found, so a wrong root
      // class is reported after any missing-id error would have been.
      return new AttentionFragmentBinding((FrameLayout) rootView, attentionCreate,
          attentionRecyclerView, attentionSwipeRefreshLayout, emptyView, loadingProgress, toLogin,
          unLoginRoot);
    }
    // Reached only through a break, so id always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
