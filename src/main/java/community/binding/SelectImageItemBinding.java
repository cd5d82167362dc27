/*
 * Binds the item layout community_item_select_image, a FrameLayout with an add-image TextView, a
 * delete ImageView and an image ImageView. inflate loads the layout and hands its root to bind,
 * which finds the three views by ID in a fixed order. It either returns a binding holding all
 * three or throws naming the first ID not found.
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

public final class SelectImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView addImage;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imageView;

  private SelectImageItemBinding(@NonNull FrameLayout root, @NonNull TextView addImage,
      @NonNull ImageView delete, @NonNull ImageView imageView) {
    this.root = root;
    this.addImage = addImage;
    this.delete = delete;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the FrameLayout root is returned rather than the parent.
    // addView attaches it only on request.
    View root = inflater.inflate(R.layout.community_item_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if add_image exists but delete does not, the block exits with id equal to
      // R.id.delete, and image_view is never looked up.
      id = R.id.add_image;
      TextView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SelectImageItemBinding((FrameLayout) rootView, addImage, delete, imageView);
    }
    // The message carries the package:id/entry name, for example "Missing required view with ID:
    // <package>:id/delete". It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
