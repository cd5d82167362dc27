/*
 * Gives typed access to the views of the games_activity_game_detail screen, whose root is a
 * NiuCoordinatorLayout: app bar, collapsing toolbar, game info, status button, tabs, pager, video
 * view and score. inflate creates the tree and hands it to bind; bind can also wrap a tree that
 * already exists. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. Each public field except coordinator
 * comes from one of those lookups. coordinator is the root itself, cast to its own type.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.games.R;
import cn.syrania.video.SuperPlayerView;
import cn.syrania.widget.DownloadProgressButton;
import cn.syrania.widget.NiuCollapsingToolbarLayout;
import cn.syrania.widget.NiuCoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class GameDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * NiuCoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final NiuCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bravimexCount;

  @NonNull
  public final NiuCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarRoot;

  /**
   * Holds the same object as rootView, not a separate child; bind fills it from the root, with no
   * lookup.
   */
  @NonNull
  public final NiuCoordinatorLayout coordinator;

  @NonNull
  public final TextView detailBravimex;

  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final TextView detailFavorites;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final TextView detailShare;

  @NonNull
  public final ImageView detailShareIcon;

  @NonNull
  public final ImageView gameInfoIcon;

  @NonNull
  public final ImageView gameInfoIconMod;

  @NonNull
  public final TextView gameInfoName;

  @NonNull
  public final TextView gameInfoProducer;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup and the caller
   * gets only View methods.
   */
  @NonNull
  public final View gameInfoRoot;

  /**
   * Typed as DownloadProgressButton; bind's generic findViewById makes a wrongly typed view with
   * this id fail with a ClassCastException.
   */
  @NonNull
  public final DownloadProgressButton gameStatus;

  @NonNull
  public final ConstraintLayout gameStatusRoot;

  @NonNull
  public final TextView score;

  /**
   * Also a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View scoreLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Looked up like the other views, so a layout without this player view fails bind as well.
   */
  @NonNull
  public final SuperPlayerView videoView;

  /**
   * Private, so bind is the only caller and every field is non-null when an instance exists.
   */
  private GameDetailBinding(@NonNull NiuCoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView bravimexCount, @NonNull NiuCollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout collapsingToolbarRoot,
      @NonNull NiuCoordinatorLayout coordinator, @NonNull TextView detailBravimex,
      @NonNull ImageView detailBack, @NonNull TextView detailFavorites,
      @NonNull ImageView detailImageView, @NonNull TextView detailShare,
      @NonNull ImageView detailShareIcon, @NonNull ImageView gameInfoIcon,
      @NonNull ImageView gameInfoIconMod, @NonNull TextView gameInfoName,
      @NonNull TextView gameInfoProducer, @NonNull View gameInfoRoot,
      @NonNull DownloadProgressButton gameStatus, @NonNull ConstraintLayout gameStatusRoot,
      @NonNull TextView score, @NonNull View scoreLine, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewPager,
      @NonNull SuperPlayerView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bravimexCount = bravimexCount;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarRoot = collapsingToolbarRoot;
    this.coordinator = coordinator;
    this.detailBravimex = detailBravimex;
    this.detailBack = detailBack;
    this.detailFavorites = detailFavorites;
    this.detailImageView = detailImageView;
    this.detailShare = detailShare;
    this.detailShareIcon = detailShareIcon;
    this.gameInfoIcon = gameInfoIcon;
    this.gameInfoIconMod = gameInfoIconMod;
    this.gameInfoName = gameInfoName;
    this.gameInfoProducer = gameInfoProducer;
    this.gameInfoRoot = gameInfoRoot;
    this.gameStatus = gameStatus;
    this.gameStatusRoot = gameStatusRoot;
    this.score = score;
    this.scoreLine = scoreLine;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public NiuCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root rather than the
    // parent; the parent only supplies layout params. Attaching happens below, and asking for it
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.games_activity_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup, break leaves this block with id set to the id just searched. The order
    // here, not the field order, decides which id is reported: if both the app bar and the score
    // line are missing, the message names detail_app_bar_layout, since it is checked first and
    // games_detail_score_line last.
    missingId: {
      id = R.id.detail_app_bar_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detail_collapsing_toolbar_layout;
      NiuCollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_collapsing_toolbar_root;
      ConstraintLayout collapsingToolbarRoot = rootView.findViewById(id);
      if (collapsingToolbarRoot == null) {
        break missingId;
      }

      id = R.id.detail_game_info_icon;
      ImageView gameInfoIcon = rootView.findViewById(id);
      if (gameInfoIcon == null) {
        break missingId;
      }

      id = R.id.detail_game_info_icon_mod;
      ImageView gameInfoIconMod = rootView.findViewById(id);
      if (gameInfoIconMod == null) {
        break missingId;
      }

      id = R.id.detail_game_info_name;
      TextView gameInfoName = rootView.findViewById(id);
      if (gameInfoName == null) {
        break missingId;
      }

      id = R.id.detail_game_info_producer;
      TextView gameInfoProducer = rootView.findViewById(id);
      if (gameInfoProducer == null) {
        break missingId;
      }

      id = R.id.detail_game_info_root;
      View gameInfoRoot = rootView.findViewById(id);
      if (gameInfoRoot == null) {
        break missingId;
      }

      id = R.id.detail_game_status;
      // If the view with this id is not a DownloadProgressButton, the assignment throws a
      // ClassCastException, not the NullPointerException below.
      DownloadProgressButton gameStatus = rootView.findViewById(id);
      if (gameStatus == null) {
        break missingId;
      }

      id = R.id.detail_game_status_root;
      ConstraintLayout gameStatusRoot = rootView.findViewById(id);
      if (gameStatusRoot == null) {
        break missingId;
      }

      id = R.id.detail_tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.detail_tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.detail_tool_bar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.detail_view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.game_bravimex_count;
      TextView bravimexCount = rootView.findViewById(id);
      if (bravimexCount == null) {
        break missingId;
      }

      id = R.id.game_detail_bravimex;
      TextView detailBravimex = rootView.findViewById(id);
      if (detailBravimex == null) {
        break missingId;
      }

      id = R.id.game_detail_back;
      ImageView detailBack = rootView.findViewById(id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.game_detail_favorites;
      TextView detailFavorites = rootView.findViewById(id);
      if (detailFavorites == null) {
        break missingId;
      }

      id = R.id.game_detail_image_view;
      ImageView detailImageView = rootView.findViewById(id);
      if (detailImageView == null) {
        break missingId;
      }

      id = R.id.game_detail_share;
      TextView detailShare = rootView.findViewById(id);
      if (detailShare == null) {
        break missingId;
      }

      id = R.id.game_detail_share_icon;
      ImageView detailShareIcon = rootView.findViewById(id);
      if (detailShareIcon == null) {
        break missingId;
      }

      id = R.id.game_detail_video_view;
      // A SuperPlayerView is required; its absence sends bind to the error path like any other
      // view.
      SuperPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.games_detail_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.games_detail_score_line;
      View scoreLine = rootView.findViewById(id);
      if (scoreLine == null) {
        break missingId;
      }

      // Throws a ClassCastException when the tree's root is not a NiuCoordinatorLayout; this
      // happens only after every child lookup has succeeded.
      NiuCoordinatorLayout coordinator = (NiuCoordinatorLayout) rootView;

      // The first argument and coordinator are the same object, so getRoot() and the coordinator
      // field return one instance.
      return new GameDetailBinding((NiuCoordinatorLayout) rootView, appBar, bravimexCount,
          collapsingToolbar, collapsingToolbarRoot, coordinator, detailBravimex, detailBack,
          detailFavorites, detailImageView, detailShare, detailShareIcon, gameInfoIcon,
          gameInfoIconMod, gameInfoName, gameInfoProducer, gameInfoRoot, gameStatus, gameStatusRoot,
          score, scoreLine, tabLayout, toolbar, toolbarTitle, viewPager, videoView);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
