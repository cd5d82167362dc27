/*
 * Wraps the community_view_holder_paging_footer layout, whose root is itself a single TextView.
 * There are no child lookups, so bind only checks the root for null and casts it.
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

public final class PagingFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PagingFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the TextView itself, since attachToRoot is false.
    View root = inflater.inflate(R.layout.community_view_holder_paging_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingFooterBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail on a null root, so this explicit check
    // throws NullPointerException with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new PagingFooterBinding((TextView) rootView);
  }
}
