/*
 * Binds the dialog_share_app_list layout to typed fields; its ConstraintLayout root holds album
 * details, a collecting user's name, a QR code and five share targets. inflate creates the tree
 * unattached, adds it to a parent only on request, and passes it to bind. bind looks up thirteen
 * views by id in a fixed order. It throws with the first missing view's resource name, and
 * otherwise builds the binding.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.share.R;

public final class DialogShareAppListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final TextView albumLikeCount;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView albumUserIcon;

  /**
   * Found by dialog_share_root, the same id the dialog_share_app binding uses. If the root itself
   * carries that id, findViewById returns the root.
   */
  @NonNull
  public final ConstraintLayout shareRoot;

  @NonNull
  public final TextView shareListCollectUserName;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView shareQrCodeTips;

  /**
   * These use the same five share-target ids as the app and invite-friends bindings.
   */
  @NonNull
  public final TextView umengSocializeQq;

  @NonNull
  public final TextView umengSocializeQzone;

  @NonNull
  public final TextView umengSocializeSina;

  @NonNull
  public final TextView umengSocializeWechat;

  @NonNull
  public final TextView umengSocializeWxcircle;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null.
   */
  private DialogShareAppListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBg,
      @NonNull TextView albumLikeCount, @NonNull TextView albumTitle,
      @NonNull ImageView albumUserIcon, @NonNull ConstraintLayout shareRoot,
      @NonNull TextView shareListCollectUserName, @NonNull ImageView shareQrCode,
      @NonNull TextView shareQrCodeTips, @NonNull TextView umengSocializeQq,
      @NonNull TextView umengSocializeQzone, @NonNull TextView umengSocializeSina,
      @NonNull TextView umengSocializeWechat, @NonNull TextView umengSocializeWxcircle) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumLikeCount = albumLikeCount;
    this.albumTitle = albumTitle;
    this.albumUserIcon = albumUserIcon;
    this.shareRoot = shareRoot;
    this.shareListCollectUserName = shareListCollectUserName;
    this.shareQrCode = shareQrCode;
    this.shareQrCodeTips = shareQrCodeTips;
    this.umengSocializeQq = umengSocializeQq;
    this.umengSocializeQzone = umengSocializeQzone;
    this.umengSocializeSina = umengSocializeSina;
    this.umengSocializeWechat = umengSocializeWechat;
    this.umengSocializeWxcircle = umengSocializeWxcircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_share_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was null.
    missingId: {
      // Lookups stop at the first null. For example, if album_title is absent, album_bg and
      // album_like_count succeed, id becomes album_title, and the other ten lookups are skipped.
      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_like_count;
      TextView albumLikeCount = rootView.findViewById(id);
      if (albumLikeCount == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_user_icon;
      ImageView albumUserIcon = rootView.findViewById(id);
      if (albumUserIcon == null) {
        break missingId;
      }

      // dialog_share_root comes fifth here, unlike the app binding where it comes first, so a
      // missing root id is reported only after the album views pass.
      id = R.id.dialog_share_root;
      ConstraintLayout shareRoot = rootView.findViewById(id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.share_list_collect_user_name;
      TextView shareListCollectUserName = rootView.findViewById(id);
      if (shareListCollectUserName == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = rootView.findViewById(id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.share_qr_code_tips;
      TextView shareQrCodeTips = rootView.findViewById(id);
      if (shareQrCodeTips == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_qq;
      TextView umengSocializeQq = rootView.findViewById(id);
      if (umengSocializeQq == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_qzone;
      TextView umengSocializeQzone = rootView.findViewById(id);
      if (umengSocializeQzone == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_sina;
      TextView umengSocializeSina = rootView.findViewById(id);
      if (umengSocializeSina == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_wechat;
      TextView umengSocializeWechat = rootView.findViewById(id);
      if (umengSocializeWechat == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_wxcircle;
      TextView umengSocializeWxcircle = rootView.findViewById(id);
      if (umengSocializeWxcircle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogShareAppListBinding((ConstraintLayout) rootView, albumBg, albumLikeCount,
          albumTitle, albumUserIcon, shareRoot, shareListCollectUserName, shareQrCode,
          shareQrCodeTips, umengSocializeQq, umengSocializeQzone, umengSocializeSina,
          umengSocializeWechat, umengSocializeWxcircle);
    }
    // Turns the int id into its package:type/entry resource name, so the album_title example gives
    // a message ending in :id/album_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no partly bound instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
