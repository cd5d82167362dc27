/*
 * Provides typed access to the ranking main screen layout. Its ConstraintLayout root holds a
 * divider view, a TabLayout, four ImageView buttons for download, message, search and sign-in, a
 * top container view and a ViewPager2. inflate builds the layout, and bind looks up the eight
 * children by ID in a fixed order, returning a binding only when all of them are found. After
 * that, the final fields keep pointing at those same views.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.games.R;

import com.google.android.material.tabs.TabLayout;

public final class RankingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final View topRoot;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView signInButton;

  @NonNull
  public final ViewPager2 viewPager;

  private RankingMainBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TabLayout tabLayout, @NonNull ImageView downloadButton,
      @NonNull ImageView messageButton, @NonNull View topRoot, @NonNull ImageView searchButton,
      @NonNull ImageView signInButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.downloadButton = downloadButton;
    this.messageButton = messageButton;
    this.topRoot = topRoot;
    this.searchButton = searchButton;
    this.signInButton = signInButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: the root comes back detached, with no layout params specific to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false sizes the layout params for parent without adding
    // the root. The explicit addView below does the attach, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.games_fragment_ranking_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider field is looked up by custom_status_bar_color, so the ID and the field name
      // differ. Renaming this ID in the layout means changing it here too.
      id = R.id.custom_status_bar_color;
      // divider and topRoot are taken as plain View without a cast, so any view type with these
      // IDs is accepted. The ImageView, TabLayout and ViewPager2 lookups instead throw
      // ClassCastException when the type does not match.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ranking_main_tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ranking_main_top_download;
      ImageView downloadButton = (ImageView) rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.ranking_main_top_message;
      ImageView messageButton = (ImageView) rootView.findViewById(id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.ranking_main_top_root;
      View topRoot = rootView.findViewById(id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.ranking_main_top_search;
      ImageView searchButton = (ImageView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.ranking_main_top_sign_in;
      ImageView signInButton = (ImageView) rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.ranking_main_view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Lookups stop at the first null. If the tab layout and the buttons are all missing, only
      // ranking_main_tab_layout is reported.
      return new RankingMainBinding((ConstraintLayout) rootView, divider, tabLayout, downloadButton,
          messageButton, topRoot, searchButton, signInButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
