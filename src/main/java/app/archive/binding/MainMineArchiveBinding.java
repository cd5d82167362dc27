/*
 * Wraps an inflated archive row, a ConstraintLayout holding three images and four text views, so
 * callers reach each child through a final field instead of repeated lookups. Both inflate
 * overloads load the row layout and pass the new view to bind. bind resolves all seven children by
 * id and only then calls the private constructor. Code that already holds a row view, such as a
 * recycled one, can call bind directly and skip inflation.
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

public final class MainMineArchiveBinding implements ViewBinding {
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
   * Called only from bind, after every child has been found, which is what backs the non-null
   * annotation on each field.
   */
  private MainMineArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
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
  public static MainMineArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater returns the parent
    // rather than the new view when it attaches itself, and bind needs the row; the parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.archive_view_holder_main_mine_archive, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineArchiveBinding bind(@NonNull View rootView) {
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

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MainMineArchiveBinding((ConstraintLayout) rootView, appIcon, appIconMod,
          archiveArchiveBg, archiveUserGetStatus, remarks, title, uploadTime);
    }
    // Reached only through a break, so id still holds the failed lookup; with remarks absent, the
    // first four finds pass and id equals R.id.remarks, whose full resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
