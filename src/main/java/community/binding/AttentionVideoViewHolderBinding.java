/*
 * Binds the row layout community_view_holder_attention_video, which exposes the same nine views as
 * the graphic row, including a cover ImageView. inflate loads the layout and passes its root to
 * bind, which fetches each required child by ID into public final fields. Lookups proceed in a set
 * order and stop at the first missing ID, so a binding is returned only when every view exists;
 * otherwise bind throws, naming the absent ID.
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

public final class AttentionVideoViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView coverPicture;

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

  private AttentionVideoViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView commentCount, @NonNull ImageView coverPicture, @NonNull TextView likeCount,
      @NonNull TextView shareCount, @NonNull TextView showTime, @NonNull TextView title,
      @NonNull TextView topic, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.root = root;
    this.commentCount = commentCount;
    this.coverPicture = coverPicture;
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
  public static AttentionVideoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams can be built for the root, so its layout_* attributes have
    // no effect and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionVideoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the row root itself rather than the parent.
    // Attachment, if requested, is done separately with addView before bind runs.
    View root = inflater.inflate(R.layout.community_view_holder_attention_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionVideoViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: when user_icon is the first ID absent, the seven earlier lookups succeed, id ends
      // as R.id.user_icon, and user_name is never searched. A view of the wrong class under a
      // listed ID throws ClassCastException at its assignment.
      id = R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.cover_picture;
      ImageView coverPicture = rootView.findViewById(id);
      if (coverPicture == null) {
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

      // Only reached when all nine views were found. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new AttentionVideoViewHolderBinding((ConstraintLayout) rootView, commentCount,
          coverPicture, likeCount, shareCount, showTime, title, topic, userIcon, userName);
    }
    // The resource name comes back as package:id/entry, giving for example "Missing required view
    // with ID: <package>:id/user_icon". The exception type is a NullPointerException, though
    // nothing null was used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
