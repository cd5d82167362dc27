/*
 * Binds the item_select_dialog layout, whose root is a single TextView. inflate hands that root to
 * bind, which casts it and wraps it without any id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SelectItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the caller gets a detached TextView and must add it to a
    // parent itself.
    View root = inflater.inflate(R.layout.item_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Otherwise the cast below throws
    // ClassCastException unless the root is a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectItemBinding((TextView) rootView);
  }
}
