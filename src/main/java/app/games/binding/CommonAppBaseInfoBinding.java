/*
 * Holds typed references to the views of an app summary row under a ConstraintLayout root: a name,
 * a description, a rating, three tag texts, three icons, a gift image and a DownloadProgressButton
 * for status. inflate builds the layout and calls bind, which resolves all eleven children in one
 * pass and only then constructs the binding, so callers never see a partly filled one. Each field
 * is fixed after construction and points into the same view tree that getRoot returns.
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
import cn.syrania.widget.DownloadProgressButton;

public final class CommonAppBaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconMod;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  /**
   * Typed as DownloadProgressButton, so the view at this id must be that class or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final DownloadProgressButton status;

  /**
   * The three tag views are separate fields, tag0 to tag2, with no collection to index, so callers
   * must fill or hide each one by name.
   */
  @NonNull
  public final TextView tag0;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  private CommonAppBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView gift, @NonNull ImageView icon,
      @NonNull ImageView iconMod, @NonNull ImageView iconNew, @NonNull TextView name,
      @NonNull TextView rating, @NonNull DownloadProgressButton status, @NonNull TextView tag0,
      @NonNull TextView tag1, @NonNull TextView tag2) {
    this.root = rootView;
    this.description = description;
    this.gift = gift;
    this.icon = icon;
    this.iconMod = iconMod;
    this.iconNew = iconNew;
    this.name = name;
    this.rating = rating;
    this.status = status;
    this.tag0 = tag0;
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonAppBaseInfoBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    // Eleven lookups follow, and id is overwritten before each one, so the error path reports the
    // lookup that failed. For example, a layout missing only tag_1 yields the message for
    // common_app_base_info_tag_1, and tag_2 is never checked.
    missingId: {
      id = R.id.common_app_base_info_description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_gift;
      ImageView gift = (ImageView) rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_icon_mod;
      ImageView iconMod = (ImageView) rootView.findViewById(id);
      if (iconMod == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_icon_new;
      ImageView iconNew = (ImageView) rootView.findViewById(id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_rating;
      TextView rating = (TextView) rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_status;
      DownloadProgressButton status = (DownloadProgressButton) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_0;
      TextView tag0 = (TextView) rootView.findViewById(id);
      if (tag0 == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_1;
      TextView tag1 = (TextView) rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_2;
      TextView tag2 = (TextView) rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      return new CommonAppBaseInfoBinding((ConstraintLayout) rootView, description, gift, icon,
          iconMod, iconNew, name, rating, status, tag0, tag1, tag2);
    }
    // getResourceName turns the integer id into its full resource name for the message. If the id
    // is unknown to the view's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonAppBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAppBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root rather than parent, which bind
    // needs so it can cast that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.games_view_holder_common_app_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
