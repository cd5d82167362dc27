/*
 * Holds typed references to the views of the archive_activity_archive_detail layout, so callers
 * can reach them without repeated lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or call bind directly on an already inflated tree. bind looks up each
 * required id in a fixed order and builds the instance only when every one is found. The first
 * missing id stops the lookup and is reported by name in a NullPointerException. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syrania.archive.R;
import cn.syrania.video.SuperPlayerView;
import cn.syrania.widget.NiuCollapsingToolbarLayout;
import cn.syrania.widget.NiuCoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; instances come only
 * from bind, since the constructor is private.
 */
public final class ArchiveDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; bind casts the given root to this type, so a root of any
   * other type fails with ClassCastException before an instance exists.
   */
  @NonNull private final NiuCoordinatorLayout rootView;

  @NonNull public final ImageView appIcon;

  @NonNull public final ImageView appIconMod;
  @NonNull public final ImageView archiveBackground;
  @NonNull public final TextView archiveName;
  @NonNull public final TextView archiveSize;
  @NonNull public final TextView userGetStatus;
  @NonNull public final FrameLayout userGetStatusRoot;
  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final NiuCollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull public final ConstraintLayout collapsingToolbarRoot;
  /**
   * Typed only as View because bind does no cast for its id, so any view class at that id is
   * accepted; callers needing a specific subtype must cast it themselves.
   */
  @NonNull public final View gameInfoRoot;
  @NonNull public final LinearLayout detailStatusRoot;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final Toolbar toolBar;
  @NonNull public final ViewPager viewPager;
  @NonNull public final ImageView gameDetailBack;
  @NonNull public final TextView gamesDetailScore;
  @NonNull public final View gamesDetailScoreLine;
  @NonNull public final TextView wantFeedback;
  /**
   * Refers to the same object as rootView, because bind assigns both from the one root, so changes
   * through either field act on the same view.
   */
  @NonNull public final NiuCoordinatorLayout coordinator;
  @NonNull public final SuperPlayerView superPlayerView;
  @NonNull public final ImageView superPlayerImageView;

  /**
   * Stores the views exactly as bind passes them and checks nothing itself, so the non-null state
   * of every field rests on bind's checks.
   */
  private ArchiveDetailBinding(
      @NonNull NiuCoordinatorLayout rootView,
      @NonNull ImageView appIcon,
      @NonNull ImageView appIconMod,
      @NonNull ImageView archiveBackground,
      @NonNull TextView archiveName,
      @NonNull TextView archiveSize,
      @NonNull TextView userGetStatus,
      @NonNull FrameLayout userGetStatusRoot,
      @NonNull AppBarLayout appBarLayout,
      @NonNull NiuCollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout collapsingToolbarRoot,
      @NonNull View gameInfoRoot,
      @NonNull LinearLayout detailStatusRoot,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar,
      @NonNull ViewPager viewPager,
      @NonNull ImageView gameDetailBack,
      @NonNull TextView gamesDetailScore,
      @NonNull View gamesDetailScoreLine,
      @NonNull TextView wantFeedback,
      @NonNull NiuCoordinatorLayout coordinator,
      @NonNull SuperPlayerView superPlayerView,
      @NonNull ImageView superPlayerImageView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIconMod = appIconMod;
    this.archiveBackground = archiveBackground;
    this.archiveName = archiveName;
    this.archiveSize = archiveSize;
    this.userGetStatus = userGetStatus;
    this.userGetStatusRoot = userGetStatusRoot;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collapsingToolbarRoot = collapsingToolbarRoot;
    this.gameInfoRoot = gameInfoRoot;
    this.detailStatusRoot = detailStatusRoot;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.gameDetailBack = gameDetailBack;
    this.gamesDetailScore = gamesDetailScore;
    this.gamesDetailScoreLine = gamesDetailScoreLine;
    this.wantFeedback = wantFeedback;
    this.coordinator = coordinator;
    this.superPlayerView = superPlayerView;
    this.superPlayerImageView = superPlayerImageView;
  }

  /**
   * Returns the root held since construction, the same object as coordinator.
   */
  @Override
  @NonNull
  public NiuCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout parameters for the root and the new tree
   * is attached nowhere until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static ArchiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static ArchiveDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than parent, and
    // bind can run on that root whether or not it gets attached.
    View root = inflater.inflate(R.layout.archive_activity_archive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id with findViewById, which searches rootView and its descendants, in
   * field order. Each found view is cast to its field type, so a view with the right id but the
   * wrong class throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static ArchiveDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the view
    // that was not found.
    int id;
    // Every failed check breaks out of this block and skips the return; leaving the block is the
    // only way to reach the throw below.
    missingId:
    {
      id = R.id.app_icon;
      ImageView appIcon = (ImageView) rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon_mod;
      ImageView appIconMod = (ImageView) rootView.findViewById(id);
      if (appIconMod == null) {
        break missingId;
      }

      id = R.id.archive_archive_bg;
      ImageView archiveBackground = (ImageView) rootView.findViewById(id);
      if (archiveBackground == null) {
        break missingId;
      }

      id = R.id.archive_name;
      TextView archiveName = (TextView) rootView.findViewById(id);
      if (archiveName == null) {
        break missingId;
      }

      id = R.id.archive_size;
      TextView archiveSize = (TextView) rootView.findViewById(id);
      if (archiveSize == null) {
        break missingId;
      }

      id = R.id.archive_user_get_status;
      TextView userGetStatus = (TextView) rootView.findViewById(id);
      if (userGetStatus == null) {
        break missingId;
      }

      id = R.id.archive_user_get_status_root;
      FrameLayout userGetStatusRoot = (FrameLayout) rootView.findViewById(id);
      if (userGetStatusRoot == null) {
        break missingId;
      }

      id = R.id.detail_app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detail_collapsing_toolbar_layout;
      NiuCollapsingToolbarLayout collapsingToolbarLayout =
          (NiuCollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_collapsing_toolbar_root;
      ConstraintLayout collapsingToolbarRoot = (ConstraintLayout) rootView.findViewById(id);
      if (collapsingToolbarRoot == null) {
        break missingId;
      }

      id = R.id.detail_game_info_root;
      View gameInfoRoot = rootView.findViewById(id);
      if (gameInfoRoot == null) {
        break missingId;
      }

      id = R.id.detail_status_root;
      LinearLayout detailStatusRoot = (LinearLayout) rootView.findViewById(id);
      if (detailStatusRoot == null) {
        break missingId;
      }

      id = R.id.detail_tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.detail_tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.detail_view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.game_detail_back;
      ImageView gameDetailBack = (ImageView) rootView.findViewById(id);
      if (gameDetailBack == null) {
        break missingId;
      }

      id = R.id.games_detail_score;
      TextView gamesDetailScore = (TextView) rootView.findViewById(id);
      if (gamesDetailScore == null) {
        break missingId;
      }

      id = R.id.games_detail_score_line;
      View gamesDetailScoreLine = rootView.findViewById(id);
      if (gamesDetailScoreLine == null) {
        break missingId;
      }

      id = R.id.i_want_feedback;
      TextView wantFeedback = (TextView) rootView.findViewById(id);
      if (wantFeedback == null) {
        break missingId;
      }

      // No lookup here, because the root itself serves as the coordinator, and this cast fixes the
      // required root type. It runs after nineteen checks, so a missing view among those is
      // reported before a wrong root type is.
      NiuCoordinatorLayout coordinator = (NiuCoordinatorLayout) rootView;

      // The player and its image view are looked up after the root cast, so when the root has the
      // wrong type their absence is never reported.
      id = R.id.super_player_view;
      SuperPlayerView superPlayerView = (SuperPlayerView) rootView.findViewById(id);
      if (superPlayerView == null) {
        break missingId;
      }

      id = R.id.super_player_view_image_view;
      ImageView superPlayerImageView = (ImageView) rootView.findViewById(id);
      if (superPlayerImageView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. Arguments are positional and several
      // share a type, so reordering them would compile but wire fields to the wrong views.
      return new ArchiveDetailBinding(
          (NiuCoordinatorLayout) rootView,
          appIcon,
          appIconMod,
          archiveBackground,
          archiveName,
          archiveSize,
          userGetStatus,
          userGetStatusRoot,
          appBarLayout,
          collapsingToolbarLayout,
          collapsingToolbarRoot,
          gameInfoRoot,
          detailStatusRoot,
          tabLayout,
          toolBar,
          viewPager,
          gameDetailBack,
          gamesDetailScore,
          gamesDetailScoreLine,
          wantFeedback,
          coordinator,
          superPlayerView,
          superPlayerImageView);
    }
    // Turns the failing numeric id into its full resource name for the message. For example, a
    // tree lacking the app_icon_mod view passes the first check, breaks at the second, and reports
    // that id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
