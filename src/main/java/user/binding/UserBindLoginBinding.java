/*
 * Maps the user_activity_bind_login layout onto eleven typed fields: nine TextViews, one CheckBox
 * and one EditText. inflate builds the tree and passes its root to bind, which looks the ids up in
 * declaration order and calls the private constructor only after all eleven are found. The first
 * id with no view ends bind with a NullPointerException that names it. A view whose class does not
 * match its field's type fails at the cast.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserBindLoginBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. bind casts it to ConstraintLayout, so the layout
   * root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindLoginGetVerification;

  @NonNull
  public final TextView bindLoginLogin;

  /**
   * Declared as TextView although its id is a phone edit text. EditText extends TextView, so the
   * cast in bind accepts an EditText here, but the field only exposes the TextView API.
   */
  @NonNull
  public final TextView bindLoginPhoneEditText;

  @NonNull
  public final TextView bindLoginPrivacyAnd;

  /**
   * The only CheckBox in the holder. Its lookup fails at the cast if the view under
   * bind_login_privacy_check is some other class.
   */
  @NonNull
  public final CheckBox bindLoginPrivacyCheck;

  @NonNull
  public final TextView bindLoginPrivacyPolicy;

  @NonNull
  public final TextView bindLoginPrivacyPrefix;

  @NonNull
  public final TextView bindLoginUserAgreement;

  /**
   * Typed EditText, unlike the phone field, so bind rejects any view here that is not an EditText.
   */
  @NonNull
  public final EditText bindLoginVerificationEditText;

  @NonNull
  public final TextView bindPhoneTips;

  @NonNull
  public final TextView bindPhoneTitle;

  private UserBindLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindLoginGetVerification, @NonNull TextView bindLoginLogin,
      @NonNull TextView bindLoginPhoneEditText, @NonNull TextView bindLoginPrivacyAnd,
      @NonNull CheckBox bindLoginPrivacyCheck, @NonNull TextView bindLoginPrivacyPolicy,
      @NonNull TextView bindLoginPrivacyPrefix, @NonNull TextView bindLoginUserAgreement,
      @NonNull EditText bindLoginVerificationEditText, @NonNull TextView bindPhoneTips,
      @NonNull TextView bindPhoneTitle) {
    this.rootView = rootView;
    this.bindLoginGetVerification = bindLoginGetVerification;
    this.bindLoginLogin = bindLoginLogin;
    this.bindLoginPhoneEditText = bindLoginPhoneEditText;
    this.bindLoginPrivacyAnd = bindLoginPrivacyAnd;
    this.bindLoginPrivacyCheck = bindLoginPrivacyCheck;
    this.bindLoginPrivacyPolicy = bindLoginPrivacyPolicy;
    this.bindLoginPrivacyPrefix = bindLoginPrivacyPrefix;
    this.bindLoginUserAgreement = bindLoginUserAgreement;
    this.bindLoginVerificationEditText = bindLoginVerificationEditText;
    this.bindPhoneTips = bindPhoneTips;
    this.bindPhoneTitle = bindPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container and without attaching.
   */
  @NonNull
  public static UserBindLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater, so it returns the layout root. When attachToParent is
    // true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_bind_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still set to it. If bind_login_privacy_check is
    // missing, id holds R.id.bind_login_privacy_check, the exception names it, and the six lookups
    // after it never run.
    missingId: {
      id = R.id.bind_login_get_verification;
      TextView bindLoginGetVerification = (TextView) rootView.findViewById(id);
      if (bindLoginGetVerification == null) {
        break missingId;
      }

      id = R.id.bind_login_login;
      TextView bindLoginLogin = (TextView) rootView.findViewById(id);
      if (bindLoginLogin == null) {
        break missingId;
      }

      id = R.id.bind_login_phone_edit_text;
      TextView bindLoginPhoneEditText = (TextView) rootView.findViewById(id);
      if (bindLoginPhoneEditText == null) {
        break missingId;
      }

      id = R.id.bind_login_privacy_and;
      TextView bindLoginPrivacyAnd = (TextView) rootView.findViewById(id);
      if (bindLoginPrivacyAnd == null) {
        break missingId;
      }

      id = R.id.bind_login_privacy_check;
      CheckBox bindLoginPrivacyCheck = (CheckBox) rootView.findViewById(id);
      if (bindLoginPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.bind_login_privacy_policy;
      TextView bindLoginPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (bindLoginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.bind_login_privacy_prefix;
      TextView bindLoginPrivacyPrefix = (TextView) rootView.findViewById(id);
      if (bindLoginPrivacyPrefix == null) {
        break missingId;
      }

      id = R.id.bind_login_user_agreement;
      TextView bindLoginUserAgreement = (TextView) rootView.findViewById(id);
      if (bindLoginUserAgreement == null) {
        break missingId;
      }

      id = R.id.bind_login_verification_edit_text;
      EditText bindLoginVerificationEditText = (EditText) rootView.findViewById(id);
      if (bindLoginVerificationEditText == null) {
        break missingId;
      }

      // These two ids share their names with fields in the input-phone binding, but findViewById
      // only searches under the rootView given to this bind.
      id = R.id.bind_phone_tips;
      TextView bindPhoneTips = (TextView) rootView.findViewById(id);
      if (bindPhoneTips == null) {
        break missingId;
      }

      id = R.id.bind_phone_title;
      TextView bindPhoneTitle = (TextView) rootView.findViewById(id);
      if (bindPhoneTitle == null) {
        break missingId;
      }

      // Reached only after all eleven checks, so every constructor argument is non-null.
      return new UserBindLoginBinding((ConstraintLayout) rootView, bindLoginGetVerification,
          bindLoginLogin, bindLoginPhoneEditText, bindLoginPrivacyAnd, bindLoginPrivacyCheck,
          bindLoginPrivacyPolicy, bindLoginPrivacyPrefix, bindLoginUserAgreement,
          bindLoginVerificationEditText, bindPhoneTips, bindPhoneTitle);
    }
    // Resource name of the failed id, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
