/*
 * Binds the comment_user_comment layout: a FrameLayout root holding an empty-state text view, a
 * NiuLoadingView and a RecyclerView, all found by IDs that start with user_comment_. inflate
 * builds the view and calls bind. bind looks up the three children in that order and throws a
 * NullPointerException naming the first one missing.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuLoadingView;

public final class UserCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field names drop the user_comment_ prefix of their IDs; for example, emptyView comes from
   * user_comment_empty_view.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final NiuLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private UserCommentBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull NiuLoadingView loadingView, @NonNull RecyclerView recyclerView) {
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
  public static UserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, since attachToRoot is false; attaching happens below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.comment_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If user_comment_loading_view is absent, the recycler view lookup never runs and the message
    // names the loading view, because id was set to its ID just before the failed lookup.
    missingId: {
      id = R.id.user_comment_empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.user_comment_loading_view;
      NiuLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.user_comment_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a root of another
      // type throws ClassCastException only once the children are known to be present.
      return new UserCommentBinding((FrameLayout) rootView, emptyView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
