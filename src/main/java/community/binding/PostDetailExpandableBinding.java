/*
 * Wraps the community_view_holder_post_detail_expandable layout, exposing only its FrameLayout
 * root through getRoot. bind performs no id lookups: it rejects a null root and casts it. Any
 * content inside the frame must be reached by callers through the root.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class PostDetailExpandableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PostDetailExpandableBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the result is the FrameLayout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.community_view_holder_post_detail_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailExpandableBinding bind(@NonNull View rootView) {
    // An explicit null check is the only validation, because no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout fails with ClassCastException.
    return new PostDetailExpandableBinding((FrameLayout) rootView);
  }
}
