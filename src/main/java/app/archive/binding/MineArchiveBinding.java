/*
 * Wraps the archive_activity_mine_all_archive layout, whose root FrameLayout is the only view it
 * exposes, both through getRoot and as container. bind performs no id lookups, so it fails only on
 * a null root or on a root that is not a FrameLayout.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

public final class MineArchiveBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * The same object that getRoot returns, not a child looked up by id.
   */
  @NonNull public final FrameLayout container;

  private MineArchiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineArchiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_activity_mine_all_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineArchiveBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null does not throw, so without this a binding with null
    // fields would be built. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    FrameLayout container = (FrameLayout) rootView;

    return new MineArchiveBinding((FrameLayout) rootView, container);
  }
}
