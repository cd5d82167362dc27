/*
 * Binds the recommend fragment layout: a ConstraintLayout root with a create ImageButton, a
 * TabLayout and a ViewPager. bind checks the three IDs in the order create, tab layout, view
 * pager, so when several are missing only the first in that order appears in the exception.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syrania.community.R;

import com.google.android.material.tabs.TabLayout;

public final class RecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton createButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private RecommendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton createButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, keeping attachment and validation as
    // separate steps; a true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.community_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // id is overwritten before each lookup, so at the break it names the missing child; e.g. if
    // recommend_tab_layout is absent the message names it, and recommend_view_pager is never
    // looked up.
    missingId: {
      id = R.id.recommend_create;
      ImageButton createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.recommend_tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.recommend_view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new RecommendFragmentBinding((ConstraintLayout) rootView, createButton, tabLayout,
          viewPager);
    }
    // The name is resolved through rootView's Resources, so the ID must belong to those resources
    // or getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
