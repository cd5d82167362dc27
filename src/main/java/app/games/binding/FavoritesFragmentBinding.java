/*
 * Binds the favorites screen layout, resolving its empty and loading views, two count labels, a
 * header with its bottom line, and separate recycler views for albums and games. Both inflate
 * overloads end in bind, which looks up each child in a fixed order and fails with the name of the
 * first one missing. contentLayout is not looked up by id: it is the root itself, so it and
 * getRoot() return the same object.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.NiuLoadingView;

public final class FavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectEmptyView;

  @NonNull
  public final TextView collectGameCount;

  @NonNull
  public final TextView collectGameListCount;

  @NonNull
  public final NiuLoadingView collectLoadingView;

  /**
   * Same object as rootView. It is set from the root cast in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This field and headerRootBottomLine are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View headerRoot;

  @NonNull
  public final View headerRootBottomLine;

  @NonNull
  public final RecyclerView userCollectAlbumRecyclerView;

  @NonNull
  public final RecyclerView userCollectGameRecyclerView;

  private FavoritesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectEmptyView, @NonNull TextView collectGameCount,
      @NonNull TextView collectGameListCount, @NonNull NiuLoadingView collectLoadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull View headerRoot,
      @NonNull View headerRootBottomLine, @NonNull RecyclerView userCollectAlbumRecyclerView,
      @NonNull RecyclerView userCollectGameRecyclerView) {
    this.rootView = rootView;
    this.collectEmptyView = collectEmptyView;
    this.collectGameCount = collectGameCount;
    this.collectGameListCount = collectGameListCount;
    this.collectLoadingView = collectLoadingView;
    this.contentLayout = contentLayout;
    this.headerRoot = headerRoot;
    this.headerRootBottomLine = headerRootBottomLine;
    this.userCollectAlbumRecyclerView = userCollectAlbumRecyclerView;
    this.userCollectGameRecyclerView = userCollectGameRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent layout params still apply, and it is added to
    // the parent below only if attachToParent is true.
    View root = inflater.inflate(R.layout.games_fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookup order decides which id gets reported. If both count labels are missing, the message
    // names collect_game_count, because it is checked before collect_game_list_count.
    missingId: {
      id = R.id.collect_empty_view;
      TextView collectEmptyView = (TextView) rootView.findViewById(id);
      if (collectEmptyView == null) {
        break missingId;
      }

      id = R.id.collect_game_count;
      TextView collectGameCount = (TextView) rootView.findViewById(id);
      if (collectGameCount == null) {
        break missingId;
      }

      id = R.id.collect_game_list_count;
      TextView collectGameListCount = (TextView) rootView.findViewById(id);
      if (collectGameListCount == null) {
        break missingId;
      }

      id = R.id.collect_loading_view;
      NiuLoadingView collectLoadingView = (NiuLoadingView) rootView.findViewById(id);
      if (collectLoadingView == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is the value. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.header_root;
      View headerRoot = rootView.findViewById(id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.header_root_bottom_line;
      View headerRootBottomLine = rootView.findViewById(id);
      if (headerRootBottomLine == null) {
        break missingId;
      }

      id = R.id.user_collect_album_recycler_view;
      RecyclerView userCollectAlbumRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (userCollectAlbumRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_collect_game_recycler_view;
      RecyclerView userCollectGameRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (userCollectGameRecyclerView == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as contentLayout.
      return new FavoritesFragmentBinding((ConstraintLayout) rootView, collectEmptyView,
          collectGameCount, collectGameListCount, collectLoadingView, contentLayout, headerRoot,
          headerRootBottomLine, userCollectAlbumRecyclerView, userCollectGameRecyclerView);
    }
    // Reached only through a break. id holds the failed lookup, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
