/*
 * Binds the game album item layout: two image views for the background and user icon, plus text
 * views for the title, like count and a user name. inflate builds the view from
 * games_view_holder_game_album and passes it to bind. bind finds each child in declaration order
 * and throws, naming the first missing id, before any instance is created.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameAlbumViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final TextView albumLikeCount;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView albumUserIcon;

  @NonNull
  public final TextView shareListCollectUserName;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private GameAlbumViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBg,
      @NonNull TextView albumLikeCount, @NonNull TextView albumTitle,
      @NonNull ImageView albumUserIcon, @NonNull TextView shareListCollectUserName) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumLikeCount = albumLikeCount;
    this.albumTitle = albumTitle;
    this.albumUserIcon = albumUserIcon;
    this.shareListCollectUserName = shareListCollectUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAlbumViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAlbumViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params. The root is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.games_view_holder_game_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAlbumViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if album_title is missing,
    // album_bg and album_like_count have already been found, and id is R.id.album_title.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_like_count;
      TextView albumLikeCount = (TextView) rootView.findViewById(id);
      if (albumLikeCount == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = (TextView) rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_user_icon;
      ImageView albumUserIcon = (ImageView) rootView.findViewById(id);
      if (albumUserIcon == null) {
        break missingId;
      }

      id = R.id.share_list_collect_user_name;
      TextView shareListCollectUserName = (TextView) rootView.findViewById(id);
      if (shareListCollectUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GameAlbumViewHolderBinding((ConstraintLayout) rootView, albumBg, albumLikeCount,
          albumTitle, albumUserIcon, shareListCollectUserName);
    }
    // Builds the exception message from the resource name of whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
