/*
 * Inflates the user information editing layout, a ConstraintLayout root holding an ImageView and
 * four title and value pairs for birth, brief, nike and sex. Both inflate overloads end in bind,
 * which finds all nine children by id under the root and passes them to the private constructor,
 * so each public field is final and non-null once an instance exists. Lookups run in alphabetical
 * order of id name and stop at the first one absent.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserInformationEditingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The birth and sex values are typed as TextView while brief and nike are EditText, so only the
   * latter two expose EditText methods such as setSelection without a cast.
   */
  @NonNull
  public final TextView userBirthEdit;

  @NonNull
  public final TextView userBirthEditTitle;

  @NonNull
  public final EditText userBriefEdit;

  @NonNull
  public final TextView userBriefEditTitle;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final EditText userNikeEdit;

  @NonNull
  public final TextView userNikeEditTitle;

  @NonNull
  public final TextView userSexEdit;

  @NonNull
  public final TextView userSexEditTitle;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private UserInformationEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userBirthEdit, @NonNull TextView userBirthEditTitle,
      @NonNull EditText userBriefEdit, @NonNull TextView userBriefEditTitle,
      @NonNull ImageView userHeadImg, @NonNull EditText userNikeEdit,
      @NonNull TextView userNikeEditTitle, @NonNull TextView userSexEdit,
      @NonNull TextView userSexEditTitle) {
    this.rootView = rootView;
    this.userBirthEdit = userBirthEdit;
    this.userBirthEditTitle = userBirthEditTitle;
    this.userBriefEdit = userBriefEdit;
    this.userBriefEditTitle = userBriefEditTitle;
    this.userHeadImg = userHeadImg;
    this.userNikeEdit = userNikeEdit;
    this.userNikeEditTitle = userNikeEditTitle;
    this.userSexEdit = userSexEdit;
    this.userSexEditTitle = userSexEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; the addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_user_information_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationEditingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.user_birth_edit;
      TextView userBirthEdit = rootView.findViewById(id);
      if (userBirthEdit == null) {
        break missingId;
      }

      id = R.id.user_birth_edit_title;
      TextView userBirthEditTitle = rootView.findViewById(id);
      if (userBirthEditTitle == null) {
        break missingId;
      }

      id = R.id.user_brief_edit;
      // The generic findViewById casts on assignment, so a user_brief_edit view that is not an
      // EditText throws ClassCastException rather than the missing-view error.
      EditText userBriefEdit = rootView.findViewById(id);
      if (userBriefEdit == null) {
        break missingId;
      }

      id = R.id.user_brief_edit_title;
      TextView userBriefEditTitle = rootView.findViewById(id);
      if (userBriefEditTitle == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_nike_edit;
      EditText userNikeEdit = rootView.findViewById(id);
      if (userNikeEdit == null) {
        break missingId;
      }

      id = R.id.user_nike_edit_title;
      TextView userNikeEditTitle = rootView.findViewById(id);
      if (userNikeEditTitle == null) {
        break missingId;
      }

      id = R.id.user_sex_edit;
      TextView userSexEdit = rootView.findViewById(id);
      if (userSexEdit == null) {
        break missingId;
      }

      id = R.id.user_sex_edit_title;
      TextView userSexEditTitle = rootView.findViewById(id);
      if (userSexEditTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have passed.
      return new UserInformationEditingBinding((ConstraintLayout) rootView, userBirthEdit,
          userBirthEditTitle, userBriefEdit, userBriefEditTitle, userHeadImg, userNikeEdit,
          userNikeEditTitle, userSexEdit, userSexEditTitle);
    }
    // Names the first missing view; for example, if user_head_img and user_sex_edit are both
    // absent, only user_head_img appears, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
