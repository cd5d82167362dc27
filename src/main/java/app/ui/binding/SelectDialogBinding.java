/*
 * Binds the dialog_select layout, a LinearLayout root that holds a cancel TextView. The container
 * field and the root are the same object, so views added through container go straight into the
 * root. bind looks up only cancel by id, and throws with that id's resource name when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Holds the same instance that getRoot returns. No separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout container;

  private SelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // Only cancel is looked up, so when the throw below is reached, id can only be R.id.cancel.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root layout itself is the container.
      LinearLayout container = (LinearLayout) rootView;

      // Both casts apply to the same object. A root that is not a LinearLayout throws
      // ClassCastException at the earlier cast for container.
      return new SelectDialogBinding((LinearLayout) rootView, cancel, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
