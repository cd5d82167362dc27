/*
 * Gives typed access to the twelve child views of the games_view_holder_choice_app_info layout,
 * whose root is a ConstraintLayout. A caller either inflates the layout through inflate or wraps
 * an existing tree through bind, and inflate always ends in bind. bind requires every listed id
 * and throws a NullPointerException naming the first one it cannot find. The result holds final
 * references, so it reflects only the tree it was bound to.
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

public final class ChoiceAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView firstTag;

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

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final DownloadProgressButton status;

  @NonNull
  public final TextView thirdTag;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ChoiceAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView description, @NonNull TextView firstTag, @NonNull ImageView gift,
      @NonNull ImageView icon, @NonNull ImageView iconMod, @NonNull ImageView iconNew,
      @NonNull TextView name, @NonNull TextView rating, @NonNull TextView secondTag,
      @NonNull DownloadProgressButton status, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.description = description;
    this.firstTag = firstTag;
    this.gift = gift;
    this.icon = icon;
    this.iconMod = iconMod;
    this.iconNew = iconNew;
    this.name = name;
    this.rating = rating;
    this.secondTag = secondTag;
    this.status = status;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that inflate returns the item root itself; attaching is
    // then done here only when asked. A true attachToParent with a null parent fails in addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.games_view_holder_choice_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break leaves id pointing at the view that was
    // missing. The order decides what gets reported: with both the description and the bottom line
    // absent, the message names common_app_base_info_description, because it is checked first and
    // bottomLine is checked last.
    missingId: {
      id = R.id.common_app_base_info_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_gift;
      ImageView gift = rootView.findViewById(id);
      if (gift == null) {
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
      // findViewById returns a generic type, so if the view with this id is not a
      // DownloadProgressButton, the assignment throws a ClassCastException instead of taking the
      // null path.
      DownloadProgressButton status = rootView.findViewById(id);
      if (status == null) {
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

      id = R.id.games_view_holder_choice_app_info_bottom_line;
      // Typed as a plain View, so this lookup accepts any kind of view with this id.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      return new ChoiceAppInfoBinding((ConstraintLayout) rootView, bottomLine, description,
          firstTag, gift, icon, iconMod, iconNew, name, rating, secondTag, status, thirdTag);
    }
    // Resolves the id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
