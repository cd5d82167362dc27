/*
 * Wraps the games_view_holder_the_author_says layout, a ConstraintLayout root with three text
 * views, as typed fields. inflate builds the tree and passes its root to bind, which finds the
 * three texts in order and throws a NullPointerException naming the first absent id.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class TheAuthorSaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextExpansion;

  @NonNull
  public final TextView gameDetailContent;

  @NonNull
  public final TextView gameInfoTitle;

  private TheAuthorSaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextExpansion, @NonNull TextView gameDetailContent,
      @NonNull TextView gameInfoTitle) {
    this.rootView = rootView;
    this.contentTextExpansion = contentTextExpansion;
    this.gameDetailContent = gameDetailContent;
    this.gameInfoTitle = gameInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TheAuthorSaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheAuthorSaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root, which bind needs; attaching is done below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.games_view_holder_the_author_says, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheAuthorSaysBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the view not found; for example, a missing title text means two lookups
    // succeed and the message names games_item_game_info_title.
    missingId: {
      id = R.id.games_content_text_expansion;
      TextView contentTextExpansion = rootView.findViewById(id);
      if (contentTextExpansion == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_content;
      TextView gameDetailContent = rootView.findViewById(id);
      if (gameDetailContent == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_title;
      TextView gameInfoTitle = rootView.findViewById(id);
      if (gameInfoTitle == null) {
        break missingId;
      }

      // The lookups do not check the root, so a root of another type throws ClassCastException
      // here.
      return new TheAuthorSaysBinding((ConstraintLayout) rootView, contentTextExpansion,
          gameDetailContent, gameInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
