/*
 * Binds the dialog_share_invite_friends layout to typed fields; its ConstraintLayout root holds an
 * invitation code text, an inner FrameLayout and five share targets. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind looks up seven views in
 * a fixed order and throws naming the first one that is missing.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.share.R;

public final class DialogShareInviteFriendsBinding implements ViewBinding {
  /**
   * The bind argument, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invitationCode;

  /**
   * Declared as FrameLayout while the root is cast to ConstraintLayout, so the lookup must resolve
   * to a nested view for binding to succeed.
   */
  @NonNull
  public final FrameLayout inviteFriendsRoot;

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
   * Called only from bind, once all seven lookups have returned non-null.
   */
  private DialogShareInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invitationCode, @NonNull FrameLayout inviteFriendsRoot,
      @NonNull TextView umengSocializeQq, @NonNull TextView umengSocializeQzone,
      @NonNull TextView umengSocializeSina, @NonNull TextView umengSocializeWechat,
      @NonNull TextView umengSocializeWxcircle) {
    this.rootView = rootView;
    this.invitationCode = invitationCode;
    this.inviteFriendsRoot = inviteFriendsRoot;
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
  public static DialogShareInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_share_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInviteFriendsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was null.
    missingId: {
      // invitation_code is checked first. If it is absent, the block breaks at once and none of
      // the six later lookups run.
      id = R.id.invitation_code;
      TextView invitationCode = rootView.findViewById(id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invite_friends_root;
      FrameLayout inviteFriendsRoot = rootView.findViewById(id);
      if (inviteFriendsRoot == null) {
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

      // Reached only when all seven views were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogShareInviteFriendsBinding((ConstraintLayout) rootView, invitationCode,
          inviteFriendsRoot, umengSocializeQq, umengSocializeQzone, umengSocializeSina,
          umengSocializeWechat, umengSocializeWxcircle);
    }
    // Resolves the id to its package:type/entry name, for example one ending in
    // :id/invitation_code for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
