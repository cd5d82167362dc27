/*
 * Provides final, non-null references to the twelve views of the dialog_share_post_pic layout. The
 * inflate overloads create the view tree and pass it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind searches for each required child by ID in a fixed order and
 * constructs the binding only after every search succeeds. Otherwise it throws a
 * NullPointerException naming the resource of the first missing view.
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

public final class SharePostPicDialogBinding implements ViewBinding {
  /**
   * The top-level view handed to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout dialogShareRoot;

  @NonNull
  public final ImageView shareCover;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView title;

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

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private SharePostPicDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ConstraintLayout dialogShareRoot, @NonNull ImageView shareCover,
      @NonNull ImageView shareQrCode, @NonNull TextView title, @NonNull TextView umengSocializeQq,
      @NonNull TextView umengSocializeQzone, @NonNull TextView umengSocializeSina,
      @NonNull TextView umengSocializeWechat, @NonNull TextView umengSocializeWxcircle,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.content = content;
    this.dialogShareRoot = dialogShareRoot;
    this.shareCover = shareCover;
    this.shareQrCode = shareQrCode;
    this.title = title;
    this.umengSocializeQq = umengSocializeQq;
    this.umengSocializeQzone = umengSocializeQzone;
    this.umengSocializeSina = umengSocializeSina;
    this.umengSocializeWechat = umengSocializeWechat;
    this.umengSocializeWxcircle = umengSocializeWxcircle;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePostPicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePostPicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent just provides layout params for the
    // root, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.dialog_share_post_pic, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePostPicDialogBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw path after it can see which ID was last tried.
    int id;
    // Breaking out skips the constructor and leaves id at the failing lookup. For example, with
    // every view present except umeng_socialize_qzone, the first six lookups succeed, id stays
    // R.id.umeng_socialize_qzone, and the remaining five views are not searched.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_share_root;
      ConstraintLayout dialogShareRoot = rootView.findViewById(id);
      if (dialogShareRoot == null) {
        break missingId;
      }

      id = R.id.share_cover;
      ImageView shareCover = rootView.findViewById(id);
      if (shareCover == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = rootView.findViewById(id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Only reached with all twelve views found. Passing a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new SharePostPicDialogBinding((ConstraintLayout) rootView, content, dialogShareRoot,
          shareCover, shareQrCode, title, umengSocializeQq, umengSocializeQzone,
          umengSocializeSina, umengSocializeWechat, umengSocializeWxcircle, userIcon, userName);
    }
    // getResourceName yields the full package:type/entry name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
