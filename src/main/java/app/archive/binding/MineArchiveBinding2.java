/*
 * Wraps the inflated mine-archive row, a ConstraintLayout with three images and four text views,
 * and exposes each one as a final field. It uses the same seven field names as
 * MainMineArchiveBinding but inflates a different layout resource. inflate produces the view and
 * passes it to bind. bind checks every child before the private constructor runs, so no partly
 * filled binding ever exists.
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

public final class MineArchiveBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appIconMod;

  @NonNull
  public final ImageView archiveArchiveBg;

  @NonNull
  public final TextView archiveUserGetStatus;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadTime;

  /**
   * Reachable only from bind once each lookup has returned a view, so no field is ever null.
   */
  private MineArchiveBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView appIconMod, @NonNull ImageView archiveArchiveBg,
      @NonNull TextView archiveUserGetStatus, @NonNull TextView remarks, @NonNull TextView title,
      @NonNull TextView uploadTime) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIconMod = appIconMod;
    this.archiveArchiveBg = archiveArchiveBg;
    this.archiveUserGetStatus = archiveUserGetStatus;
    this.remarks = remarks;
    this.title = title;
    this.uploadTime = uploadTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineArchiveBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineArchiveBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand so that bind gets
    // the row instead of the parent LayoutInflater would return.
    View root = inflater.inflate(R.layout.archive_view_holder_mine_archive, parent, false);
    // When the flag is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineArchiveBinding2 bind(@NonNull View rootView) {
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

      id = R.id.archive_user_get_status;
      TextView archiveUserGetStatus = rootView.findViewById(id);
      if (archiveUserGetStatus == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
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

      // The ConstraintLayout cast is the last check; any other root type throws ClassCastException
      // after all lookups pass.
      return new MineArchiveBinding2((ConstraintLayout) rootView, appIcon, appIconMod,
          archiveArchiveBg, archiveUserGetStatus, remarks, title, uploadTime);
    }
    // id holds whichever lookup broke out; for example, a missing upload_time means six finds
    // passed and the message names R.id.upload_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
