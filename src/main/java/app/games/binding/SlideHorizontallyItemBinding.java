/*
 * Gives typed access to the icon, mod icon and name views of the
 * games_view_holder_slide_horizontally_without_picture_item layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind; a caller that already has the
 * tree can call bind directly. bind needs all three ids, and for the first one that is missing it
 * throws a NullPointerException naming it.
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

public final class SlideHorizontallyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconMod;

  @NonNull
  public final TextView gameName;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private SlideHorizontallyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameIcon, @NonNull ImageView gameIconMod, @NonNull TextView gameName) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameIconMod = gameIconMod;
    this.gameName = gameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideHorizontallyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideHorizontallyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the item root is what comes back, and a parent is used only
    // for layout params unless attaching is asked for. A true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.games_view_holder_slide_horizontally_without_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideHorizontallyItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon, mod icon, then name, so if the mod icon and name are both missing, only the
    // mod icon's id appears in the error.
    missingId: {
      id = R.id.slide_horizontally_without_picture_item_game_icon;
      ImageView gameIcon = rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.slide_horizontally_without_picture_item_game_icon_mod;
      ImageView gameIconMod = rootView.findViewById(id);
      if (gameIconMod == null) {
        break missingId;
      }

      id = R.id.slide_horizontally_without_picture_item_game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new SlideHorizontallyItemBinding((ConstraintLayout) rootView, gameIcon, gameIconMod,
          gameName);
    }
    // Looks up the resource name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
