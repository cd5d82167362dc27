/*
 * Binds a list item layout rooted at a ConstraintLayout and exposes six views, including a
 * download progress button and a Guideline, by id. inflate inflates the item and delegates to
 * bind. bind looks up every view in order and either builds the instance or throws naming the
 * first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.DownloadProgressButton;

public final class TencentBigPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigPictureGameIcon;

  /**
   * Resolved from common_app_base_info_status, the same id used for the status button in the app
   * info item binding; each binding searches only its own root.
   */
  @NonNull
  public final DownloadProgressButton status;

  @NonNull
  public final TextView editorsChoice;

  @NonNull
  public final TextView gameName;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is bound like the other views, so
   * bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView tencentBigPictureImage;

  private TencentBigPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigPictureGameIcon, @NonNull DownloadProgressButton status,
      @NonNull TextView editorsChoice, @NonNull TextView gameName, @NonNull Guideline guideLine,
      @NonNull ImageView tencentBigPictureImage) {
    this.rootView = rootView;
    this.bigPictureGameIcon = bigPictureGameIcon;
    this.status = status;
    this.editorsChoice = editorsChoice;
    this.gameName = gameName;
    this.guideLine = guideLine;
    this.tencentBigPictureImage = tencentBigPictureImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TencentBigPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TencentBigPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the item root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.games_view_holder_tencent_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, and a null result breaks out of the labeled block with that id.
   * Only the first absent view is reported, and a view of an unexpected class fails its cast with
   * ClassCastException.
   */
  @NonNull
  public static TencentBigPictureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_picture_game_icon;
      ImageView bigPictureGameIcon = (ImageView) rootView.findViewById(id);
      if (bigPictureGameIcon == null) {
        break missingId;
      }

      id = R.id.common_app_base_info_status;
      DownloadProgressButton status = (DownloadProgressButton) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.editor_s_choice;
      TextView editorsChoice = (TextView) rootView.findViewById(id);
      if (editorsChoice == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tencent_big_picture_image_view;
      ImageView tencentBigPictureImage = (ImageView) rootView.findViewById(id);
      if (tencentBigPictureImage == null) {
        break missingId;
      }

      // Runs only when all six views were found; throws if the root is not a ConstraintLayout.
      return new TencentBigPictureItemBinding((ConstraintLayout) rootView, bigPictureGameIcon,
          status, editorsChoice, gameName, guideLine, tencentBigPictureImage);
    }
    // Resolves the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
