/*
 * Wraps a layout whose only view is a TextView, returned both as the root and as the header field;
 * bind performs no ID lookups.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

public final class ViewHolderSearchGameHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ViewHolderSearchGameHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSearchGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSearchGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.view_holder_search_game_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSearchGameHeaderBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, because the cast below would pass null through without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root of view_holder_search_game_header is a TextView.
    TextView header = (TextView) rootView;

    return new ViewHolderSearchGameHeaderBinding((TextView) rootView, header);
  }
}
