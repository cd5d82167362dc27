/*
 * Binds the video-topic view-holder layout: a ConstraintLayout root with a cover picture, like
 * count, title, topic, user icon and user name. inflate loads one item and calls bind, which
 * checks the six IDs in that order and throws naming the first absent one. Apart from
 * cover_picture it looks up the same IDs as the text holder binding, so a layout used with either
 * must define them.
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

public final class TopicVideoHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverPicture;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topic;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private TopicVideoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverPicture, @NonNull TextView likeCount, @NonNull TextView title,
      @NonNull TextView topic, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.coverPicture = coverPicture;
    this.likeCount = likeCount;
    this.title = title;
    this.topic = topic;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicVideoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicVideoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; addView below attaches it when requested, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.community_view_holder_topic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicVideoHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // At any break id is the ID just searched for; e.g. a layout lacking cover_picture fails on
    // the first lookup and the message names cover_picture.
    missingId: {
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

      // Only reached with all six views found; the root cast to ConstraintLayout throws
      // ClassCastException if the layout root is another type.
      return new TopicVideoHolderBinding((ConstraintLayout) rootView, coverPicture, likeCount,
          title, topic, userIcon, userName);
    }
    // Converts the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
