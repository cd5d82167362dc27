/*
 * Inflates the report layout, a NestedScrollView root holding views for a comment's text and user
 * name, a user icon and name, a RadioGroup with a label TextView, an EditText, a submit label and
 * two plain views. Both inflate overloads end in bind, which finds all ten children by id under
 * the root and passes them to the private constructor, so each public field is final and non-null
 * once an instance exists. Lookups run in alphabetical order of id name and stop at the first view
 * that is absent.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView reportInstructions;

  @NonNull
  public final RadioGroup reportInstructionsRoot;

  @NonNull
  public final TextView reportSubmit;

  @NonNull
  public final EditText supplement;

  /**
   * Held as plain View, so the layout may give this id to any view class without failing the
   * lookup.
   */
  @NonNull
  public final View topBottom;

  /**
   * Like topBottom, typed as plain View, so any view class with the top_line id satisfies bind.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private ReportBinding(@NonNull NestedScrollView rootView, @NonNull TextView commentContent,
      @NonNull TextView commentUserName, @NonNull TextView reportInstructions,
      @NonNull RadioGroup reportInstructionsRoot, @NonNull TextView reportSubmit,
      @NonNull EditText supplement, @NonNull View topBottom, @NonNull View topLine,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentUserName = commentUserName;
    this.reportInstructions = reportInstructions;
    this.reportInstructionsRoot = reportInstructionsRoot;
    this.reportSubmit = reportSubmit;
    this.supplement = supplement;
    this.topBottom = topBottom;
    this.topLine = topLine;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; the later addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.comment_content;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = rootView.findViewById(id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.report_instructions;
      TextView reportInstructions = rootView.findViewById(id);
      if (reportInstructions == null) {
        break missingId;
      }

      // Bound as a RadioGroup, so the report_instructions_root view must be one or a subclass, or
      // the assignment from findViewById throws ClassCastException.
      id = R.id.report_instructions_root;
      RadioGroup reportInstructionsRoot = rootView.findViewById(id);
      if (reportInstructionsRoot == null) {
        break missingId;
      }

      id = R.id.report_submit;
      TextView reportSubmit = rootView.findViewById(id);
      if (reportSubmit == null) {
        break missingId;
      }

      id = R.id.supplement;
      EditText supplement = rootView.findViewById(id);
      if (supplement == null) {
        break missingId;
      }

      id = R.id.top_bottom;
      View topBottom = rootView.findViewById(id);
      if (topBottom == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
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

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all ten
      // lookups have passed.
      return new ReportBinding((NestedScrollView) rootView, commentContent, commentUserName,
          reportInstructions, reportInstructionsRoot, reportSubmit, supplement, topBottom, topLine,
          userIcon, userName);
    }
    // Reports the first missing view by resource name; with both comment_content and user_name
    // absent, only comment_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
