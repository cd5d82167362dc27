/*
 * Wraps the dialog_common_alert layout so callers get typed references to its eight child views
 * and its ConstraintLayout root without repeating lookups. Both inflate overloads lead into bind,
 * which finds every child by id in a fixed order and only then calls the private constructor. The
 * fields are final and set once there. If the root is not a ConstraintLayout, or any id is absent,
 * bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;
import cn.syrania.widget.MaxHeightScrollView;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView alertBottom;

  @NonNull
  public final TextView alertBottomLeft;

  @NonNull
  public final TextView alertBottomRight;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Declared as MaxHeightScrollView, so the id must resolve to that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is set.
   */
  private AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView alertBottom, @NonNull TextView alertBottomLeft,
      @NonNull TextView alertBottomRight, @NonNull ImageView closeCross, @NonNull TextView title,
      @NonNull TextView message, @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.alertBottom = alertBottom;
    this.alertBottomLeft = alertBottomLeft;
    this.alertBottomRight = alertBottomRight;
    this.closeCross = closeCross;
    this.title = title;
    this.message = message;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root gets layout params
   * generated by that parent but is not added to it. Adding happens below only when attachToParent
   * is true, and that case needs a non-null parent.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Reaching the return inside the block means every view was found. Any break leaves the block
    // with id holding the first id that was not found; for example, if bottom_line is found but
    // the next lookup fails, the message names niu_alert_bottom.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom;
      TextView alertBottom = rootView.findViewById(id);
      if (alertBottom == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_left;
      TextView alertBottomLeft = rootView.findViewById(id);
      if (alertBottomLeft == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_right;
      TextView alertBottomRight = rootView.findViewById(id);
      if (alertBottomRight == null) {
        break missingId;
      }

      id = R.id.niu_alert_dialog_close_cross;
      ImageView closeCross = rootView.findViewById(id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.niu_alert_dialog_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.niu_alert_message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.niu_alert_scroll_view;
      MaxHeightScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so the children may be nested at any
      // depth. This cast requires the root itself to be a ConstraintLayout.
      return new AlertDialogBinding((ConstraintLayout) rootView, bottomLine, alertBottom,
          alertBottomLeft, alertBottomRight, closeCross, title, message, scrollView);
    }
    // getResourceName turns the integer id into its package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
