/*
 * Binds the nine child views of the comment_view_holder_user_choice layout, one of them a
 * NiuRatingBar, to final typed fields. The inflate overloads build the layout and forward its root
 * to bind. bind looks each view up by id in order, stops at the first one missing, and otherwise
 * passes them all with the root to the private constructor. After construction the fields and
 * getRoot all refer to the same inflated tree.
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
import cn.syrania.widget.NiuRatingBar;

public final class CommentViewHolderUserChoiceBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentIssuingTime;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commentReplyCount;

  @NonNull
  public final ImageView commentUserIcon;

  @NonNull
  public final TextView commentUserName;

  /**
   * Typed as NiuRatingBar, so the view under comment_user_rating must be of that class; a view of
   * another class there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final NiuRatingBar commentUserRating;

  @NonNull
  public final TextView userCommentUserContent;

  @NonNull
  public final TextView userCommentUserContentReport;

  @NonNull
  public final TextView userCommentUserContentTextExpansion;

  /**
   * Only bind invokes this, after each of the nine views has been found, so every stored reference
   * is non-null.
   */
  private CommentViewHolderUserChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentIssuingTime, @NonNull TextView commentLikeCount,
      @NonNull TextView commentReplyCount, @NonNull ImageView commentUserIcon,
      @NonNull TextView commentUserName, @NonNull NiuRatingBar commentUserRating,
      @NonNull TextView userCommentUserContent, @NonNull TextView userCommentUserContentReport,
      @NonNull TextView userCommentUserContentTextExpansion) {
    this.rootView = rootView;
    this.commentIssuingTime = commentIssuingTime;
    this.commentLikeCount = commentLikeCount;
    this.commentReplyCount = commentReplyCount;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
    this.commentUserRating = commentUserRating;
    this.userCommentUserContent = userCommentUserContent;
    this.userCommentUserContentReport = userCommentUserContentReport;
    this.userCommentUserContentTextExpansion = userCommentUserContentTextExpansion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentViewHolderUserChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewHolderUserChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent supplies only layout parameters; the root is added
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_view_holder_user_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. The root must be a ConstraintLayout and must contain
   * all nine ids, or this throws ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static CommentViewHolderUserChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view and
    // skips every lookup after it.
    missingId: {
      id = R.id.comment_issuing_time;
      TextView commentIssuingTime = rootView.findViewById(id);
      if (commentIssuingTime == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView commentLikeCount = rootView.findViewById(id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.comment_reply_count;
      TextView commentReplyCount = rootView.findViewById(id);
      if (commentReplyCount == null) {
        break missingId;
      }

      id = R.id.comment_user_icon;
      ImageView commentUserIcon = rootView.findViewById(id);
      if (commentUserIcon == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = rootView.findViewById(id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_user_rating;
      NiuRatingBar commentUserRating = rootView.findViewById(id);
      if (commentUserRating == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content;
      TextView userCommentUserContent = rootView.findViewById(id);
      if (userCommentUserContent == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_report;
      TextView userCommentUserContentReport = rootView.findViewById(id);
      if (userCommentUserContentReport == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_text_expansion;
      TextView userCommentUserContentTextExpansion = rootView.findViewById(id);
      if (userCommentUserContentTextExpansion == null) {
        break missingId;
      }

      return new CommentViewHolderUserChoiceBinding((ConstraintLayout) rootView,
          commentIssuingTime, commentLikeCount, commentReplyCount, commentUserIcon, commentUserName,
          commentUserRating, userCommentUserContent, userCommentUserContentReport,
          userCommentUserContentTextExpansion);
    }
    // Example: if the views up to comment_user_name are found but comment_user_rating is not, id
    // holds R.id.comment_user_rating here, and the message ends with its full name in
    // package:id/comment_user_rating form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
