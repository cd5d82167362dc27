/*
 * Wraps the image-browser item layout, whose whole tree is a single ImageView. The binding
 * therefore holds only the root and performs no child lookups.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class ImageBrowserItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ImageBrowserItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation, so the returned view is always the ImageView
    // itself, which bind then casts.
    View root = inflater.inflate(R.layout.games_view_holder_image_browser_item_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBrowserItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored and getRoot would
    // return null. A root that is not an ImageView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageBrowserItemBinding((ImageView) rootView);
  }
}
