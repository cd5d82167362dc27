/*
 * Binds the seven child views of the comment_view_holder_post_comment_reply layout to final typed
 * fields. A caller either inflates the layout through one of the inflate overloads or passes an
 * existing root to bind directly. bind searches the tree by id in a fixed order and builds the
 * binding only if every view is found. getRoot then returns the same ConstraintLayout that the
 * fields live under.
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

public final class CommentViewHolderPostCommentReplyBinding implements ViewBinding {
  /**
   * Private root of the bound tree; bind casts the incoming view to ConstraintLayout before it is
   * stored, so a root of another class never reaches this field.
   */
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
   * Called only from bind once all seven lookups have succeeded, so no field is ever assigned
   * null.
   */
  private CommentViewHolderPostCommentReplyBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static CommentViewHolderPostCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewHolderPostCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if any, contributes only layout parameters; the
    // root is added afterwards when attachToParent is true, and that path requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.comment_view_holder_post_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up comment_reply_content through comment_reply_user_name under rootView and returns a
   * binding. A missing view ends in NullPointerException, and a root that is not a
   * ConstraintLayout ends in ClassCastException.
   */
  @NonNull
  public static CommentViewHolderPostCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so breaking out of this labeled block leaves id pointing
    // at the first missing view, and no later lookup is attempted.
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

      return new CommentViewHolderPostCommentReplyBinding((ConstraintLayout) rootView,
          commentReplyContent, commentReplyIcon, commentReplyIssuingTime, commentReplyLikeCount,
          commentReplyReport, commentReplyUserIcon, commentReplyUserName);
    }
    // Example: if comment_reply_report is missing but the four views before it were found, id
    // holds R.id.comment_reply_report, and the message ends with package:id/comment_reply_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
