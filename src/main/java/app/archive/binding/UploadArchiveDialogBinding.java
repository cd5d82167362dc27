/*
 * Holds typed references to the views of the archive_dialog__upload_archive layout: a FrameLayout
 * root with two text inputs, several labels, a divider view and two bottom texts. Both inflate
 * methods inflate that layout and pass the root to bind, which checks twelve ids in a fixed order
 * and builds the binding only if all are present. The first absent id ends the checks and is
 * reported by resource name in a NullPointerException, so a caller either gets every field
 * non-null or no binding at all.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * Instances come only from bind, and every field is final, fixed to the tree that was passed
 * there.
 */
public final class UploadArchiveDialogBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView archiveDetails;

  /**
   * Declared as EditText, so bind's cast requires the view at this id to be an EditText or a
   * subclass, not just any TextView.
   */
  @NonNull public final EditText archiveDetailsInput;

  @NonNull public final TextView archiveName;

  @NonNull public final EditText archiveNameInput;

  @NonNull public final TextView archiveTime;

  @NonNull public final TextView archiveTimeTitle;

  @NonNull public final View bottomLine;

  @NonNull public final TextView niuAlertBottomLeft;

  @NonNull public final TextView niuAlertBottomRight;

  @NonNull public final TextView tipsContent;

  @NonNull public final TextView tipsTitle;

  @NonNull public final TextView title;

  /**
   * Assigns the parameters without checks. Most of them share the TextView type, so passing them
   * out of order would still compile.
   */
  private UploadArchiveDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView archiveDetails,
      @NonNull EditText archiveDetailsInput,
      @NonNull TextView archiveName,
      @NonNull EditText archiveNameInput,
      @NonNull TextView archiveTime,
      @NonNull TextView archiveTimeTitle,
      @NonNull View bottomLine,
      @NonNull TextView niuAlertBottomLeft,
      @NonNull TextView niuAlertBottomRight,
      @NonNull TextView tipsContent,
      @NonNull TextView tipsTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.archiveDetails = archiveDetails;
    this.archiveDetailsInput = archiveDetailsInput;
    this.archiveName = archiveName;
    this.archiveNameInput = archiveNameInput;
    this.archiveTime = archiveTime;
    this.archiveTimeTitle = archiveTimeTitle;
    this.bottomLine = bottomLine;
    this.niuAlertBottomLeft = niuAlertBottomLeft;
    this.niuAlertBottomRight = niuAlertBottomRight;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadArchiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout parameters for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadArchiveDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root. addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.archive_dialog__upload_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below. findViewById covers rootView itself and all of its
   * descendants, and each cast fails with ClassCastException if the view found is of another
   * class.
   */
  @NonNull
  public static UploadArchiveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, and id, declared just above, still
    // holds the id that failed.
    missingId:
    {
      id = R.id.archive_details;
      TextView archiveDetails = (TextView) rootView.findViewById(id);
      if (archiveDetails == null) {
        break missingId;
      }

      id = R.id.archive_details_input;
      EditText archiveDetailsInput = (EditText) rootView.findViewById(id);
      if (archiveDetailsInput == null) {
        break missingId;
      }

      id = R.id.archive_name;
      TextView archiveName = (TextView) rootView.findViewById(id);
      if (archiveName == null) {
        break missingId;
      }

      id = R.id.archive_name_input;
      EditText archiveNameInput = (EditText) rootView.findViewById(id);
      if (archiveNameInput == null) {
        break missingId;
      }

      id = R.id.archive_time;
      TextView archiveTime = (TextView) rootView.findViewById(id);
      if (archiveTime == null) {
        break missingId;
      }

      id = R.id.archive_time_title;
      TextView archiveTimeTitle = (TextView) rootView.findViewById(id);
      if (archiveTimeTitle == null) {
        break missingId;
      }

      // No cast, so any view type at this id is accepted.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_left;
      TextView niuAlertBottomLeft = (TextView) rootView.findViewById(id);
      if (niuAlertBottomLeft == null) {
        break missingId;
      }

      id = R.id.niu_alert_bottom_right;
      TextView niuAlertBottomRight = (TextView) rootView.findViewById(id);
      if (niuAlertBottomRight == null) {
        break missingId;
      }

      id = R.id.tips_content;
      TextView tipsContent = (TextView) rootView.findViewById(id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = (TextView) rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only after all eleven earlier ids were found.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root has not been cast before this
      // point, so a root that is not a FrameLayout fails here, after every child was found.
      return new UploadArchiveDialogBinding(
          (FrameLayout) rootView,
          archiveDetails,
          archiveDetailsInput,
          archiveName,
          archiveNameInput,
          archiveTime,
          archiveTimeTitle,
          bottomLine,
          niuAlertBottomLeft,
          niuAlertBottomRight,
          tipsContent,
          tipsTitle,
          title);
    }
    // For example, if only the title id is missing, the eleven earlier checks pass, the last one
    // breaks, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
