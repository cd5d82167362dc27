/*
 * Holds typed references to the fifteen child views of the comment_view_holder_post_comment
 * layout, so callers can reach them without searching the tree again. The views include three
 * numbered reply text views, a Space and a plain View. Both inflate overloads end in bind, which
 * finds every child by id, stops at the first one missing, and otherwise passes all of them with
 * the root to the private constructor. The fields are final and never reassigned, so one instance
 * stays tied to one inflated tree.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentViewHolderPostCommentBinding implements ViewBinding {
  /**
   * Private root of the bound tree, returned by getRoot; bind casts the incoming view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView postCommentContent;

  @NonNull
  public final TextView postCommentContentExpansion;

  @NonNull
  public final TextView postCommentFloor;

  @NonNull
  public final TextView postCommentIssuingTime;

  @NonNull
  public final TextView postCommentLikeCount;

  @NonNull
  public final TextView postCommentReply1;

  @NonNull
  public final TextView postCommentReply2;

  @NonNull
  public final TextView postCommentReply3;

  @NonNull
  public final TextView postCommentReplyCount;

  /**
   * Typed as android.widget.Space, so only View-level operations such as visibility and layout
   * parameters apply to it.
   */
  @NonNull
  public final Space postCommentReplyLine;

  /**
   * Kept as a plain View, so its concrete class is not fixed by this binding.
   */
  @NonNull
  public final View postCommentReplyRoot;

  @NonNull
  public final TextView postCommentReport;

  @NonNull
  public final ImageView postCommentUserIcon;

  @NonNull
  public final TextView postCommentUserName;

  @NonNull
  public final TextView postCommentViewAllReplies;

  /**
   * Reached only from bind, which has already null-checked each argument in the order they are
   * listed here.
   */
  private CommentViewHolderPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView postCommentContent, @NonNull TextView postCommentContentExpansion,
      @NonNull TextView postCommentFloor, @NonNull TextView postCommentIssuingTime,
      @NonNull TextView postCommentLikeCount, @NonNull TextView postCommentReply1,
      @NonNull TextView postCommentReply2, @NonNull TextView postCommentReply3,
      @NonNull TextView postCommentReplyCount, @NonNull Space postCommentReplyLine,
      @NonNull View postCommentReplyRoot, @NonNull TextView postCommentReport,
      @NonNull ImageView postCommentUserIcon, @NonNull TextView postCommentUserName,
      @NonNull TextView postCommentViewAllReplies) {
    this.rootView = rootView;
    this.postCommentContent = postCommentContent;
    this.postCommentContentExpansion = postCommentContentExpansion;
    this.postCommentFloor = postCommentFloor;
    this.postCommentIssuingTime = postCommentIssuingTime;
    this.postCommentLikeCount = postCommentLikeCount;
    this.postCommentReply1 = postCommentReply1;
    this.postCommentReply2 = postCommentReply2;
    this.postCommentReply3 = postCommentReply3;
    this.postCommentReplyCount = postCommentReplyCount;
    this.postCommentReplyLine = postCommentReplyLine;
    this.postCommentReplyRoot = postCommentReplyRoot;
    this.postCommentReport = postCommentReport;
    this.postCommentUserIcon = postCommentUserIcon;
    this.postCommentUserName = postCommentUserName;
    this.postCommentViewAllReplies = postCommentViewAllReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no container layout
   * parameters.
   */
  @NonNull
  public static CommentViewHolderPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewHolderPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout parameters for the root, and
    // attachToRoot is false. The root is then added manually when attachToParent is true, which
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.comment_view_holder_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all fifteen required children under rootView and builds the binding. A missing child
   * ends in NullPointerException, and a root that is not a ConstraintLayout ends in
   * ClassCastException.
   */
  @NonNull
  public static CommentViewHolderPostCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so leaving the block early keeps the id of the first
    // view that was not found; lookups after it never run.
    missingId: {
      id = R.id.post_comment_content;
      TextView postCommentContent = rootView.findViewById(id);
      if (postCommentContent == null) {
        break missingId;
      }

      id = R.id.post_comment_content_expansion;
      TextView postCommentContentExpansion = rootView.findViewById(id);
      if (postCommentContentExpansion == null) {
        break missingId;
      }

      id = R.id.post_comment_floor;
      TextView postCommentFloor = rootView.findViewById(id);
      if (postCommentFloor == null) {
        break missingId;
      }

      id = R.id.post_comment_issuing_time;
      TextView postCommentIssuingTime = rootView.findViewById(id);
      if (postCommentIssuingTime == null) {
        break missingId;
      }

      id = R.id.post_comment_like_count;
      TextView postCommentLikeCount = rootView.findViewById(id);
      if (postCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_1;
      TextView postCommentReply1 = rootView.findViewById(id);
      if (postCommentReply1 == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_2;
      TextView postCommentReply2 = rootView.findViewById(id);
      if (postCommentReply2 == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_3;
      TextView postCommentReply3 = rootView.findViewById(id);
      if (postCommentReply3 == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_count;
      TextView postCommentReplyCount = rootView.findViewById(id);
      if (postCommentReplyCount == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_line;
      // If a view with this id exists but is not a Space, the generic findViewById result fails
      // the assignment with ClassCastException instead of taking the missing-id path.
      Space postCommentReplyLine = rootView.findViewById(id);
      if (postCommentReplyLine == null) {
        break missingId;
      }

      id = R.id.post_comment_reply_root;
      View postCommentReplyRoot = rootView.findViewById(id);
      if (postCommentReplyRoot == null) {
        break missingId;
      }

      id = R.id.post_comment_report;
      TextView postCommentReport = rootView.findViewById(id);
      if (postCommentReport == null) {
        break missingId;
      }

      id = R.id.post_comment_user_icon;
      ImageView postCommentUserIcon = rootView.findViewById(id);
      if (postCommentUserIcon == null) {
        break missingId;
      }

      id = R.id.post_comment_user_name;
      TextView postCommentUserName = rootView.findViewById(id);
      if (postCommentUserName == null) {
        break missingId;
      }

      id = R.id.post_comment_view_all_replies;
      TextView postCommentViewAllReplies = rootView.findViewById(id);
      if (postCommentViewAllReplies == null) {
        break missingId;
      }

      return new CommentViewHolderPostCommentBinding((ConstraintLayout) rootView,
          postCommentContent, postCommentContentExpansion, postCommentFloor, postCommentIssuingTime,
          postCommentLikeCount, postCommentReply1, postCommentReply2, postCommentReply3,
          postCommentReplyCount, postCommentReplyLine, postCommentReplyRoot, postCommentReport,
          postCommentUserIcon, postCommentUserName, postCommentViewAllReplies);
    }
    // Example: with post_comment_reply_2 absent and everything before it present, id still holds
    // R.id.post_comment_reply_2, and getResourceName turns it into the
    // package:id/post_comment_reply_2 form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
