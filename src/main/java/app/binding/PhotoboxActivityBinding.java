/*
 * Binds an activity layout rooted in a LinearLayout, exposing an included navigation bar as its
 * own nested binding, a crop view, its surrounding frame, and the root again as wrapper. bind
 * finds the toolbar view, wraps it with IncludeViewNavigationBinding.bind, then looks up the crop
 * view and frame. If any of the three IDs is not found it throws with the name of the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.ucrop.view.UCropView;

public final class PhotoboxActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeViewNavigationBinding toolbar;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final LinearLayout wrapper;

  private PhotoboxActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeViewNavigationBinding toolbar, @NonNull UCropView ucrop,
      @NonNull FrameLayout ucropFrame, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoboxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoboxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; attaching is done
    // explicitly below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoboxActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View because the included layout is handed to its own binding instead
      // of being cast.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the crop view and frame are checked, so it is created
      // even when a later lookup breaks out.
      IncludeViewNavigationBinding binding_toolbar = IncludeViewNavigationBinding.bind(toolbar);

      id = R.id.ucrop;
      UCropView ucrop = (UCropView) rootView.findViewById(id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = (FrameLayout) rootView.findViewById(id);
      if (ucropFrame == null) {
        break missingId;
      }

      // wrapper is the root itself, not found by ID, and shares the LinearLayout cast with
      // rootView.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new PhotoboxActivityBinding((LinearLayout) rootView, binding_toolbar, ucrop, ucropFrame,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
