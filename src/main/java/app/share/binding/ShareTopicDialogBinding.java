/*
 * Exposes the eleven views of the dialog_share_topic layout as final, non-null fields. Both
 * inflate overloads produce the view tree and delegate to bind, which also accepts a tree inflated
 * elsewhere. bind resolves each child by ID in a fixed order, starting with count, and creates the
 * binding only after all lookups succeed. The first missing view ends the search with a
 * NullPointerException carrying its resource name.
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

public final class ShareTopicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout dialogShareRoot;

  @NonNull
  public final ImageView shareCover;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView topic;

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
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private ShareTopicDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView desc, @NonNull ConstraintLayout dialogShareRoot,
      @NonNull ImageView shareCover, @NonNull ImageView shareQrCode, @NonNull TextView topic,
      @NonNull TextView umengSocializeQq, @NonNull TextView umengSocializeQzone,
      @NonNull TextView umengSocializeSina, @NonNull TextView umengSocializeWechat,
      @NonNull TextView umengSocializeWxcircle) {
    this.rootView = rootView;
    this.count = count;
    this.desc = desc;
    this.dialogShareRoot = dialogShareRoot;
    this.shareCover = shareCover;
    this.shareQrCode = shareQrCode;
    this.topic = topic;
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
  public static ShareTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; any parent only shapes the root's layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_share_topic, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTopicDialogBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so the ID of a failed lookup survives the break.
    int id;
    // For example, if desc is absent, count is found and id is set to R.id.desc. The break then
    // skips the other nine lookups and the constructor, and the error message carries the resource
    // name for desc.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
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

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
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

      // All eleven lookups have succeeded here; the cast still requires the root itself to be a
      // ConstraintLayout, or a ClassCastException escapes instead.
      return new ShareTopicDialogBinding((ConstraintLayout) rootView, count, desc,
          dialogShareRoot, shareCover, shareQrCode, topic, umengSocializeQq, umengSocializeQzone,
          umengSocializeSina, umengSocializeWechat, umengSocializeWxcircle);
    }
    // Resolves the numeric ID left by the break into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
