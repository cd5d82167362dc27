/*
 * Resolves the views of the title-and-content row layout: a ConstraintLayout root with an
 * expansion TextView, a content TextView and the info title. Instances come only from bind, either
 * directly or through inflate, and bind either finds all three views or throws.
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

public final class GameDetailTitleContextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expansionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView infoTitle;

  private GameDetailTitleContextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expansionText, @NonNull TextView contentText, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.expansionText = expansionText;
    this.contentText = contentText;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailTitleContextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The result is detached, and its layout params are not
    // tailored to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailTitleContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.games_view_holder_game_detail_title_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailTitleContextBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of the labeled block with id set to the ID just searched, so the error
    // names that view. findViewById also matches the root itself, not only its descendants.
    missingId: {
      id = R.id.games_content_text_expansion;
      TextView expansionText = (TextView) rootView.findViewById(id);
      if (expansionText == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_title;
      TextView infoTitle = (TextView) rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      // The cast relies on the layout having a ConstraintLayout at its root. A different root type
      // throws ClassCastException here.
      return new GameDetailTitleContextBinding((ConstraintLayout) rootView, expansionText,
          contentText, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
