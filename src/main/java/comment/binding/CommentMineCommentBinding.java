/*
 * Binds the comment_activity_mine_comment layout, whose root is a SwipeRefreshLayout around a
 * RecyclerView. bind makes a single id lookup for the RecyclerView and reuses the root for the
 * refresh layout field, so it can fail only on that one id or on a root of the wrong type.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentMineCommentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView mineRecyclerView;

  /**
   * The same object as rootView; bind fills it with the root, not with an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind builds it after the RecyclerView lookup succeeds.
   */
  private CommentMineCommentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView mineRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.mineRecyclerView = mineRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; adding to it is done separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.comment_activity_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMineCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id checked, so it is the only name the missing-view error can report.
      id = R.id.mine_recycler_view;
      RecyclerView mineRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CommentMineCommentBinding((SwipeRefreshLayout) rootView, mineRecyclerView,
          swipeRefreshLayout);
    }
    // Converts the RecyclerView id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
