/*
 * Binds the community_dialog_create_post layout, exposing its ConstraintLayout root and three
 * TextViews named cancel, createPost and createPostVideo. inflate passes the root to bind. bind
 * resolves the three ids in that order and either builds the object or throws with the name of the
 * first missing id.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class CreatePostDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView createPost;

  @NonNull
  public final TextView createPostVideo;

  private CreatePostDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView createPost, @NonNull TextView createPostVideo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.createPost = createPost;
    this.createPostVideo = createPostVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root, not the parent,
    // even when a parent is passed for layout params.
    View root = inflater.inflate(R.layout.community_dialog_create_post, parent, false);
    // Requires a non-null parent; the one-argument overload passes false here, so it never reaches
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block early, and id then identifies that view for the
    // error message below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create_post;
      TextView createPost = rootView.findViewById(id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.create_post_video;
      TextView createPostVideo = rootView.findViewById(id);
      if (createPostVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CreatePostDialogBinding((ConstraintLayout) rootView, cancel, createPost,
          createPostVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
