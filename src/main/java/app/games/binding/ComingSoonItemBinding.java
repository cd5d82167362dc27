/*
 * Holds typed references to the views of one coming-soon item layout: two icons, a name and two
 * state texts under a LinearLayout root. Both inflate methods create the layout and hand its root
 * to bind, which finds each child by id once, so callers read the public fields instead of
 * searching the view tree again. The fields never change after construction, and a binding is
 * built only after every child has been found.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class ComingSoonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconMod;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameState;

  @NonNull
  public final TextView gameStateTime;

  /**
   * Private so that only bind can build an instance, which is what keeps every argument non-null.
   */
  private ComingSoonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameIcon,
      @NonNull ImageView gameIconMod, @NonNull TextView gameName, @NonNull TextView gameState,
      @NonNull TextView gameStateTime) {
    this.root = rootView;
    this.gameIcon = gameIcon;
    this.gameIconMod = gameIconMod;
    this.gameName = gameName;
    this.gameState = gameState;
    this.gameStateTime = gameStateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComingSoonItemBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. For example, if the name view is absent, id is coming_soon_item_game_name when
    // the break runs.
    missingId: {
      id = R.id.coming_soon_item_game_icon;
      ImageView gameIcon = (ImageView) rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.coming_soon_item_game_icon_mod;
      ImageView gameIconMod = (ImageView) rootView.findViewById(id);
      if (gameIconMod == null) {
        break missingId;
      }

      id = R.id.coming_soon_item_game_name;
      TextView gameName = (TextView) rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.coming_soon_item_game_state;
      TextView gameState = (TextView) rootView.findViewById(id);
      if (gameState == null) {
        break missingId;
      }

      id = R.id.coming_soon_item_game_state_time;
      TextView gameStateTime = (TextView) rootView.findViewById(id);
      if (gameStateTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a LinearLayout.
      return new ComingSoonItemBinding((LinearLayout) rootView, gameIcon, gameIconMod, gameName,
          gameState, gameStateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters
    // and the call returns the inflated view itself. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.games_view_holder_coming_soon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
