/*
 * Binds the dialog_permission_description_tips layout, the row layout used by the rationale
 * dialog's list adapter; the root of this layout is itself the single TextView.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.permission.R;

public final class PermissionTipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because the root itself is the text view.
   */
  @NonNull
  public final TextView tipText;

  private PermissionTipItemBinding(@NonNull TextView rootView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_description_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipItemBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, despite the annotation, before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a TextView.
    TextView tipText = (TextView) rootView;

    return new PermissionTipItemBinding((TextView) rootView, tipText);
  }
}
