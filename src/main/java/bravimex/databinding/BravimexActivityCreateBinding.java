/*
 * Binds the create layout's seven child views into final fields. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, then call bind, which resolves ids one after
 * another and returns a binding only when every lookup finds a view. The first lookup that finds
 * nothing ends the labeled block, and the resulting exception names that id.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;

/**
 * Binding for bravimex_activity_create. Every field is non-null because bind fails on any absent
 * view.
 */
public final class BravimexActivityCreateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout because bind casts the supplied root
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView editInputCount;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconMod;

  @NonNull
  public final View gameLine;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final View titleLine;

  private BravimexActivityCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editInput, @NonNull TextView editInputCount, @NonNull ImageView gameIcon,
      @NonNull ImageView gameIconMod, @NonNull View gameLine, @NonNull TextView gameName,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.editInputCount = editInputCount;
    this.gameIcon = gameIcon;
    this.gameIconMod = gameIconMod;
    this.gameLine = gameLine;
    this.gameName = gameName;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate still returns the layout root, which bind
    // needs; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.bravimex_activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexActivityCreateBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bravimex_edit_input;
      EditText editInput = (EditText) rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.bravimex_edit_input_count;
      TextView editInputCount = (TextView) rootView.findViewById(id);
      if (editInputCount == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = (ImageView) rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_mod;
      ImageView gameIconMod = (ImageView) rootView.findViewById(id);
      if (gameIconMod == null) {
        break missingId;
      }

      id = R.id.game_line;
      // No cast here, so game_line may be any View subclass in the layout; the same holds for
      // title_line.
      View gameLine = rootView.findViewById(id);
      if (gameLine == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only at this point, once every child is present.
      return new BravimexActivityCreateBinding((ConstraintLayout) rootView, editInput, editInputCount,
          gameIcon, gameIconMod, gameLine, gameName, titleLine);
    }
    // Checks run top to bottom, so if both game_icon and game_name are absent, the message names
    // game_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
