/*
 * Wraps the views of the games_view_holder_common_app_base_info_white layout as typed final
 * fields: four image views, five text views and a DownloadProgressButton. inflate builds the tree
 * from that layout and passes the root to bind. bind looks up the ten children in a fixed order
 * and builds the binding only when every one is found. The first missing child ends the lookup and
 * is reported by resource name in a NullPointerException; the root must be a ConstraintLayout.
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

public final class CommonAppBaseInfoBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView giftIcon;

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

  @NonNull
  public final DownloadProgressButton statusButton;

  /**
   * firstTag, secondTag and thirdTag map in order to the ids ending tag_0, tag_1 and tag_2.
   */
  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  private CommonAppBaseInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView giftIcon, @NonNull ImageView icon,
      @NonNull ImageView iconMod, @NonNull ImageView iconNew, @NonNull TextView name,
      @NonNull TextView rating, @NonNull DownloadProgressButton statusButton,
      @NonNull TextView firstTag, @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.description = description;
    this.giftIcon = giftIcon;
    this.icon = icon;
    this.iconMod = iconMod;
    this.iconNew = iconNew;
    this.name = name;
    this.rating = rating;
    this.statusButton = statusButton;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAppBaseInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and stays unattached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAppBaseInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root, not the parent, which is
    // what bind must receive; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.games_view_holder_common_app_base_info_white, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAppBaseInfoBinding2 bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id left at that view. For example, if the rating text is
    // absent, six lookups succeed and id stays common_app_base_info_rating, so statusButton and
    // the tags are never searched.
    missingId: {
      id = R.id.common_app_base_info_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_gift;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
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

      id = R.id.common_app_base_info_icon_new;
      ImageView iconNew = rootView.findViewById(id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_status;
      DownloadProgressButton statusButton = rootView.findViewById(id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_0;
      TextView firstTag = rootView.findViewById(id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_1;
      TextView secondTag = rootView.findViewById(id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_tag_2;
      TextView thirdTag = rootView.findViewById(id);
      if (thirdTag == null) {
        break missingId;
      }

      // The cast is the only check on the root type; a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new CommonAppBaseInfoBinding2((ConstraintLayout) rootView, description, giftIcon, icon,
          iconMod, iconNew, name, rating, statusButton, firstTag, secondTag, thirdTag);
    }
    // Reached only by a break from the block above, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
