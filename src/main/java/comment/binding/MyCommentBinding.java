/*
 * Binds the comment_item_my_comment layout: a ConstraintLayout root holding two background views,
 * a user icon, a NiuRatingBar and text views for time, like count, reply count, user name,
 * content, delete and text expansion. inflate builds the layout and calls bind. bind resolves
 * eleven child views by ID in a fixed order, and it also exposes the root through the layout
 * field, so layout and getRoot() return the same view. A missing child stops bind with a
 * NullPointerException that names its resource ID.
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

public final class MyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commentBg;

  @NonNull
  public final View commentBgBottom;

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

  @NonNull
  public final NiuRatingBar commentUserRating;

  /**
   * The same object as rootView: bind sets it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found under user_comment_user_content; this field and the two after it drop the second user
   * from their IDs.
   */
  @NonNull
  public final TextView userCommentContent;

  @NonNull
  public final TextView userCommentContentDelete;

  @NonNull
  public final TextView userCommentContentTextExpansion;

  /**
   * Receives the root twice, as rootView and as layout, and both arguments come from casting the
   * same view in bind.
   */
  private MyCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View commentBg,
      @NonNull View commentBgBottom, @NonNull TextView commentIssuingTime,
      @NonNull TextView commentLikeCount, @NonNull TextView commentReplyCount,
      @NonNull ImageView commentUserIcon, @NonNull TextView commentUserName,
      @NonNull NiuRatingBar commentUserRating, @NonNull ConstraintLayout layout,
      @NonNull TextView userCommentContent, @NonNull TextView userCommentContentDelete,
      @NonNull TextView userCommentContentTextExpansion) {
    this.rootView = rootView;
    this.commentBg = commentBg;
    this.commentBgBottom = commentBgBottom;
    this.commentIssuingTime = commentIssuingTime;
    this.commentLikeCount = commentLikeCount;
    this.commentReplyCount = commentReplyCount;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
    this.commentUserRating = commentUserRating;
    this.layout = layout;
    this.userCommentContent = userCommentContent;
    this.userCommentContentDelete = userCommentContentDelete;
    this.userCommentContentTextExpansion = userCommentContentTextExpansion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root; if attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.comment_item_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, except that layout is taken from the root itself between the
   * rating bar lookup and the content text view lookups.
   */
  @NonNull
  public static MyCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comment_bg;
      View commentBg = rootView.findViewById(id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.comment_bg_bottom;
      View commentBgBottom = rootView.findViewById(id);
      if (commentBgBottom == null) {
        break missingId;
      }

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

      // Unlike the other fields, layout is the root itself. Because this cast sits in the middle,
      // a root that is not a ConstraintLayout throws ClassCastException here, after the first
      // eight lookups succeed and before the last three are tried. A FrameLayout root that also
      // lacks user_comment_user_content_delete therefore fails with ClassCastException, not with
      // the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.user_comment_user_content;
      TextView userCommentContent = rootView.findViewById(id);
      if (userCommentContent == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_delete;
      TextView userCommentContentDelete = rootView.findViewById(id);
      if (userCommentContentDelete == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_text_expansion;
      TextView userCommentContentTextExpansion = rootView.findViewById(id);
      if (userCommentContentTextExpansion == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once that one has
      // passed.
      return new MyCommentBinding((ConstraintLayout) rootView, commentBg, commentBgBottom,
          commentIssuingTime, commentLikeCount, commentReplyCount, commentUserIcon, commentUserName,
          commentUserRating, layout, userCommentContent, userCommentContentDelete,
          userCommentContentTextExpansion);
    }
    // id still holds the failed lookup, for example R.id.comment_reply_count, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
