/*
 * Binds the post-reply header layout: a ConstraintLayout root holding fourteen required children,
 * among them user name and icon, issuing time, like and reply counters, positive and reverse text
 * views, and a scrollable content area with its report text. Both inflate overloads inflate
 * comment_view_holder_header_post_reply without attaching and pass its root to bind. bind resolves
 * every child by id in one labeled block and either returns a filled binding or throws
 * NullPointerException naming the first id that was not found.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentHeaderPostReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView issuingTime;

  @NonNull
  public final TextView likeCount;

  /**
   * Typed as plain View, so any widget class may sit at comment_like_count_line; only the more
   * specific fields constrain the layout's classes.
   */
  @NonNull
  public final View likeCountLine;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView reverse;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView replyAllCount;

  @NonNull
  public final TextView replyAllName;

  @NonNull
  public final View replyAllNameRoot;

  @NonNull
  public final TextView userContent;

  @NonNull
  public final TextView userContentReport;

  /**
   * Declared as ScrollView, so the view at user_comment_user_content_root must be a ScrollView or
   * subclass, or bind throws ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public final ScrollView userContentRoot;

  private CommentHeaderPostReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView issuingTime, @NonNull TextView likeCount, @NonNull View likeCountLine,
      @NonNull TextView positive, @NonNull TextView reverse, @NonNull ImageView userIcon,
      @NonNull TextView userName, @NonNull TextView replyCount, @NonNull TextView replyAllCount,
      @NonNull TextView replyAllName, @NonNull View replyAllNameRoot,
      @NonNull TextView userContent, @NonNull TextView userContentReport,
      @NonNull ScrollView userContentRoot) {
    this.rootView = rootView;
    this.issuingTime = issuingTime;
    this.likeCount = likeCount;
    this.likeCountLine = likeCountLine;
    this.positive = positive;
    this.reverse = reverse;
    this.userIcon = userIcon;
    this.userName = userName;
    this.replyCount = replyCount;
    this.replyAllCount = replyAllCount;
    this.replyAllName = replyAllName;
    this.replyAllNameRoot = replyAllNameRoot;
    this.userContent = userContent;
    this.userContentReport = userContentReport;
    this.userContentRoot = userContentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderPostReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderPostReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; the
    // parent is passed only so that root gets layout params from it.
    View root = inflater.inflate(R.layout.comment_view_holder_header_post_reply, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; callers choosing that must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field here is a child found by id; the root is only cast, so a root that is not a
   * ConstraintLayout fails with ClassCastException at the constructor call, after all lookups have
   * succeeded.
   */
  @NonNull
  public static CommentHeaderPostReplyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.comment_issuing_time;
      TextView issuingTime = rootView.findViewById(id);
      if (issuingTime == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.comment_like_count_line;
      View likeCountLine = rootView.findViewById(id);
      if (likeCountLine == null) {
        break missingId;
      }

      id = R.id.comment_positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.comment_reverse;
      TextView reverse = rootView.findViewById(id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.comment_user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // replyCount uses post_comment_reply_count, while the reply_all_* and comment_* ids are the
      // same R.id constants used by CommentHeaderReplyBinding, so renaming one of them affects
      // both layouts and both classes.
      id = R.id.post_comment_reply_count;
      TextView replyCount = rootView.findViewById(id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.reply_all_count;
      TextView replyAllCount = rootView.findViewById(id);
      if (replyAllCount == null) {
        break missingId;
      }

      id = R.id.reply_all_name;
      TextView replyAllName = rootView.findViewById(id);
      if (replyAllName == null) {
        break missingId;
      }

      id = R.id.reply_all_name_root;
      View replyAllNameRoot = rootView.findViewById(id);
      if (replyAllNameRoot == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content;
      TextView userContent = rootView.findViewById(id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_report;
      TextView userContentReport = rootView.findViewById(id);
      if (userContentReport == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_root;
      ScrollView userContentRoot = rootView.findViewById(id);
      if (userContentRoot == null) {
        break missingId;
      }

      return new CommentHeaderPostReplyBinding((ConstraintLayout) rootView, issuingTime, likeCount,
          likeCountLine, positive, reverse, userIcon, userName, replyCount, replyAllCount,
          replyAllName, replyAllNameRoot, userContent, userContentReport, userContentRoot);
    }
    // Reached only by a break, with id naming the failed lookup. For example, a layout lacking
    // reply_all_name passes the nine earlier lookups, then yields a message ending in
    // package:id/reply_all_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
