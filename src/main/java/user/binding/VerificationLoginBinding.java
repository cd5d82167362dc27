/*
 * Binds the verification-code login layout: inflate builds the view tree and bind resolves fifteen
 * required children into public final fields, covering EditTexts, ImageViews, a CheckBox, plain
 * Views and TextViews. Construction goes only through bind, since the constructor is private, and
 * bind returns a fully populated binding or throws on the first view it cannot find. getRoot
 * returns the ConstraintLayout handed to bind. Two of the ids looked up here are the same
 * constants AuthRegisterBinding uses, but each binding searches only its own tree.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class VerificationLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginGetVerification;

  @NonNull
  public final TextView loginLogin;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginPhoneEditClear;

  @NonNull
  public final EditText loginPhoneEditText;

  @NonNull
  public final TextView loginPrivacyAnd;

  /**
   * Typed as CheckBox, so the view at login_privacy_check must be a CheckBox or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox loginPrivacyCheck;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginPrivacyPrefix;

  @NonNull
  public final TextView loginUserAgreement;

  @NonNull
  public final EditText loginVerificationEditText;

  @NonNull
  public final TextView thirdPartyAccountQuickLogin;

  /**
   * This field and the next are typed as plain View, so any view class at their ids is accepted,
   * but only View methods are available without a cast.
   */
  @NonNull
  public final View thirdPartyAccountQuickLoginLeft;

  @NonNull
  public final View thirdPartyAccountQuickLoginRight;

  @NonNull
  public final ImageView userThirdPartyQqLogin;

  /**
   * Parameters follow the same order as the lookups in bind; swapping two of the same type would
   * compile but store views in the wrong fields.
   */
  private VerificationLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginGetVerification, @NonNull TextView loginLogin,
      @NonNull ImageView loginLogo, @NonNull ImageView loginPhoneEditClear,
      @NonNull EditText loginPhoneEditText, @NonNull TextView loginPrivacyAnd,
      @NonNull CheckBox loginPrivacyCheck, @NonNull TextView loginPrivacyPolicy,
      @NonNull TextView loginPrivacyPrefix, @NonNull TextView loginUserAgreement,
      @NonNull EditText loginVerificationEditText, @NonNull TextView thirdPartyAccountQuickLogin,
      @NonNull View thirdPartyAccountQuickLoginLeft, @NonNull View thirdPartyAccountQuickLoginRight,
      @NonNull ImageView userThirdPartyQqLogin) {
    this.rootView = rootView;
    this.loginGetVerification = loginGetVerification;
    this.loginLogin = loginLogin;
    this.loginLogo = loginLogo;
    this.loginPhoneEditClear = loginPhoneEditClear;
    this.loginPhoneEditText = loginPhoneEditText;
    this.loginPrivacyAnd = loginPrivacyAnd;
    this.loginPrivacyCheck = loginPrivacyCheck;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginPrivacyPrefix = loginPrivacyPrefix;
    this.loginUserAgreement = loginUserAgreement;
    this.loginVerificationEditText = loginVerificationEditText;
    this.thirdPartyAccountQuickLogin = thirdPartyAccountQuickLogin;
    this.thirdPartyAccountQuickLoginLeft = thirdPartyAccountQuickLoginLeft;
    this.thirdPartyAccountQuickLoginRight = thirdPartyAccountQuickLoginRight;
    this.userThirdPartyQqLogin = userThirdPartyQqLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout_ attributes are not applied until the caller
    // places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself, which bind needs; the parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.user_activity_verification_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Fifteen lookups run in field order; the first to return null breaks out, so with login_logo
    // and login_privacy_check both missing, the message names login_logo.
    missingId: {
      id = R.id.login_get_verification;
      // Each assignment also casts the result to the field's type, so a view of an incompatible
      // class at an id throws ClassCastException instead of reaching the missing-view message.
      TextView loginGetVerification = rootView.findViewById(id);
      if (loginGetVerification == null) {
        break missingId;
      }

      id = R.id.login_login;
      TextView loginLogin = rootView.findViewById(id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = rootView.findViewById(id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_phone_edit_clear;
      ImageView loginPhoneEditClear = rootView.findViewById(id);
      if (loginPhoneEditClear == null) {
        break missingId;
      }

      id = R.id.login_phone_edit_text;
      EditText loginPhoneEditText = rootView.findViewById(id);
      if (loginPhoneEditText == null) {
        break missingId;
      }

      id = R.id.login_privacy_and;
      TextView loginPrivacyAnd = rootView.findViewById(id);
      if (loginPrivacyAnd == null) {
        break missingId;
      }

      id = R.id.login_privacy_check;
      CheckBox loginPrivacyCheck = rootView.findViewById(id);
      if (loginPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy;
      TextView loginPrivacyPolicy = rootView.findViewById(id);
      if (loginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_privacy_prefix;
      TextView loginPrivacyPrefix = rootView.findViewById(id);
      if (loginPrivacyPrefix == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      TextView loginUserAgreement = rootView.findViewById(id);
      if (loginUserAgreement == null) {
        break missingId;
      }

      id = R.id.login_verification_edit_text;
      EditText loginVerificationEditText = rootView.findViewById(id);
      if (loginVerificationEditText == null) {
        break missingId;
      }

      // AuthRegisterBinding looks up this id too; findViewById searches only this root and its
      // descendants, so each binding resolves the view in its own layout.
      id = R.id.third_party_account_quick_login;
      TextView thirdPartyAccountQuickLogin = rootView.findViewById(id);
      if (thirdPartyAccountQuickLogin == null) {
        break missingId;
      }

      id = R.id.third_party_account_quick_login_left;
      View thirdPartyAccountQuickLoginLeft = rootView.findViewById(id);
      if (thirdPartyAccountQuickLoginLeft == null) {
        break missingId;
      }

      id = R.id.third_party_account_quick_login_right;
      View thirdPartyAccountQuickLoginRight = rootView.findViewById(id);
      if (thirdPartyAccountQuickLoginRight == null) {
        break missingId;
      }

      // The same id constant is looked up by AuthRegisterBinding; the lookup stays within this
      // tree, so the two bindings never share a view.
      id = R.id.user_third_party_qq_login;
      ImageView userThirdPartyQqLogin = rootView.findViewById(id);
      if (userThirdPartyQqLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new VerificationLoginBinding((ConstraintLayout) rootView, loginGetVerification,
          loginLogin, loginLogo, loginPhoneEditClear, loginPhoneEditText, loginPrivacyAnd,
          loginPrivacyCheck, loginPrivacyPolicy, loginPrivacyPrefix, loginUserAgreement,
          loginVerificationEditText, thirdPartyAccountQuickLogin, thirdPartyAccountQuickLoginLeft,
          thirdPartyAccountQuickLoginRight, userThirdPartyQqLogin);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
