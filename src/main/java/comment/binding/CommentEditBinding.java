/*
 * Binds the comment_activity_edit layout: a ConstraintLayout root with the comment EditText and
 * its count TextView, a NiuRatingBar, title and action TextViews, several game icon ImageViews and
 * two plain divider views. The inflate methods create the view tree and pass it to bind, which
 * resolves all thirteen children by id and stores them in final fields. bind stops at the first
 * child it cannot find and throws with that child's resource name.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveGameIcon;

  @NonNull
  public final ImageView archiveGameIconBg;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditInputCount;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final NiuRatingBar commentUserRating;

  @NonNull
  public final TextView draftBox;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconMod;

  /**
   * A plain View, so bind looks it up without a cast.
   */
  @NonNull
  public final View gameLine;

  @NonNull
  public final TextView publish;

  @NonNull
  public final ImageView titleBack;

  /**
   * A plain View, fetched without a cast like gameLine.
   */
  @NonNull
  public final View titleLine;

  /**
   * Private; instances exist only after bind has found all thirteen children.
   */
  private CommentEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView archiveGameIcon,
      @NonNull ImageView archiveGameIconBg, @NonNull EditText commentEditInput,
      @NonNull TextView commentEditInputCount, @NonNull TextView commentTitle,
      @NonNull NiuRatingBar commentUserRating, @NonNull TextView draftBox,
      @NonNull ImageView gameIcon, @NonNull ImageView gameIconMod, @NonNull View gameLine,
      @NonNull TextView publish, @NonNull ImageView titleBack, @NonNull View titleLine) {
    this.rootView = rootView;
    this.archiveGameIcon = archiveGameIcon;
    this.archiveGameIconBg = archiveGameIconBg;
    this.commentEditInput = commentEditInput;
    this.commentEditInputCount = commentEditInputCount;
    this.commentTitle = commentTitle;
    this.commentUserRating = commentUserRating;
    this.draftBox = draftBox;
    this.gameIcon = gameIcon;
    this.gameIconMod = gameIconMod;
    this.gameLine = gameLine;
    this.publish = publish;
    this.titleBack = titleBack;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; it is attached by hand afterwards, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on a break, it identifies the view that was not
    // found.
    int id;
    // Lookups run in alphabetical order of their ids; only the first missing one is reported, and
    // later ones are not checked.
    missingId: {
      id = R.id.archive_game_icon;
      ImageView archiveGameIcon = (ImageView) rootView.findViewById(id);
      if (archiveGameIcon == null) {
        break missingId;
      }

      id = R.id.archive_game_icon_bg;
      ImageView archiveGameIconBg = (ImageView) rootView.findViewById(id);
      if (archiveGameIconBg == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = (EditText) rootView.findViewById(id);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_input_count;
      TextView commentEditInputCount = (TextView) rootView.findViewById(id);
      if (commentEditInputCount == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = (TextView) rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.comment_user_rating;
      NiuRatingBar commentUserRating = (NiuRatingBar) rootView.findViewById(id);
      if (commentUserRating == null) {
        break missingId;
      }

      id = R.id.draft_box;
      TextView draftBox = (TextView) rootView.findViewById(id);
      if (draftBox == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = (ImageView) rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_mod;
      ImageView gameIconMod = (ImageView) rootView.findViewById(id);
      if (gameIconMod == null) {
        break missingId;
      }

      id = R.id.game_line;
      // Uncast lookup: any View subclass with this id satisfies the check.
      View gameLine = rootView.findViewById(id);
      if (gameLine == null) {
        break missingId;
      }

      id = R.id.publish;
      TextView publish = (TextView) rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      // The root and every typed child are cast, so a layout whose widget at one of these ids is a
      // different class throws ClassCastException instead of the missing-view error.
      return new CommentEditBinding((ConstraintLayout) rootView, archiveGameIcon, archiveGameIconBg,
          commentEditInput, commentEditInputCount, commentTitle, commentUserRating, draftBox,
          gameIcon, gameIconMod, gameLine, publish, titleBack, titleLine);
    }
    // Reached only through a break; the id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
