/*
 * Inflates the collect screen layout, a LinearLayout root holding a TabLayout and a ViewPager2,
 * and exposes both as final fields. Both inflate overloads end in bind, which finds the two
 * children by id and builds the instance through the private constructor, so fields are set once
 * and never null. The tab lookup runs first, so if both views are missing the error names
 * collect_tab_layout.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.user.R;

import com.google.android.material.tabs.TabLayout;

public final class MineCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout collectTabLayout;

  @NonNull
  public final ViewPager2 collectViewPager;

  private MineCollectBinding(@NonNull LinearLayout rootView, @NonNull TabLayout collectTabLayout,
      @NonNull ViewPager2 collectViewPager) {
    this.rootView = rootView;
    this.collectTabLayout = collectTabLayout;
    this.collectViewPager = collectViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; the manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.collect_tab_layout;
      TabLayout collectTabLayout = rootView.findViewById(id);
      if (collectTabLayout == null) {
        break missingId;
      }

      id = R.id.collect_view_pager;
      ViewPager2 collectViewPager = rootView.findViewById(id);
      if (collectViewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MineCollectBinding((LinearLayout) rootView, collectTabLayout, collectViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
