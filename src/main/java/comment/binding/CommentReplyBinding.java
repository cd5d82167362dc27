/*
 * Wraps the comment_view_holder_comment_reply layout, whose ConstraintLayout root holds text views
 * for content, issuing time, like count, report and user name, along with two image views. inflate
 * builds the layout and hands it to bind. bind finds the seven child views by ID in a fixed order
 * and throws on the first one that is missing, so a returned instance always has every field set.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

/**
 * getRoot returns the root with its concrete ConstraintLayout type.
 */
public final class CommentReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentReplyContent;

  @NonNull
  public final ImageView commentReplyIcon;

  @NonNull
  public final TextView commentReplyIssuingTime;

  @NonNull
  public final TextView commentReplyLikeCount;

  @NonNull
  public final TextView commentReplyReport;

  @NonNull
  public final ImageView commentReplyUserIcon;

  @NonNull
  public final TextView commentReplyUserName;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded.
   */
  private CommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentReplyContent, @NonNull ImageView commentReplyIcon,
      @NonNull TextView commentReplyIssuingTime, @NonNull TextView commentReplyLikeCount,
      @NonNull TextView commentReplyReport, @NonNull ImageView commentReplyUserIcon,
      @NonNull TextView commentReplyUserName) {
    this.rootView = rootView;
    this.commentReplyContent = commentReplyContent;
    this.commentReplyIcon = commentReplyIcon;
    this.commentReplyIssuingTime = commentReplyIssuingTime;
    this.commentReplyLikeCount = commentReplyLikeCount;
    this.commentReplyReport = commentReplyReport;
    this.commentReplyUserIcon = commentReplyUserIcon;
    this.commentReplyUserName = commentReplyUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not turned into layout params, so a
   * container that adds it later uses its own defaults.
   */
  @NonNull
  public static CommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root; parent is passed only so
    // that matching layout params are generated.
    View root = inflater.inflate(R.layout.comment_view_holder_comment_reply, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the row root or any view whose subtree holds the seven IDs, though the final cast
   * needs the passed view itself to be a ConstraintLayout.
   */
  @NonNull
  public static CommentReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup skips every lookup after it; for example, if comment_reply_report is absent,
    // the user icon and user name are never looked up, and id holds R.id.comment_reply_report.
    missingId: {
      id = R.id.comment_reply_content;
      TextView commentReplyContent = rootView.findViewById(id);
      if (commentReplyContent == null) {
        break missingId;
      }

      id = R.id.comment_reply_icon;
      ImageView commentReplyIcon = rootView.findViewById(id);
      if (commentReplyIcon == null) {
        break missingId;
      }

      id = R.id.comment_reply_issuing_time;
      TextView commentReplyIssuingTime = rootView.findViewById(id);
      if (commentReplyIssuingTime == null) {
        break missingId;
      }

      id = R.id.comment_reply_like_count;
      TextView commentReplyLikeCount = rootView.findViewById(id);
      if (commentReplyLikeCount == null) {
        break missingId;
      }

      id = R.id.comment_reply_report;
      TextView commentReplyReport = rootView.findViewById(id);
      if (commentReplyReport == null) {
        break missingId;
      }

      id = R.id.comment_reply_user_icon;
      ImageView commentReplyUserIcon = rootView.findViewById(id);
      if (commentReplyUserIcon == null) {
        break missingId;
      }

      id = R.id.comment_reply_user_name;
      TextView commentReplyUserName = rootView.findViewById(id);
      if (commentReplyUserName == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a missing child shows up as
      // NullPointerException before a wrong root type can raise ClassCastException.
      return new CommentReplyBinding((ConstraintLayout) rootView, commentReplyContent,
          commentReplyIcon, commentReplyIssuingTime, commentReplyLikeCount, commentReplyReport,
          commentReplyUserIcon, commentReplyUserName);
    }
    // Resolves the failing ID to its full resource name so the exception message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
