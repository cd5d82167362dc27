/*
 * Binds the four text views of the comment_view_holder_post_comment_header layout, whose root is a
 * LinearLayout. The inflate overloads build the layout and pass the root to bind. bind resolves
 * each view by id in order, returns a binding when all four are present, and otherwise throws
 * naming the first missing id.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentViewHolderPostCommentHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a root of any other class
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView postCommentAllComments;

  @NonNull
  public final TextView postCommentPositive;

  @NonNull
  public final TextView postCommentReverse;

  @NonNull
  public final TextView postReplyAllName;

  private CommentViewHolderPostCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView postCommentAllComments, @NonNull TextView postCommentPositive,
      @NonNull TextView postCommentReverse, @NonNull TextView postReplyAllName) {
    this.rootView = rootView;
    this.postCommentAllComments = postCommentAllComments;
    this.postCommentPositive = postCommentPositive;
    this.postCommentReverse = postCommentReverse;
    this.postReplyAllName = postReplyAllName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentViewHolderPostCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewHolderPostCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only takes layout parameters from parent; it is added
    // separately when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.comment_view_holder_post_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentViewHolderPostCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the missing view. For example,
    // with post_comment_reverse absent, the message ends with package:id/post_comment_reverse.
    missingId: {
      id = R.id.post_comment_all_comments;
      TextView postCommentAllComments = rootView.findViewById(id);
      if (postCommentAllComments == null) {
        break missingId;
      }

      id = R.id.post_comment_positive;
      TextView postCommentPositive = rootView.findViewById(id);
      if (postCommentPositive == null) {
        break missingId;
      }

      id = R.id.post_comment_reverse;
      TextView postCommentReverse = rootView.findViewById(id);
      if (postCommentReverse == null) {
        break missingId;
      }

      id = R.id.post_reply_all_name;
      TextView postReplyAllName = rootView.findViewById(id);
      if (postReplyAllName == null) {
        break missingId;
      }

      return new CommentViewHolderPostCommentHeaderBinding((LinearLayout) rootView,
          postCommentAllComments, postCommentPositive, postCommentReverse, postReplyAllName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
