/*
 * Binds the game-picker row used during upload: a ConstraintLayout with a name, a description, two
 * icons and a DownloadProgressButton. Field names drop the common_app_base_info_ prefix of the ids
 * they come from. inflate produces the view and bind resolves the five children in order, then
 * builds the binding.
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
import cn.syrania.widget.DownloadProgressButton;

public final class UploadSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconMod;

  @NonNull
  public final TextView name;

  @NonNull
  public final DownloadProgressButton status;

  private UploadSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView iconMod,
      @NonNull TextView name, @NonNull DownloadProgressButton status) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.iconMod = iconMod;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflated row, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.archive_view_holder_upload_select_game, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadSelectGameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.common_app_base_info_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_icon_mod;
      ImageView iconMod = rootView.findViewById(id);
      if (iconMod == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_status;
      // findViewById infers DownloadProgressButton from the assignment, so a view of another type
      // under this id throws ClassCastException rather than breaking to the missing-id path.
      DownloadProgressButton status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five children are found.
      return new UploadSelectGameBinding((ConstraintLayout) rootView, description, icon, iconMod,
          name, status);
    }
    // id names the first lookup that returned null; with the icon missing, id is
    // R.id.common_app_base_info_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
