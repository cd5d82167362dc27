/*
 * Maps the user_activity_bind_conflict layout onto nine typed fields: seven TextViews, one
 * ImageView and one plain View. inflate builds the tree and passes its root to bind, which checks
 * each id in declaration order and calls the private constructor only once all nine are found. A
 * missing id ends bind with a NullPointerException carrying its resource name, and the lookups
 * after it are not run.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserBindConflictBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind, which must be a ConstraintLayout
   * for the cast there to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conflictBindPhoneTips;

  @NonNull
  public final TextView conflictBindPhoneTitle;

  /**
   * Typed as plain View, so bind takes it without a cast and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View conflictInfoRoot;

  @NonNull
  public final TextView conflictInfoRootTitle;

  @NonNull
  public final ImageView conflictUserIcon;

  @NonNull
  public final TextView conflictUserName;

  @NonNull
  public final TextView conflictUserRegisterType;

  @NonNull
  public final TextView tryAnotherPhoneNumber;

  @NonNull
  public final TextView useOtherMethodsToLogIn;

  private UserBindConflictBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conflictBindPhoneTips, @NonNull TextView conflictBindPhoneTitle,
      @NonNull View conflictInfoRoot, @NonNull TextView conflictInfoRootTitle,
      @NonNull ImageView conflictUserIcon, @NonNull TextView conflictUserName,
      @NonNull TextView conflictUserRegisterType, @NonNull TextView tryAnotherPhoneNumber,
      @NonNull TextView useOtherMethodsToLogIn) {
    this.rootView = rootView;
    this.conflictBindPhoneTips = conflictBindPhoneTips;
    this.conflictBindPhoneTitle = conflictBindPhoneTitle;
    this.conflictInfoRoot = conflictInfoRoot;
    this.conflictInfoRootTitle = conflictInfoRootTitle;
    this.conflictUserIcon = conflictUserIcon;
    this.conflictUserName = conflictUserName;
    this.conflictUserRegisterType = conflictUserRegisterType;
    this.tryAnotherPhoneNumber = tryAnotherPhoneNumber;
    this.useOtherMethodsToLogIn = useOtherMethodsToLogIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, giving a detached root.
   */
  @NonNull
  public static UserBindConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always gets the layout root.
    // Attaching happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_bind_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindConflictBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id set to the lookup that failed. For example, with conflict_user_name
    // absent the exception names that id, and the three lookups after it and the constructor call
    // are skipped.
    missingId: {
      id = R.id.conflict_bind_phone_tips;
      TextView conflictBindPhoneTips = (TextView) rootView.findViewById(id);
      if (conflictBindPhoneTips == null) {
        break missingId;
      }

      id = R.id.conflict_bind_phone_title;
      TextView conflictBindPhoneTitle = (TextView) rootView.findViewById(id);
      if (conflictBindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.conflict_info_root;
      // No cast here, unlike every other lookup in bind, because the field is typed View.
      View conflictInfoRoot = rootView.findViewById(id);
      if (conflictInfoRoot == null) {
        break missingId;
      }

      id = R.id.conflict_info_root_title;
      TextView conflictInfoRootTitle = (TextView) rootView.findViewById(id);
      if (conflictInfoRootTitle == null) {
        break missingId;
      }

      id = R.id.conflict_user_icon;
      ImageView conflictUserIcon = (ImageView) rootView.findViewById(id);
      if (conflictUserIcon == null) {
        break missingId;
      }

      id = R.id.conflict_user_name;
      TextView conflictUserName = (TextView) rootView.findViewById(id);
      if (conflictUserName == null) {
        break missingId;
      }

      id = R.id.conflict_user_register_type;
      TextView conflictUserRegisterType = (TextView) rootView.findViewById(id);
      if (conflictUserRegisterType == null) {
        break missingId;
      }

      id = R.id.try_another_phone_number;
      TextView tryAnotherPhoneNumber = (TextView) rootView.findViewById(id);
      if (tryAnotherPhoneNumber == null) {
        break missingId;
      }

      id = R.id.use_other_methods_to_log_in;
      TextView useOtherMethodsToLogIn = (TextView) rootView.findViewById(id);
      if (useOtherMethodsToLogIn == null) {
        break missingId;
      }

      // Only reachable after all nine checks have passed, so no argument is null.
      return new UserBindConflictBinding((ConstraintLayout) rootView, conflictBindPhoneTips,
          conflictBindPhoneTitle, conflictInfoRoot, conflictInfoRootTitle, conflictUserIcon,
          conflictUserName, conflictUserRegisterType, tryAnotherPhoneNumber, useOtherMethodsToLogIn);
    }
    // Converts the id left by the failed lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
