/*
 * Binds the fragment_picture_preview_item layout: a FrameLayout root holding a
 * SubsamplingScaleImageView, a PhotoView and a play button ImageView. The inflate overloads parse
 * the layout and call bind, which looks up longImg, preview_image and video_play_button in that
 * order. All three must be present. The first missing one is reported by resource name in a
 * NullPointerException, so callers can rely on every field being non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.photoview.PhotoView;
import com.ralrafen.widget.longimage.SubsamplingScaleImageView;

public final class FragmentPicturePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView longImage;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final ImageView videoPlayButton;

  private FragmentPicturePreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView longImage, @NonNull PhotoView previewImage,
      @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.longImage = longImage;
    this.previewImage = previewImage;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below, so the returned binding
    // wraps the inflated item root, not the parent.
    View root = inflater.inflate(R.layout.fragment_picture_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicturePreviewItemBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      // The id is longImg while the field is longImage; renaming either side must keep this lookup
      // matching the layout.
      id = R.id.longImg;
      SubsamplingScaleImageView longImage = rootView.findViewById(id);
      if (longImage == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = rootView.findViewById(id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException.
      return new FragmentPicturePreviewItemBinding((FrameLayout) rootView, longImage, previewImage,
          videoPlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
