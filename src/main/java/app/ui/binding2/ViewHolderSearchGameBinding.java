/*
 * Binds one view_holder_search_game item: a ConstraintLayout root, also exposed as container,
 * holding two ImageViews and a TextView. inflate loads the layout, optionally attaches it, and
 * calls bind. bind casts the root first, then looks up the three children by ID, throwing an
 * exception with the name of the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

public final class ViewHolderSearchGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view; it has no ID lookup of its own.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView gameInfoIcon;

  @NonNull
  public final ImageView gameInfoIconMod;

  @NonNull
  public final TextView gameInfoName;

  private ViewHolderSearchGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView gameInfoIcon,
      @NonNull ImageView gameInfoIconMod, @NonNull TextView gameInfoName) {
    this.rootView = rootView;
    this.container = container;
    this.gameInfoIcon = gameInfoIcon;
    this.gameInfoIconMod = gameInfoIconMod;
    this.gameInfoName = gameInfoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSearchGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than found by ID, so this step cannot take the missing-ID path. A
      // root that is not a ConstraintLayout fails here with ClassCastException before any lookup
      // runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.game_info_icon;
      ImageView gameInfoIcon = rootView.findViewById(id);
      if (gameInfoIcon == null) {
        break missingId;
      }

      // If game_info_icon is found but game_info_icon_mod is not, id stays at game_info_icon_mod
      // after the break, and that name goes into the message.
      id = R.id.game_info_icon_mod;
      ImageView gameInfoIconMod = rootView.findViewById(id);
      if (gameInfoIconMod == null) {
        break missingId;
      }

      id = R.id.game_info_name;
      TextView gameInfoName = rootView.findViewById(id);
      if (gameInfoName == null) {
        break missingId;
      }

      return new ViewHolderSearchGameBinding((ConstraintLayout) rootView, container, gameInfoIcon,
          gameInfoIconMod, gameInfoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
