/*
 * Binds the row layout community_view_holder_collect_graphic. Its LinearLayout root holds a
 * CheckBox and a nested ConstraintLayout that contains the post views. inflate loads the layout
 * and passes the root to bind, which looks up eleven required views by ID and keeps them in public
 * final fields. findViewById searches the whole subtree, so views inside contentRoot are found
 * directly from the root. Lookups go in a fixed order and end at the first missing ID, so a
 * binding exists only when all eleven views do; otherwise bind throws.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class CollectGraphicViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox collectCheckBox;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ConstraintLayout contentRoot;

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

  private CollectGraphicViewHolderBinding(@NonNull LinearLayout root,
      @NonNull CheckBox collectCheckBox, @NonNull TextView commentCount,
      @NonNull ConstraintLayout contentRoot, @NonNull ImageView coverPicture,
      @NonNull TextView likeCount, @NonNull TextView shareCount, @NonNull TextView showTime,
      @NonNull TextView title, @NonNull TextView topic, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.root = root;
    this.collectCheckBox = collectCheckBox;
    this.commentCount = commentCount;
    this.contentRoot = contentRoot;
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
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollectGraphicViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams, so its layout_* attributes
    // are ignored and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectGraphicViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout row root, which bind
    // casts. With true, inflate would return the parent instead. Attachment is done by addView
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.community_view_holder_collect_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectGraphicViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The check box comes first in the lookup order, so a layout missing both collect_check_box
      // and title reports collect_check_box.
      id = R.id.collect_check_box;
      CheckBox collectCheckBox = rootView.findViewById(id);
      if (collectCheckBox == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content_root;
      // content_root is the nested container; the views after it are still searched from rootView,
      // so they need not sit inside content_root for the lookups to succeed.
      ConstraintLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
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

      // Reached only after all eleven lookups return views. The root cast requires a LinearLayout,
      // not a ConstraintLayout as in the other post rows, and throws ClassCastException otherwise.
      // A view of the wrong class under any listed ID fails its typed assignment with
      // ClassCastException earlier.
      return new CollectGraphicViewHolderBinding((LinearLayout) rootView, collectCheckBox,
          commentCount, contentRoot, coverPicture, likeCount, shareCount, showTime, title, topic,
          userIcon, userName);
    }
    // getResourceName returns package:id/entry, so a missing content_root produces "Missing
    // required view with ID: <package>:id/content_root". A NullPointerException is thrown although
    // no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
