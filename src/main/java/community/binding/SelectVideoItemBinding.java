/*
 * Binds the item layout community_item_select_video, a FrameLayout holding an add-video TextView,
 * an update-cover TextView and a cover ImageView. inflate loads the layout and passes its root to
 * bind, which looks up the three views by ID in a set order. It returns a binding only if all
 * three exist; otherwise it throws with the first absent ID.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class SelectVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView addVideo;

  @NonNull
  public final TextView updateVideoCover;

  @NonNull
  public final ImageView videoCover;

  private SelectVideoItemBinding(@NonNull FrameLayout root, @NonNull TextView addVideo,
      @NonNull TextView updateVideoCover, @NonNull ImageView videoCover) {
    this.root = root;
    this.addVideo = addVideo;
    this.updateVideoCover = updateVideoCover;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root, not the parent. The view is
    // attached with addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.community_item_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. Example: if both add_video and video_cover are
      // missing, id is left as R.id.add_video and the later lookups never run.
      id = R.id.add_video;
      TextView addVideo = rootView.findViewById(id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.update_video_cover;
      TextView updateVideoCover = rootView.findViewById(id);
      if (updateVideoCover == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new SelectVideoItemBinding((FrameLayout) rootView, addVideo, updateVideoCover, videoCover);
    }
    // The name has package:id/entry form, so the message reads like "Missing required view with
    // ID: <package>:id/add_video". It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
