/*
 * Maps the dialog_usage_access_settings_task layout onto typed view fields. It holds the same
 * seven views as the plain usage-access dialog binding plus a right-hand bottom text view. inflate
 * creates the tree and calls bind, which resolves all eight ids and only then reaches the private
 * constructor, so a holder never carries a missing view. The first id that is not found ends bind
 * with a NullPointerException that names it.
 */
package app.statistics.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.statistics.R;

public final class DialogUsageAccessSettingsTaskBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView alertBottom;

  @NonNull
  public final TextView alertBottomLeft;

  /**
   * Found through R.id.niu_alert_bottom_right, the one lookup that the plain dialog binding does
   * not make.
   */
  @NonNull
  public final TextView alertBottomRight;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertMessage;

  private DialogUsageAccessSettingsTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView tipsIcon, @NonNull TextView alertBottom,
      @NonNull TextView alertBottomLeft, @NonNull TextView alertBottomRight,
      @NonNull ImageView closeCross, @NonNull TextView alertTitle, @NonNull TextView alertMessage) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tipsIcon = tipsIcon;
    this.alertBottom = alertBottom;
    this.alertBottomLeft = alertBottomLeft;
    this.alertBottomRight = alertBottomRight;
    this.closeCross = closeCross;
    this.alertTitle = alertTitle;
    this.alertMessage = alertMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so no layout params come from a parent.
   */
  @NonNull
  public static DialogUsageAccessSettingsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsageAccessSettingsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. When attachToParent is
    // true the root is added by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_usage_access_settings_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsageAccessSettingsTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order. A null result breaks to the code after this block with id
    // unchanged, so if alertBottomRight is missing the message names niu_alert_bottom_right and
    // the last three views are not searched.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_usage_access_settings_tips;
      // The cast fails with ClassCastException if the view found under this id is not an
      // ImageView, before any null check runs.
      ImageView tipsIcon = (ImageView) rootView.findViewById(id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom;
      TextView alertBottom = (TextView) rootView.findViewById(id);
      if (alertBottom == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_left;
      TextView alertBottomLeft = (TextView) rootView.findViewById(id);
      if (alertBottomLeft == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_right;
      TextView alertBottomRight = (TextView) rootView.findViewById(id);
      if (alertBottomRight == null) {
        break missingId;
      }

      id = R.id.niu_alert_dialog_close_cross;
      ImageView closeCross = (ImageView) rootView.findViewById(id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.niu_alert_dialog_title;
      TextView alertTitle = (TextView) rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.niu_alert_message;
      TextView alertMessage = (TextView) rootView.findViewById(id);
      if (alertMessage == null) {
        break missingId;
      }

      return new DialogUsageAccessSettingsTaskBinding((ConstraintLayout) rootView, bottomLine,
          tipsIcon, alertBottom, alertBottomLeft, alertBottomRight, closeCross, alertTitle,
          alertMessage);
    }
    // Resource name of the id left by the break, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
