/*
 * Wraps the account-cancellation layout: inflate builds the tree and passes it to bind, which
 * finds four required views (two TextViews and two EditTexts) and stores them in public final
 * fields. The constructor is private, so bind is the only way to create an instance, and every
 * field is non-null once construction succeeds. getRoot returns the same ConstraintLayout that
 * bind received.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class CancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final TextView getVerification;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText verificationEditText;

  private CancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAccount, @NonNull TextView getVerification,
      @NonNull EditText phoneEditText, @NonNull EditText verificationEditText) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.getVerification = getVerification;
    this.phoneEditText = phoneEditText;
    this.verificationEditText = verificationEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the XML root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself; with it true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.user_cancel_account_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the first
    // failing one, checked in the order cancel_account, get_verification, phone_edit_text,
    // verification_edit_text.
    missingId: {
      id = R.id.cancel_account;
      TextView cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.get_verification;
      TextView getVerification = rootView.findViewById(id);
      if (getVerification == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.verification_edit_text;
      EditText verificationEditText = rootView.findViewById(id);
      if (verificationEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new CancelAccountBinding((ConstraintLayout) rootView, cancelAccount, getVerification,
          phoneEditText, verificationEditText);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
