/*
 * Binds the comment_view_holder_draft_box layout: a ConstraintLayout root holding a bottom line
 * view, a check box, comment, game name and time text views, and a NiuRatingBar. inflate creates
 * the layout and passes it to bind. bind resolves the six children by ID in order and stops at the
 * first absent one with a NullPointerException that names it, so the constructor runs only when
 * every lookup succeeds.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

public final class DraftBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView comment;

  @NonNull
  public final NiuRatingBar commentUserRating;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView time;

  /**
   * Only stores the references, without checks; bind is its only caller.
   */
  private DraftBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull CheckBox checkBox, @NonNull TextView comment,
      @NonNull NiuRatingBar commentUserRating, @NonNull TextView gameName, @NonNull TextView time) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkBox = checkBox;
    this.comment = comment;
    this.commentUserRating = commentUserRating;
    this.gameName = gameName;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view returned is this row's root; when attaching is
    // requested, the addView call that follows does it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.comment_view_holder_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bottom_line, check_box, comment, comment_user_rating, game_name,
   * time, and the ConstraintLayout cast of the root comes last, at construction.
   */
  @NonNull
  public static DraftBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_user_rating;
      NiuRatingBar commentUserRating = rootView.findViewById(id);
      if (commentUserRating == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new DraftBoxBinding((ConstraintLayout) rootView, bottomLine, checkBox, comment,
          commentUserRating, gameName, time);
    }
    // For example, with the check box absent, id still holds R.id.check_box here and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
