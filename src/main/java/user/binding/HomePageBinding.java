/*
 * Inflates the user home page layout, whose root is a NiuCoordinatorLayout, and keeps typed
 * references to its app bar, collapsing header, pager, tab strip and the profile text and image
 * views. Both inflate overloads end in bind, which finds each child by id under the root and hands
 * all of them to the private constructor, so each public field is final and non-null once an
 * instance exists. Lookups run in alphabetical order of id name, and the first absent one is
 * reported by resource name in a NullPointerException.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.user.R;
import cn.syrania.widget.NiuCoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final NiuCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout collapsingToolbarRoot;

  @NonNull
  public final ViewPager2 homePagerViewPager;

  /**
   * Not a child: bind fills this with the root itself, so it and getRoot return the same object.
   */
  @NonNull
  public final NiuCoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView userBrief;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final TextView userFollow;

  @NonNull
  public final TextView userFollowCount;

  @NonNull
  public final TabLayout userHomePageTabLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPraisedCount;

  /**
   * Private, so every instance comes from bind with all twelve views already checked.
   */
  private HomePageBinding(@NonNull NiuCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout collapsingToolbarRoot,
      @NonNull ViewPager2 homePagerViewPager, @NonNull NiuCoordinatorLayout coordinatorLayout,
      @NonNull TextView userBrief, @NonNull TextView userFansCount, @NonNull TextView userFollow,
      @NonNull TextView userFollowCount, @NonNull TabLayout userHomePageTabLayout,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView userPraisedCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarRoot = collapsingToolbarRoot;
    this.homePagerViewPager = homePagerViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.userBrief = userBrief;
    this.userFansCount = userFansCount;
    this.userFollow = userFollow;
    this.userFollowCount = userFollowCount;
    this.userHomePageTabLayout = userHomePageTabLayout;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userPraisedCount = userPraisedCount;
  }

  @Override
  @NonNull
  public NiuCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params while attachment follows
    // attachToParent alone; a true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.user_activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // detail_app_bar_layout is checked first; if it and user_name are both absent, only
      // detail_app_bar_layout is named in the error.
      id = R.id.detail_app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detail_collapsing_toolbar_root;
      ConstraintLayout collapsingToolbarRoot = rootView.findViewById(id);
      if (collapsingToolbarRoot == null) {
        break missingId;
      }

      id = R.id.home_pager_view_pager;
      ViewPager2 homePagerViewPager = rootView.findViewById(id);
      if (homePagerViewPager == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of another type throws
      // ClassCastException even when a later view would also be missing.
      NiuCoordinatorLayout coordinatorLayout = (NiuCoordinatorLayout) rootView;

      id = R.id.user_brief;
      TextView userBrief = rootView.findViewById(id);
      if (userBrief == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      TextView userFansCount = rootView.findViewById(id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_follow;
      TextView userFollow = rootView.findViewById(id);
      if (userFollow == null) {
        break missingId;
      }

      id = R.id.user_follow_count;
      TextView userFollowCount = rootView.findViewById(id);
      if (userFollowCount == null) {
        break missingId;
      }

      id = R.id.user_home_page_tab_layout;
      TabLayout userHomePageTabLayout = rootView.findViewById(id);
      if (userHomePageTabLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_praised_count;
      TextView userPraisedCount = rootView.findViewById(id);
      if (userPraisedCount == null) {
        break missingId;
      }

      // Both this cast and the coordinatorLayout argument resolve to the same root object.
      return new HomePageBinding((NiuCoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarRoot, homePagerViewPager, coordinatorLayout, userBrief, userFansCount,
          userFollow, userFollowCount, userHomePageTabLayout, userIcon, userName, userPraisedCount);
    }
    // Converts the id of the first missing view into its resource name; for example, an absent
    // user_icon is reported under that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
