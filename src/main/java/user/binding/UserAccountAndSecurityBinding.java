/*
 * Maps the user_activity_account_and_security layout onto nine typed fields: four LinearLayout
 * containers paired with three TextViews and two ImageViews. inflate builds the tree and calls
 * bind, which finds the views in the order the fields are declared and builds the holder only
 * after every lookup succeeds. The first missing id ends bind with a NullPointerException naming
 * it. A view of the wrong class fails at its cast instead.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserAccountAndSecurityBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the dialog bindings it is a LinearLayoutCompat, and bind casts the
   * passed view to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView bindPhone;

  @NonNull
  public final LinearLayout bindPhoneRoot;

  @NonNull
  public final ImageView cancelAccountMore;

  @NonNull
  public final LinearLayout cancelAccountRoot;

  @NonNull
  public final TextView qqAccount;

  @NonNull
  public final ImageView qqAccountMore;

  @NonNull
  public final LinearLayout qqAccountRoot;

  @NonNull
  public final TextView wayToRegister;

  @NonNull
  public final LinearLayout wayToRegisterRoot;

  private UserAccountAndSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView bindPhone, @NonNull LinearLayout bindPhoneRoot,
      @NonNull ImageView cancelAccountMore, @NonNull LinearLayout cancelAccountRoot,
      @NonNull TextView qqAccount, @NonNull ImageView qqAccountMore,
      @NonNull LinearLayout qqAccountRoot, @NonNull TextView wayToRegister,
      @NonNull LinearLayout wayToRegisterRoot) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.bindPhoneRoot = bindPhoneRoot;
    this.cancelAccountMore = cancelAccountMore;
    this.cancelAccountRoot = cancelAccountRoot;
    this.qqAccount = qqAccount;
    this.qqAccountMore = qqAccountMore;
    this.qqAccountRoot = qqAccountRoot;
    this.wayToRegister = wayToRegister;
    this.wayToRegisterRoot = wayToRegisterRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout params are not resolved against a parent.
   */
  @NonNull
  public static UserAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so it returns the layout root rather than
    // parent. A true flag then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.user_activity_account_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountAndSecurityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks from this labeled block, leaving id at that lookup. For instance,
    // with no qq_account_more view, id stays R.id.qq_account_more and the three lookups after it
    // are skipped.
    missingId: {
      id = R.id.bind_phone;
      TextView bindPhone = (TextView) rootView.findViewById(id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.bind_phone_root;
      // Each cast checks the found view's class. A view under this id that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      LinearLayout bindPhoneRoot = (LinearLayout) rootView.findViewById(id);
      if (bindPhoneRoot == null) {
        break missingId;
      }

      id = R.id.cancel_account_more;
      ImageView cancelAccountMore = (ImageView) rootView.findViewById(id);
      if (cancelAccountMore == null) {
        break missingId;
      }

      id = R.id.cancel_account_root;
      LinearLayout cancelAccountRoot = (LinearLayout) rootView.findViewById(id);
      if (cancelAccountRoot == null) {
        break missingId;
      }

      id = R.id.qq_account;
      TextView qqAccount = (TextView) rootView.findViewById(id);
      if (qqAccount == null) {
        break missingId;
      }

      id = R.id.qq_account_more;
      ImageView qqAccountMore = (ImageView) rootView.findViewById(id);
      if (qqAccountMore == null) {
        break missingId;
      }

      id = R.id.qq_account_root;
      LinearLayout qqAccountRoot = (LinearLayout) rootView.findViewById(id);
      if (qqAccountRoot == null) {
        break missingId;
      }

      id = R.id.way_to_register;
      TextView wayToRegister = (TextView) rootView.findViewById(id);
      if (wayToRegister == null) {
        break missingId;
      }

      id = R.id.way_to_register_root;
      LinearLayout wayToRegisterRoot = (LinearLayout) rootView.findViewById(id);
      if (wayToRegisterRoot == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so the constructor never receives null.
      return new UserAccountAndSecurityBinding((LinearLayoutCompat) rootView, bindPhone,
          bindPhoneRoot, cancelAccountMore, cancelAccountRoot, qqAccount, qqAccountMore,
          qqAccountRoot, wayToRegister, wayToRegisterRoot);
    }
    // Looks up the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
