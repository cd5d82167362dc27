/*
 * Maps the user_activity_bind_input_phone layout onto five typed fields: three TextViews, one
 * ImageView and one EditText. inflate builds the tree and calls bind, which resolves the ids in
 * declaration order. bind reaches the private constructor only when all five are found; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class UserBindInputPhoneBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindNext;

  @NonNull
  public final ImageView bindPhoneEditClear;

  /**
   * Typed EditText, so bind's cast fails unless the view under bind_phone_edit_text is an EditText
   * or a subclass.
   */
  @NonNull
  public final EditText bindPhoneEditText;

  @NonNull
  public final TextView bindPhoneTips;

  @NonNull
  public final TextView bindPhoneTitle;

  private UserBindInputPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindNext, @NonNull ImageView bindPhoneEditClear,
      @NonNull EditText bindPhoneEditText, @NonNull TextView bindPhoneTips,
      @NonNull TextView bindPhoneTitle) {
    this.rootView = rootView;
    this.bindNext = bindNext;
    this.bindPhoneEditClear = bindPhoneEditClear;
    this.bindPhoneEditText = bindPhoneEditText;
    this.bindPhoneTips = bindPhoneTips;
    this.bindPhoneTitle = bindPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container and no attach.
   */
  @NonNull
  public static UserBindInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. A true attachToParent
    // then adds the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_bind_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindInputPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // On a null lookup, control leaves this block with id unchanged. If bind_phone_edit_text is
    // missing, the message names it and the tips and title lookups do not run.
    missingId: {
      id = R.id.bind_next;
      TextView bindNext = (TextView) rootView.findViewById(id);
      if (bindNext == null) {
        break missingId;
      }

      id = R.id.bind_phone_edit_clear;
      ImageView bindPhoneEditClear = (ImageView) rootView.findViewById(id);
      if (bindPhoneEditClear == null) {
        break missingId;
      }

      id = R.id.bind_phone_edit_text;
      EditText bindPhoneEditText = (EditText) rootView.findViewById(id);
      if (bindPhoneEditText == null) {
        break missingId;
      }

      id = R.id.bind_phone_tips;
      TextView bindPhoneTips = (TextView) rootView.findViewById(id);
      if (bindPhoneTips == null) {
        break missingId;
      }

      id = R.id.bind_phone_title;
      TextView bindPhoneTitle = (TextView) rootView.findViewById(id);
      if (bindPhoneTitle == null) {
        break missingId;
      }

      return new UserBindInputPhoneBinding((ConstraintLayout) rootView, bindNext, bindPhoneEditClear,
          bindPhoneEditText, bindPhoneTips, bindPhoneTitle);
    }
    // Full resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
