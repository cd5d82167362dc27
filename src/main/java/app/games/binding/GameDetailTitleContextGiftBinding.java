/*
 * Gives typed access to the gift variant of the title-and-content row. Its ConstraintLayout root
 * holds a status label, expansion and content text, gift content, a copy ImageView, a ProgressBar
 * with its text, a gift title and the info title. inflate builds the layout and passes the root to
 * bind, which looks up the nine views in declaration order and builds the binding only once all of
 * them are present. Fields are final, so a binding always points at the views it was created with,
 * and binding a different root needs a new call to bind.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameDetailTitleContextGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView expansionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView giftContentText;

  @NonNull
  public final ImageView giftCopyButton;

  @NonNull
  public final ProgressBar giftProgress;

  @NonNull
  public final TextView giftProgressText;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView infoTitle;

  private GameDetailTitleContextGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusText, @NonNull TextView expansionText, @NonNull TextView contentText,
      @NonNull TextView giftContentText, @NonNull ImageView giftCopyButton,
      @NonNull ProgressBar giftProgress, @NonNull TextView giftProgressText,
      @NonNull TextView giftTitle, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.expansionText = expansionText;
    this.contentText = contentText;
    this.giftContentText = giftContentText;
    this.giftCopyButton = giftCopyButton;
    this.giftProgress = giftProgress;
    this.giftProgressText = giftProgressText;
    this.giftTitle = giftTitle;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailTitleContextGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailTitleContextGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the root is returned unattached but with layout params made
    // for parent. When it is true, parent.addView runs, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.games_view_holder_game_detail_title_context_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailTitleContextGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById so that a break leaves it at the failing ID. For
    // example, a layout missing both the copy button and the progress bar reports only
    // games_item_game_detail_gift_copy, the earlier of the two.
    missingId: {
      // The status view is looked up by common_ranking_game_status, an ID outside the
      // games_item_game_detail prefix that the other gift views use.
      id = R.id.common_ranking_game_status;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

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

      id = R.id.games_item_game_detail_gift_content;
      TextView giftContentText = (TextView) rootView.findViewById(id);
      if (giftContentText == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_gift_copy;
      // Like the ProgressBar cast below, this cast to ImageView assumes the view with this ID has
      // that type. A mismatch throws ClassCastException instead of the missing-view error.
      ImageView giftCopyButton = (ImageView) rootView.findViewById(id);
      if (giftCopyButton == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_gift_progress;
      ProgressBar giftProgress = (ProgressBar) rootView.findViewById(id);
      if (giftProgress == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_gift_progress_text;
      TextView giftProgressText = (TextView) rootView.findViewById(id);
      if (giftProgressText == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_gift_title;
      TextView giftTitle = (TextView) rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_title;
      TextView infoTitle = (TextView) rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      return new GameDetailTitleContextGiftBinding((ConstraintLayout) rootView, statusText,
          expansionText, contentText, giftContentText, giftCopyButton, giftProgress,
          giftProgressText, giftTitle, infoTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // This line is reached only after a break, and id is set at the start of the block, so it
    // always holds an assigned ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
