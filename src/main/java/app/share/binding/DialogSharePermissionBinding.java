/*
 * Binds the dialog_share_perimission layout to typed fields; its ConstraintLayout root holds a
 * title, content text, two button texts and a bottom line view. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind checks five ids in a
 * fixed order and throws naming the first one that is missing.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.share.R;

public final class DialogSharePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type under permission_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View permissionBottomLine;

  /**
   * PermissionDialog sets its texts through these same ids with its own findViewById calls, not
   * through this binding.
   */
  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final TextView permissionLeftButton;

  @NonNull
  public final TextView permissionRightButton;

  @NonNull
  public final TextView permissionTitle;

  private DialogSharePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View permissionBottomLine, @NonNull TextView permissionContent,
      @NonNull TextView permissionLeftButton, @NonNull TextView permissionRightButton,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.permissionBottomLine = permissionBottomLine;
    this.permissionContent = permissionContent;
    this.permissionLeftButton = permissionLeftButton;
    this.permissionRightButton = permissionRightButton;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment happens only through addView on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_perimission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePermissionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that was null.
    missingId: {
      // Order matters for the message. If both permission_bottom_line and permission_title are
      // missing, only permission_bottom_line is reported, because the block breaks at the first
      // null.
      id = R.id.permission_bottom_line;
      View permissionBottomLine = rootView.findViewById(id);
      if (permissionBottomLine == null) {
        break missingId;
      }

      id = R.id.permission_content;
      TextView permissionContent = rootView.findViewById(id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_left_button;
      TextView permissionLeftButton = rootView.findViewById(id);
      if (permissionLeftButton == null) {
        break missingId;
      }

      id = R.id.permission_right_button;
      TextView permissionRightButton = rootView.findViewById(id);
      if (permissionRightButton == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = rootView.findViewById(id);
      if (permissionTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogSharePermissionBinding((ConstraintLayout) rootView, permissionBottomLine,
          permissionContent, permissionLeftButton, permissionRightButton, permissionTitle);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in
    // :id/permission_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
