/*
 * Binds the comment_activity_draft_box layout: a ConstraintLayout root with a divider view, two
 * TextView actions, a TextView for the empty state and a RecyclerView for the drafts. The inflate
 * methods build the tree and hand it to bind, which resolves the five children by id in a fixed
 * order. bind throws with the resource name of the first child it cannot find.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentDraftBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView draftBoxEmptyView;

  @NonNull
  public final RecyclerView draftBoxRecyclerView;

  /**
   * Private; reached only from bind once every child has been found.
   */
  private CommentDraftBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView clearAll, @NonNull TextView delete, @NonNull TextView draftBoxEmptyView,
      @NonNull RecyclerView draftBoxRecyclerView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clearAll = clearAll;
    this.delete = delete;
    this.draftBoxEmptyView = draftBoxEmptyView;
    this.draftBoxRecyclerView = draftBoxRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is a separate addView call
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_activity_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDraftBoxBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a failing lookup leaves its own id here for the error
    // message.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // Kept as a plain View with no cast, so any widget class carrying this id is accepted.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = (TextView) rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.draft_box_empty_view;
      TextView draftBoxEmptyView = (TextView) rootView.findViewById(id);
      if (draftBoxEmptyView == null) {
        break missingId;
      }

      id = R.id.draft_box_recycler_view;
      RecyclerView draftBoxRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (draftBoxRecyclerView == null) {
        break missingId;
      }

      // Only the root is cast; it must be a ConstraintLayout or a ClassCastException is thrown.
      return new CommentDraftBoxBinding((ConstraintLayout) rootView, bottomLine, clearAll, delete,
          draftBoxEmptyView, draftBoxRecyclerView);
    }
    // Turns the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
