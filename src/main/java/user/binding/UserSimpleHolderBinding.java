/*
 * Holds the icon and name views of the user_view_holder_user_simple row, the same pair the follow
 * row has but without the follow label. inflate creates the row and passes it to bind. bind
 * returns an instance when both IDs are found and throws NullPointerException naming the first
 * missing one.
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

public final class UserSimpleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller and has already rejected null arguments.
   */
  private UserSimpleHolderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootLayout = rootLayout;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserSimpleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSimpleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the inflater uses the parent only for layout params. When
    // attachToParent is true, the addView call then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_view_holder_user_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSimpleHolderBinding bind(@NonNull View rootView) {
    int id;
    // The user_icon lookup runs first, so if both IDs are absent only user_icon is named in the
    // exception.
    missingId: {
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

      // The root view must be a ConstraintLayout; any other type fails this cast even after both
      // lookups succeed.
      return new UserSimpleHolderBinding((ConstraintLayout) rootView, userIcon, userName);
    }
    // getResourceName gives the readable package:type/entry form of the ID left in id by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
