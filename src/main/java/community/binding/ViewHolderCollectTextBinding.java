/*
 * Binds a list item for a collected text post: a collect checkbox, the author's icon and name, a
 * time label, title, topic, content text, like, comment and share counts, and a content_root
 * container. A RecyclerView adapter would normally call the three-argument inflate with its parent
 * and false, and bind then resolves every view by id beneath the LinearLayout root. bind throws on
 * the first missing view, so a finished binding always holds non-null references.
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

public final class ViewHolderCollectTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox collectCheckBox;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ConstraintLayout contentRoot;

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

  private ViewHolderCollectTextBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox collectCheckBox, @NonNull TextView commentCount,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView contentText,
      @NonNull TextView likeCount, @NonNull TextView shareCount, @NonNull TextView showTime,
      @NonNull TextView title, @NonNull TextView topic, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.collectCheckBox = collectCheckBox;
    this.commentCount = commentCount;
    this.contentRoot = contentRoot;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCollectTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCollectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root rather than the parent;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.community_view_holder_collect_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCollectTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block reports the first missing view in lookup order; if comment_count is
    // missing, the message names comment_count and content_root and later ids are never searched.
    missingId: {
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
      ConstraintLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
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

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewHolderCollectTextBinding((LinearLayout) rootView, collectCheckBox, commentCount,
          contentRoot, contentText, likeCount, shareCount, showTime, title, topic, userIcon,
          userName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
