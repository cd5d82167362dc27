/*
 * Binds the item_media_grid layout, whose root is a MediaGrid and which exposes no child views.
 * The inflate overloads parse the layout and call bind, which only rejects null and casts the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.widget.MediaGrid;

public final class ItemMediaGridBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  private ItemMediaGridBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the MediaGrid root itself rather
    // than the parent; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_media_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemMediaGridBinding((MediaGrid) rootView);
  }
}
