/*
 * Binds the row layout community_view_holder_attention_text, a post row that shows a content
 * TextView where the graphic variant shows a cover image. inflate loads the layout and hands its
 * root to bind, which resolves nine required child views by ID into public final fields. The
 * lookups go in a fixed order and halt at the first ID not found, so no partly filled binding is
 * ever returned; bind throws naming that ID instead.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class AttentionTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView showTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topic;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private AttentionTextViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView commentCount, @NonNull TextView contentText, @NonNull TextView likeCount,
      @NonNull TextView shareCount, @NonNull TextView showTime, @NonNull TextView title,
      @NonNull TextView topic, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.root = root;
    this.commentCount = commentCount;
    this.contentText = contentText;
    this.likeCount = likeCount;
    this.shareCount = shareCount;
    this.showTime = showTime;
    this.title = title;
    this.topic = topic;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AttentionTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive LayoutParams from, so the root's layout_*
    // attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the inflated root instead of the parent.
    // bind needs that root, and addView attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.community_view_holder_attention_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionTextViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if content_text is the first ID not found, the block exits with id equal to
      // R.id.content_text, and like_count onward are skipped. A found view of the wrong class
      // fails its typed assignment with ClassCastException.
      id = R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = rootView.findViewById(id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.show_time;
      TextView showTime = rootView.findViewById(id);
      if (showTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Runs only once every lookup has returned a view. The root cast requires a ConstraintLayout
      // and throws ClassCastException for any other root type.
      return new AttentionTextViewHolderBinding((ConstraintLayout) rootView, commentCount,
          contentText, likeCount, shareCount, showTime, title, topic, userIcon, userName);
    }
    // getResourceName yields the package:id/entry form, so the text looks like "Missing required
    // view with ID: <package>:id/content_text". The exception thrown is a NullPointerException
    // regardless.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
