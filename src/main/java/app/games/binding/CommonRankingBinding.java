/*
 * Wraps the views of the games_view_holder_common_ranking layout as typed final fields: the same
 * ten child ids that CommonAppBaseInfoBinding2 looks up, plus a rank text. inflate builds the tree
 * and hands its root to bind, which searches the children in a fixed order, ending with the rank.
 * The binding is built only if all eleven are found. The first one missing stops the search and is
 * named in a NullPointerException; the root must be a ConstraintLayout.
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

public final class CommonRankingBinding implements ViewBinding {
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

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  /**
   * Looked up last, so it is reported as missing only when all ten shared views were found.
   */
  @NonNull
  public final TextView rank;

  private CommonRankingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView giftIcon, @NonNull ImageView icon, @NonNull ImageView iconMod,
      @NonNull ImageView iconNew, @NonNull TextView name, @NonNull TextView rating,
      @NonNull DownloadProgressButton statusButton, @NonNull TextView firstTag,
      @NonNull TextView secondTag, @NonNull TextView thirdTag, @NonNull TextView rank) {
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
    this.rank = rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.games_view_holder_common_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRankingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out with id still naming that view. For example, a layout with every
    // shared view but no rank leaves id at common_ranking_rank and throws after eleven searches.
    missingId: {
      // These ids are the same ones CommonAppBaseInfoBinding2 looks up, so this layout must
      // declare all of them as well as the rank.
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

      id = R.id.common_ranking_rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, and only
      // after all lookups have passed.
      return new CommonRankingBinding((ConstraintLayout) rootView, description, giftIcon, icon,
          iconMod, iconNew, name, rating, statusButton, firstTag, secondTag, thirdTag, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
