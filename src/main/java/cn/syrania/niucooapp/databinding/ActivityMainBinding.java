/*
 * Holds the main layout's root and its two required child views, each looked up once when the
 * binding is made. inflate always inflates activity_main unattached, adds it to the parent only
 * when asked, and then hands it to bind. bind checks each required id in turn and throws a
 * NullPointerException naming the first id that is missing.
 */
package cn.syrania.niucooapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

/**
 * Typed references to the main screen's views: the fragment frame and the bottom bar's container.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final LinearLayout navigationBarContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFragment,
      @NonNull LinearLayout navigationBarContainer) {
    this.rootView = rootView;
    this.frameFragment = frameFragment;
    this.navigationBarContainer = navigationBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind casts to
    // LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with id still set to the missing view, so a
    // layout that lacks navigation_bar_container reports that resource name.
    missingId: {
      id = R.id.frame_fragment;
      FrameLayout frameFragment = (FrameLayout) rootView.findViewById(id);
      if (frameFragment == null) {
        break missingId;
      }

      id = R.id.navigation_bar_container;
      LinearLayout navigationBarContainer = (LinearLayout) rootView.findViewById(id);
      if (navigationBarContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, frameFragment, navigationBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
