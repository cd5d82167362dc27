/*
 * Binds the labelled big-picture collection layout with the title on top. It has a cover image, a
 * title and five game slots, and each slot pairs a game image with a second "Mod" image. inflate
 * turns the layout resource into views and passes the root to bind. bind looks up all twelve
 * children by id in a fixed order and builds the binding only when every one is found. Any absent
 * child aborts with a NullPointerException naming its resource.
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

public final class BigPictureHasLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final ImageView game0;

  /**
   * Slots are numbered 0 to 4. Each gameNMod view is looked up right after its gameN view, so it
   * is always checked after its partner.
   */
  @NonNull
  public final ImageView game0Mod;

  @NonNull
  public final ImageView game1;

  @NonNull
  public final ImageView game1Mod;

  @NonNull
  public final ImageView game2;

  @NonNull
  public final ImageView game2Mod;

  @NonNull
  public final ImageView game3;

  @NonNull
  public final ImageView game3Mod;

  @NonNull
  public final ImageView game4;

  @NonNull
  public final ImageView game4Mod;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that none of the twelve
   * views is null.
   */
  private BigPictureHasLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverBg, @NonNull ImageView game0, @NonNull ImageView game0Mod,
      @NonNull ImageView game1, @NonNull ImageView game1Mod, @NonNull ImageView game2,
      @NonNull ImageView game2Mod, @NonNull ImageView game3, @NonNull ImageView game3Mod,
      @NonNull ImageView game4, @NonNull ImageView game4Mod, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverBg = coverBg;
    this.game0 = game0;
    this.game0Mod = game0Mod;
    this.game1 = game1;
    this.game1Mod = game1Mod;
    this.game2 = game2;
    this.game2Mod = game2Mod;
    this.game3 = game3;
    this.game3Mod = game3Mod;
    this.game4 = game4;
    this.game4Mod = game4Mod;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root has no parent to resolve its layout attributes
   * against and gets no layout params until it is added somewhere.
   */
  @NonNull
  public static BigPictureHasLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPictureHasLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes produce params for
    // that parent, while the attach is left to addView. That way bind always receives the inflated
    // root, never the parent.
    View root = inflater.inflate(R.layout.games_view_holder_big_picture_word_on_top_collection_has_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureHasLabelBinding bind(@NonNull View rootView) {
    int id;
    // If, say, game2 is absent, the break leaves id holding the game_2 id. The message then names
    // that resource, and the later slots and the title are never checked.
    missingId: {
      id = R.id.big_picture_word_on_top_collection_has_label_bg;
      ImageView coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_0;
      ImageView game0 = rootView.findViewById(id);
      if (game0 == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_0_mod;
      ImageView game0Mod = rootView.findViewById(id);
      if (game0Mod == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_1;
      ImageView game1 = rootView.findViewById(id);
      if (game1 == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_1_mod;
      ImageView game1Mod = rootView.findViewById(id);
      if (game1Mod == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_2;
      ImageView game2 = rootView.findViewById(id);
      if (game2 == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_2_mod;
      ImageView game2Mod = rootView.findViewById(id);
      if (game2Mod == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_3;
      ImageView game3 = rootView.findViewById(id);
      if (game3 == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_3_mod;
      ImageView game3Mod = rootView.findViewById(id);
      if (game3Mod == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_4;
      ImageView game4 = rootView.findViewById(id);
      if (game4 == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_game_4_mod;
      ImageView game4Mod = rootView.findViewById(id);
      if (game4Mod == null) {
        break missingId;
      }

      id = R.id.big_picture_word_on_top_collection_has_label_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new BigPictureHasLabelBinding((ConstraintLayout) rootView, coverBg, game0, game0Mod,
          game1, game1Mod, game2, game2Mod, game3, game3Mod, game4, game4Mod, title);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
