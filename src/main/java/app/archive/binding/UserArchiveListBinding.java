/*
 * Wraps a user's archive row, a ConstraintLayout with three images and four text views, one of
 * them a score instead of remarks. inflate loads the layout and passes the new view to bind. bind
 * checks the seven children in a fixed order and only then creates the binding, so each field is
 * usable as soon as a binding exists.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

public final class UserArchiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appIconMod;

  @NonNull
  public final ImageView archiveArchiveBg;

  @NonNull
  public final TextView archiveScore;

  @NonNull
  public final TextView archiveUserGetStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadTime;

  /**
   * Called only from bind after all seven lookups succeed.
   */
  private UserArchiveListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView appIconMod, @NonNull ImageView archiveArchiveBg,
      @NonNull TextView archiveScore, @NonNull TextView archiveUserGetStatus,
      @NonNull TextView title, @NonNull TextView uploadTime) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIconMod = appIconMod;
    this.archiveArchiveBg = archiveArchiveBg;
    this.archiveScore = archiveScore;
    this.archiveUserGetStatus = archiveUserGetStatus;
    this.title = title;
    this.uploadTime = uploadTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that LayoutInflater returns the row itself, which bind needs;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.archive_view_holder_user_archive_list, parent, false);
    // With a true flag, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserArchiveListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon_mod;
      ImageView appIconMod = rootView.findViewById(id);
      if (appIconMod == null) {
        break missingId;
      }

      id = R.id.archive_archive_bg;
      ImageView archiveArchiveBg = rootView.findViewById(id);
      if (archiveArchiveBg == null) {
        break missingId;
      }

      // The score is looked up before the status text, so when both are missing the error names
      // archive_score.
      id = R.id.archive_score;
      TextView archiveScore = rootView.findViewById(id);
      if (archiveScore == null) {
        break missingId;
      }

      id = R.id.archive_user_get_status;
      TextView archiveUserGetStatus = rootView.findViewById(id);
      if (archiveUserGetStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_time;
      TextView uploadTime = rootView.findViewById(id);
      if (uploadTime == null) {
        break missingId;
      }

      // The root is cast only after every child lookup passes; a non-ConstraintLayout root throws
      // ClassCastException.
      return new UserArchiveListBinding((ConstraintLayout) rootView, appIcon, appIconMod,
          archiveArchiveBg, archiveScore, archiveUserGetStatus, title, uploadTime);
    }
    // id keeps the id that failed; for example, with only title absent, five finds pass and the
    // message names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
