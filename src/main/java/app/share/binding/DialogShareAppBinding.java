/*
 * Binds the dialog_share_app layout to typed fields; its ConstraintLayout root holds game details,
 * a QR code and five share targets. inflate creates the tree unattached, optionally adds it to a
 * parent, and hands it to bind. bind looks up eighteen views by id in a fixed order inside a
 * labeled block. The first null breaks out, and the method throws with that view's resource name;
 * otherwise all the views go to the private constructor.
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

public final class DialogShareAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by dialog_share_root rather than share_root. Because findViewById also matches the
   * view itself, this is the root view whenever the root carries that id.
   */
  @NonNull
  public final ConstraintLayout shareRoot;

  @NonNull
  public final ImageView shareGameCover;

  @NonNull
  public final ImageView shareGameGift;

  @NonNull
  public final ImageView shareGameIcon;

  @NonNull
  public final TextView shareGameIntroduction;

  @NonNull
  public final ImageView shareGameMod;

  @NonNull
  public final TextView shareGameName;

  @NonNull
  public final TextView shareGameRating;

  /**
   * The three tags come from ids share_game_tag_0 through share_game_tag_2.
   */
  @NonNull
  public final TextView shareGameTag0;

  @NonNull
  public final TextView shareGameTag1;

  @NonNull
  public final TextView shareGameTag2;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView shareQrCodeTips;

  /**
   * The app-list and invite-friends bindings also require these five share-target views under the
   * same ids.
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
   * The constructor is private, so instances come only from bind after every lookup has returned
   * non-null, which is what backs the NonNull fields.
   */
  private DialogShareAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareRoot, @NonNull ImageView shareGameCover,
      @NonNull ImageView shareGameGift, @NonNull ImageView shareGameIcon,
      @NonNull TextView shareGameIntroduction, @NonNull ImageView shareGameMod,
      @NonNull TextView shareGameName, @NonNull TextView shareGameRating,
      @NonNull TextView shareGameTag0, @NonNull TextView shareGameTag1,
      @NonNull TextView shareGameTag2, @NonNull ImageView shareQrCode,
      @NonNull TextView shareQrCodeTips, @NonNull TextView umengSocializeQq,
      @NonNull TextView umengSocializeQzone, @NonNull TextView umengSocializeSina,
      @NonNull TextView umengSocializeWechat, @NonNull TextView umengSocializeWxcircle) {
    this.rootView = rootView;
    this.shareRoot = shareRoot;
    this.shareGameCover = shareGameCover;
    this.shareGameGift = shareGameGift;
    this.shareGameIcon = shareGameIcon;
    this.shareGameIntroduction = shareGameIntroduction;
    this.shareGameMod = shareGameMod;
    this.shareGameName = shareGameName;
    this.shareGameRating = shareGameRating;
    this.shareGameTag0 = shareGameTag0;
    this.shareGameTag1 = shareGameTag1;
    this.shareGameTag2 = shareGameTag2;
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
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params generated by
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does so only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout missing any required id fails inside
    // inflate rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static DialogShareAppBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that came back null.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if share_game_icon is
      // absent, the root, cover and gift lookups succeed, id becomes share_game_icon, and the
      // remaining fourteen lookups are never attempted.
      id = R.id.dialog_share_root;
      ConstraintLayout shareRoot = rootView.findViewById(id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.share_game_cover;
      ImageView shareGameCover = rootView.findViewById(id);
      if (shareGameCover == null) {
        break missingId;
      }

      id = R.id.share_game_gift;
      ImageView shareGameGift = rootView.findViewById(id);
      if (shareGameGift == null) {
        break missingId;
      }

      id = R.id.share_game_icon;
      ImageView shareGameIcon = rootView.findViewById(id);
      if (shareGameIcon == null) {
        break missingId;
      }

      id = R.id.share_game_introduction;
      TextView shareGameIntroduction = rootView.findViewById(id);
      if (shareGameIntroduction == null) {
        break missingId;
      }

      id = R.id.share_game_mod;
      ImageView shareGameMod = rootView.findViewById(id);
      if (shareGameMod == null) {
        break missingId;
      }

      id = R.id.share_game_name;
      TextView shareGameName = rootView.findViewById(id);
      if (shareGameName == null) {
        break missingId;
      }

      id = R.id.share_game_rating;
      TextView shareGameRating = rootView.findViewById(id);
      if (shareGameRating == null) {
        break missingId;
      }

      id = R.id.share_game_tag_0;
      TextView shareGameTag0 = rootView.findViewById(id);
      if (shareGameTag0 == null) {
        break missingId;
      }

      id = R.id.share_game_tag_1;
      TextView shareGameTag1 = rootView.findViewById(id);
      if (shareGameTag1 == null) {
        break missingId;
      }

      id = R.id.share_game_tag_2;
      TextView shareGameTag2 = rootView.findViewById(id);
      if (shareGameTag2 == null) {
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

      // Reached only when all eighteen views were found; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogShareAppBinding((ConstraintLayout) rootView, shareRoot, shareGameCover,
          shareGameGift, shareGameIcon, shareGameIntroduction, shareGameMod, shareGameName,
          shareGameRating, shareGameTag0, shareGameTag1, shareGameTag2, shareQrCode, shareQrCodeTips,
          umengSocializeQq, umengSocializeQzone, umengSocializeSina, umengSocializeWechat,
          umengSocializeWxcircle);
    }
    // getResourceName returns the package:type/entry form, so the example above yields a message
    // ending in :id/share_game_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
