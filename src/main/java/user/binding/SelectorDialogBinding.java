/*
 * Binds the selector dialog layout: inflate builds the tree and bind resolves three required
 * TextViews into public final fields. The private constructor leaves bind as the only way to
 * create an instance, so any binding that exists holds non-null views. getRoot returns the
 * LinearLayout passed to bind.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class SelectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectFromGallery;

  @NonNull
  public final TextView takePhotosNow;

  private SelectorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView selectFromGallery, @NonNull TextView takePhotosNow) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.selectFromGallery = selectFromGallery;
    this.takePhotosNow = takePhotosNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.user_dialog_selector, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The three lookups run in field order, so if cancel and take_photos_now are both absent the
    // message names cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.select_from_gallery;
      TextView selectFromGallery = rootView.findViewById(id);
      if (selectFromGallery == null) {
        break missingId;
      }

      id = R.id.take_photos_now;
      TextView takePhotosNow = rootView.findViewById(id);
      if (takePhotosNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new SelectorDialogBinding((LinearLayout) rootView, cancel, selectFromGallery,
          takePhotosNow);
    }
    // id holds the id of the lookup that returned null, which getResourceName converts into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
