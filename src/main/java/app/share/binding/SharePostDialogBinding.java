/*
 * Gives typed, non-null access to the views of the dialog_share_post layout. Callers either
 * inflate the layout through an inflate overload or hand an existing view tree to bind. Both
 * routes end in bind, which looks up each required child by ID and builds the binding only if all
 * of them are present. The first absent view aborts with a NullPointerException naming its
 * resource, so no instance ever holds a null field, and every reference is final once constructed.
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

public final class SharePostDialogBinding implements ViewBinding {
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
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private SharePostDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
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
  public static SharePostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root receives no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false; the parent, when given, only supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_share_post, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePostDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step stores its ID before searching and breaks on null, so the checks stop at the first
    // absent view. For example, if share_cover is missing, content and dialog_share_root are
    // found, id is left as R.id.share_cover, and nothing after it is searched.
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

      // Reached only when every lookup returned a view; the cast also requires the root passed in
      // to be a ConstraintLayout, or a ClassCastException is thrown instead.
      return new SharePostDialogBinding((ConstraintLayout) rootView, content, dialogShareRoot,
          shareCover, shareQrCode, title, umengSocializeQq, umengSocializeQzone,
          umengSocializeSina, umengSocializeWechat, umengSocializeWxcircle, userIcon, userName);
    }
    // Converts the failing numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
