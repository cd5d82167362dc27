/*
 * Holds typed references to a game manager screen with a LinearLayout root: a FrameLayout
 * container, a TabLayout and a ViewPager2. inflate creates the layout, and bind finds the three
 * children by id, throwing with the missing id's name if any is absent. The tab layout and pager
 * are exposed separately, and nothing here links them, so callers must connect them.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.games.R;

import com.google.android.material.tabs.TabLayout;

public final class GameManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up under game_detail_fragment_ad rather than a game_manager id, so search the layout
   * for that id.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private GameManagerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.adContainer = adContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameManagerBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.game_detail_fragment_ad;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.game_manager_tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.game_manager_view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new GameManagerBinding((LinearLayout) rootView, adContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.games_activity_game_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
