/*
 * Binds the unlabelled big-picture collection layout with the title inside the picture. It has
 * cover and tag images, title and like-count text, and a user icon with a user name. inflate
 * produces the view tree from the layout resource and routes it through bind. bind finds each of
 * the six children by id and returns the binding only if all exist; otherwise it throws, naming
 * the first missing id.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class BigPictureNoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final ImageView tagBg;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private BigPictureNoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverBg,
      @NonNull ImageView tagBg, @NonNull TextView likeCount, @NonNull TextView title,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.coverBg = coverBg;
    this.tagBg = tagBg;
    this.likeCount = likeCount;
    this.title = title;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPictureNoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPictureNoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row, not the parent, is returned for binding. The
    // parent, if given, still supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.games_view_holder_big_picture_word_in_collection_no_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureNoLabelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: break skips the return and falls through to
    // the message built from the last id assigned.
    missingId: {
      id = R.id.big_picture_word_in_collection_no_label_bg;
      ImageView coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.big_picture_word_in_collection_no_label_bg_tag;
      ImageView tagBg = rootView.findViewById(id);
      if (tagBg == null) {
        break missingId;
      }

      id = R.id.big_picture_word_in_collection_no_label_like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.big_picture_word_in_collection_no_label_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The user views are checked last, so a missing user icon or user name is reported only when
      // all four earlier views exist.
      id = R.id.big_picture_word_in_collection_no_label_user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.big_picture_word_in_collection_no_label_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException.
      return new BigPictureNoLabelBinding((ConstraintLayout) rootView, coverBg, tagBg, likeCount,
          title, userIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
