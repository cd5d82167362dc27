/*
 * Inflates the feedback layout and keeps typed references to its text input, its count label and
 * its submit label. Both inflate overloads end in bind, which looks up each child by id under the
 * root and hands them to the private constructor, so every field is final and set once. Lookups
 * run in alphabetical order of id name and stop at the first absent view.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText feedbackEditInput;

  @NonNull
  public final TextView feedbackEditInputCount;

  @NonNull
  public final TextView feedbackSubmit;

  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText feedbackEditInput,
      @NonNull TextView feedbackEditInputCount, @NonNull TextView feedbackSubmit) {
    this.rootView = rootView;
    this.feedbackEditInput = feedbackEditInput;
    this.feedbackEditInputCount = feedbackEditInputCount;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params while attachment stays under
    // attachToParent; when that flag is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.feedback_edit_input;
      EditText feedbackEditInput = rootView.findViewById(id);
      if (feedbackEditInput == null) {
        break missingId;
      }

      id = R.id.feedback_edit_input_count;
      TextView feedbackEditInputCount = rootView.findViewById(id);
      if (feedbackEditInputCount == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      TextView feedbackSubmit = rootView.findViewById(id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all three
      // lookups have passed.
      return new FeedbackBinding((ConstraintLayout) rootView, feedbackEditInput,
          feedbackEditInputCount, feedbackSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
