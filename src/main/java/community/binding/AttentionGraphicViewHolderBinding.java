/*
 * Binds the row layout community_view_holder_attention_graphic. inflate loads the layout and
 * passes its root to bind, which looks up nine required child views by ID and stores them in
 * public final fields for the caller to fill. The lookups run in a fixed order and stop at the
 * first absent one, so a layout missing any ID never yields a partly filled binding; bind throws
 * with that ID's resource name instead.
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

public final class AttentionGraphicViewHolderBinding implements ViewBinding {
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

  private AttentionGraphicViewHolderBinding(@NonNull ConstraintLayout root,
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
  public static AttentionGraphicViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionGraphicViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the row's own root, not the parent.
    // Attaching, when requested, is done by addView, and bind then receives that root.
    View root = inflater.inflate(R.layout.community_view_holder_attention_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionGraphicViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if cover_picture is absent, id still holds R.id.cover_picture when the block is
      // left, and the views after it are never looked up. An ID that exists but names a view of
      // another type fails its assignment with ClassCastException.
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

      // Reached only after all nine lookups succeed. The layout root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new AttentionGraphicViewHolderBinding((ConstraintLayout) rootView, commentCount,
          coverPicture, likeCount, shareCount, showTime, title, topic, userIcon, userName);
    }
    // getResourceName returns the full package:id/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/cover_picture". The exception is a NullPointerException
    // even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
