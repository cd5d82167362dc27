/*
 * Gives typed access to the seven child views of the games_view_holder_choice_big_archive layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, and bind can also take a
 * view tree that already exists. bind finds each required child by id and builds a binding only
 * when every child is present; otherwise it throws. The fields are final and set once, so a
 * binding stays tied to the tree it was built from.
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

public final class BigArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveBg;

  @NonNull
  public final ImageView archiveBgTag;

  @NonNull
  public final TextView editorsChoice;

  @NonNull
  public final ImageView pictureGameIcon;

  @NonNull
  public final ImageView pictureGameIconBg;

  @NonNull
  public final TextView pictureGameName;

  @NonNull
  public final TextView gameRating;

  /**
   * Private, so bind is the only caller, and every instance it returns has all seven views
   * non-null.
   */
  private BigArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView archiveBg,
      @NonNull ImageView archiveBgTag, @NonNull TextView editorsChoice,
      @NonNull ImageView pictureGameIcon, @NonNull ImageView pictureGameIconBg,
      @NonNull TextView pictureGameName, @NonNull TextView gameRating) {
    this.rootView = rootView;
    this.archiveBg = archiveBg;
    this.archiveBgTag = archiveBgTag;
    this.editorsChoice = editorsChoice;
    this.pictureGameIcon = pictureGameIcon;
    this.pictureGameIconBg = pictureGameIconBg;
    this.pictureGameName = pictureGameName;
    this.gameRating = gameRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned root is
    // the inflated layout and not the parent. A given parent still supplies layout params. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.games_view_holder_choice_big_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigArchiveBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it searched for.
    // Lookups run in this order, not field order, so only the first missing view is reported: if
    // both the tag image and the rating text are absent, the message names big_archive_bg_tag.
    missingId: {
      id = R.id.big_archive_bg;
      ImageView archiveBg = rootView.findViewById(id);
      if (archiveBg == null) {
        break missingId;
      }

      id = R.id.big_archive_bg_tag;
      ImageView archiveBgTag = rootView.findViewById(id);
      if (archiveBgTag == null) {
        break missingId;
      }

      id = R.id.big_picture_word_down_game_icon;
      ImageView pictureGameIcon = rootView.findViewById(id);
      if (pictureGameIcon == null) {
        break missingId;
      }

      id = R.id.big_picture_word_down_game_icon_bg;
      ImageView pictureGameIconBg = rootView.findViewById(id);
      if (pictureGameIconBg == null) {
        break missingId;
      }

      id = R.id.big_picture_word_down_game_name;
      TextView pictureGameName = rootView.findViewById(id);
      if (pictureGameName == null) {
        break missingId;
      }

      id = R.id.editor_s_choice;
      TextView editorsChoice = rootView.findViewById(id);
      if (editorsChoice == null) {
        break missingId;
      }

      id = R.id.game_rating;
      TextView gameRating = rootView.findViewById(id);
      if (gameRating == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when rootView is not a ConstraintLayout.
      return new BigArchiveBinding((ConstraintLayout) rootView, archiveBg, archiveBgTag,
          editorsChoice, pictureGameIcon, pictureGameIconBg, pictureGameName, gameRating);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
