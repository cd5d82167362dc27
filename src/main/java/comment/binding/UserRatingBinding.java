/*
 * Binds the comment_item_user_rating layout, whose LinearLayout root holds one required ImageView,
 * comment_user_icon. bind looks that view up and throws a NullPointerException naming the ID if it
 * is absent. Otherwise it casts the root and stores both references.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class UserRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentUserIcon;

  private UserRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentUserIcon) {
    this.rootView = rootView;
    this.commentUserIcon = commentUserIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; if attaching is
    // requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.comment_item_user_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException at the constructor call, but
   * only after the icon has been found.
   */
  @NonNull
  public static UserRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    // With only one lookup, the labeled block still routes the failure through id, so the message
    // is built the same way as for a layout with many views.
    missingId: {
      id = R.id.comment_user_icon;
      ImageView commentUserIcon = rootView.findViewById(id);
      if (commentUserIcon == null) {
        break missingId;
      }

      return new UserRatingBinding((LinearLayout) rootView, commentUserIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
