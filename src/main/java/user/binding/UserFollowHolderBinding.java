/*
 * Binds the row layout user_view_holder_user_follow, which has a follow label, an icon and a name,
 * to final fields. The inflate overloads produce the row and delegate to bind. bind checks the
 * three IDs in turn and either wraps them with the ConstraintLayout root or throws
 * NullPointerException for the first one missing.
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

public final class UserFollowHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private UserFollowHolderBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView follow,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootLayout = rootLayout;
    this.follow = follow;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFollowHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach false lets the row take its layout params
    // from the container, as list rows usually need, without adding it to that container.
    View root = inflater.inflate(R.layout.user_view_holder_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowHolderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID being looked up, so when the block is left early the
    // exception reports the view that was not found.
    missingId: {
      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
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

      // Succeeds only if rootView is a ConstraintLayout; otherwise this line throws
      // ClassCastException.
      return new UserFollowHolderBinding((ConstraintLayout) rootView, follow, userIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
