/*
 * Holds typed references to a game list detail screen whose root is a NiuNestedScrollView: a cover
 * image, the list name, favorites, like and share texts, a user icon and name, a RecyclerView and
 * a FrameLayout with the id comment_fragment_root. inflate builds the layout, and bind resolves
 * each child by id, returning a binding only when all of them are present. The root also serves as
 * the nestedScrollView field, so code using either one reaches the same object.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.NiuNestedScrollView;

public final class GameListDetailBinding implements ViewBinding {
  @NonNull
  private final NiuNestedScrollView root;

  @NonNull
  public final FrameLayout commentFragmentRoot;

  @NonNull
  public final ImageView gameDetailImageView;

  @NonNull
  public final TextView gameListName;

  @NonNull
  public final TextView gameListDetailFavorites;

  @NonNull
  public final TextView gameListDetailLike;

  @NonNull
  public final TextView gameListDetailShare;

  /**
   * Always the same object as root, because bind assigns the cast root view here instead of
   * searching for a child.
   */
  @NonNull
  public final NiuNestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView listDetailRecyclerView;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private GameListDetailBinding(@NonNull NiuNestedScrollView rootView,
      @NonNull FrameLayout commentFragmentRoot, @NonNull ImageView gameDetailImageView,
      @NonNull TextView gameListName, @NonNull TextView gameListDetailFavorites,
      @NonNull TextView gameListDetailLike, @NonNull TextView gameListDetailShare,
      @NonNull NiuNestedScrollView nestedScrollView, @NonNull RecyclerView listDetailRecyclerView,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.root = rootView;
    this.commentFragmentRoot = commentFragmentRoot;
    this.gameDetailImageView = gameDetailImageView;
    this.gameListName = gameListName;
    this.gameListDetailFavorites = gameListDetailFavorites;
    this.gameListDetailLike = gameListDetailLike;
    this.gameListDetailShare = gameListDetailShare;
    this.nestedScrollView = nestedScrollView;
    this.listDetailRecyclerView = listDetailRecyclerView;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NiuNestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GameListDetailBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id naming that view. For example, an absent user_name view
    // leaves id at R.id.user_name for the message below.
    missingId: {
      id = R.id.comment_fragment_root;
      FrameLayout commentFragmentRoot = (FrameLayout) rootView.findViewById(id);
      if (commentFragmentRoot == null) {
        break missingId;
      }

      id = R.id.game_detail_image_view;
      ImageView gameDetailImageView = (ImageView) rootView.findViewById(id);
      if (gameDetailImageView == null) {
        break missingId;
      }

      id = R.id.game_list_name;
      TextView gameListName = (TextView) rootView.findViewById(id);
      if (gameListName == null) {
        break missingId;
      }

      // The ids for these three texts start with games_list_detail, which the field names change
      // to gameListDetail. Search the layout by id, not by field name.
      id = R.id.games_list_detail_favorites;
      TextView gameListDetailFavorites = (TextView) rootView.findViewById(id);
      if (gameListDetailFavorites == null) {
        break missingId;
      }

      id = R.id.games_list_detail_like;
      TextView gameListDetailLike = (TextView) rootView.findViewById(id);
      if (gameListDetailLike == null) {
        break missingId;
      }

      id = R.id.games_list_detail_share;
      TextView gameListDetailShare = (TextView) rootView.findViewById(id);
      if (gameListDetailShare == null) {
        break missingId;
      }

      // There is no lookup here, so id is not updated and this step can never take the error path.
      // A root that is not a NiuNestedScrollView throws ClassCastException instead.
      NiuNestedScrollView nestedScrollView = (NiuNestedScrollView) rootView;

      id = R.id.list_detail_recycler_view;
      RecyclerView listDetailRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (listDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = (ImageView) rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and nestedScrollView end up referencing
      // one view.
      return new GameListDetailBinding((NiuNestedScrollView) rootView, commentFragmentRoot,
          gameDetailImageView, gameListName, gameListDetailFavorites, gameListDetailLike,
          gameListDetailShare, nestedScrollView, listDetailRecyclerView, userIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. With attachToParent true it must be non-null, and
    // the view is added through addView so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.games_activity_game_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
