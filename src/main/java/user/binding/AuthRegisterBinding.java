/*
 * Inflates the registration layout and resolves its two required children, a TextView and an
 * ImageView, into public final fields. Callers either use inflate, which builds the view tree and
 * then hands it to bind, or call bind on a tree that already exists. bind is the only way to get
 * an instance because the constructor is private, so a binding never exists with a null field.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class AuthRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quickLogin;

  @NonNull
  public final ImageView qqLogin;

  private AuthRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView quickLogin, @NonNull ImageView qqLogin) {
    this.rootView = rootView;
    this.quickLogin = quickLogin;
    this.qqLogin = qqLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the XML root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching is
    // done below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.user_auth_register_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.third_party_account_quick_login;
      TextView quickLogin = rootView.findViewById(id);
      if (quickLogin == null) {
        break missingId;
      }

      id = R.id.user_third_party_qq_login;
      ImageView qqLogin = rootView.findViewById(id);
      if (qqLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // escapes instead of the missing-view message.
      return new AuthRegisterBinding((RelativeLayout) rootView, quickLogin, qqLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
