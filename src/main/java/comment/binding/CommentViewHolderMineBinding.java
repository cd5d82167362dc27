/*
 * Binds the views of the comment_view_holder_mine layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind resolves fourteen child views by id, throws if any is absent, and hands them with the root
 * to the private constructor. After a successful bind every public field refers to a view inside
 * the tree returned by getRoot, and the instance holds no other state.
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

public final class CommentViewHolderMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; typed as
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveGameIcon;

  @NonNull
  public final ImageView archiveGameIconBg;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final ImageView commentDelete;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View commentInfoContentRoot;

  @NonNull
  public final ImageView commentInfoIcon;

  @NonNull
  public final ImageView commentInfoIconMod;

  @NonNull
  public final TextView commentInfoName;

  @NonNull
  public final TextView commentInfoTitle;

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
   * Only bind calls this, so every argument has already passed a null check before it is stored.
   */
  private CommentViewHolderMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveGameIcon, @NonNull ImageView archiveGameIconBg,
      @NonNull TextView commentContent, @NonNull ImageView commentDelete,
      @NonNull View commentInfoContentRoot, @NonNull ImageView commentInfoIcon,
      @NonNull ImageView commentInfoIconMod, @NonNull TextView commentInfoName,
      @NonNull TextView commentInfoTitle, @NonNull TextView commentIssuingTime,
      @NonNull TextView commentLikeCount, @NonNull TextView commentReplyCount,
      @NonNull ImageView commentUserIcon, @NonNull TextView commentUserName) {
    this.rootView = rootView;
    this.archiveGameIcon = archiveGameIcon;
    this.archiveGameIconBg = archiveGameIconBg;
    this.commentContent = commentContent;
    this.commentDelete = commentDelete;
    this.commentInfoContentRoot = commentInfoContentRoot;
    this.commentInfoIcon = commentInfoIcon;
    this.commentInfoIconMod = commentInfoIconMod;
    this.commentInfoName = commentInfoName;
    this.commentInfoTitle = commentInfoTitle;
    this.commentIssuingTime = commentIssuingTime;
    this.commentLikeCount = commentLikeCount;
    this.commentReplyCount = commentReplyCount;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CommentViewHolderMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewHolderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root, and the root is then added by hand only when asked; a true attachToParent requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.comment_view_holder_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and returns a binding only when all
   * are found; rootView must be a ConstraintLayout or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static CommentViewHolderMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id holding
    // the first missing view, and the views after it are not searched.
    missingId: {
      id = R.id.archive_game_icon;
      ImageView archiveGameIcon = rootView.findViewById(id);
      if (archiveGameIcon == null) {
        break missingId;
      }

      id = R.id.archive_game_icon_bg;
      ImageView archiveGameIconBg = rootView.findViewById(id);
      if (archiveGameIconBg == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      ImageView commentDelete = rootView.findViewById(id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_info_content_root;
      View commentInfoContentRoot = rootView.findViewById(id);
      if (commentInfoContentRoot == null) {
        break missingId;
      }

      id = R.id.comment_info_icon;
      ImageView commentInfoIcon = rootView.findViewById(id);
      if (commentInfoIcon == null) {
        break missingId;
      }

      id = R.id.comment_info_icon_mod;
      ImageView commentInfoIconMod = rootView.findViewById(id);
      if (commentInfoIconMod == null) {
        break missingId;
      }

      id = R.id.comment_info_name;
      TextView commentInfoName = rootView.findViewById(id);
      if (commentInfoName == null) {
        break missingId;
      }

      id = R.id.comment_info_title;
      TextView commentInfoTitle = rootView.findViewById(id);
      if (commentInfoTitle == null) {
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

      return new CommentViewHolderMineBinding((ConstraintLayout) rootView, archiveGameIcon,
          archiveGameIconBg, commentContent, commentDelete, commentInfoContentRoot, commentInfoIcon,
          commentInfoIconMod, commentInfoName, commentInfoTitle, commentIssuingTime,
          commentLikeCount, commentReplyCount, commentUserIcon, commentUserName);
    }
    // Example: if archive_game_icon is found but archive_game_icon_bg is not, id still holds
    // R.id.archive_game_icon_bg here, and the message ends with its full resource name in
    // package:id/archive_game_icon_bg form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
