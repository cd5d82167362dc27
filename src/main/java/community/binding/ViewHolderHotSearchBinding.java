/*
 * Wraps a layout whose root is a single TextView with no child views to look up, so bind only
 * checks for null and casts. Both inflate overloads lead into bind and return a binding whose
 * getRoot is that TextView.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class ViewHolderHotSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewHolderHotSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated TextView itself; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.community_view_holder_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHotSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderHotSearchBinding((TextView) rootView);
  }
}
