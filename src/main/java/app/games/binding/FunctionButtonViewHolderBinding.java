/*
 * Binds a view-holder layout whose ConstraintLayout root holds ten text views used as function
 * buttons, numbered 01 to 10. inflate creates the view from games_view_holder_function_button and
 * hands it to bind. bind checks the ten ids in ascending order and builds the binding only when
 * every one is present. All fields are final, so a binding keeps the same ten views for its whole
 * life.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class FunctionButtonViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView functionButton01;

  @NonNull
  public final TextView functionButton02;

  @NonNull
  public final TextView functionButton03;

  @NonNull
  public final TextView functionButton04;

  @NonNull
  public final TextView functionButton05;

  @NonNull
  public final TextView functionButton06;

  @NonNull
  public final TextView functionButton07;

  @NonNull
  public final TextView functionButton08;

  @NonNull
  public final TextView functionButton09;

  @NonNull
  public final TextView functionButton10;

  /**
   * Arguments are positional and all of the same type. Swapping two of them would compile but bind
   * the wrong button to a field.
   */
  private FunctionButtonViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView functionButton01, @NonNull TextView functionButton02,
      @NonNull TextView functionButton03, @NonNull TextView functionButton04,
      @NonNull TextView functionButton05, @NonNull TextView functionButton06,
      @NonNull TextView functionButton07, @NonNull TextView functionButton08,
      @NonNull TextView functionButton09, @NonNull TextView functionButton10) {
    this.rootView = rootView;
    this.functionButton01 = functionButton01;
    this.functionButton02 = functionButton02;
    this.functionButton03 = functionButton03;
    this.functionButton04 = functionButton04;
    this.functionButton05 = functionButton05;
    this.functionButton06 = functionButton06;
    this.functionButton07 = functionButton07;
    this.functionButton08 = functionButton08;
    this.functionButton09 = functionButton09;
    this.functionButton10 = functionButton10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied the way they would be under a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionButtonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent can still supply layout params. Attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.games_view_holder_function_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionButtonViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any null lookup breaks out of this block with id still set to that lookup's id. The return
    // inside is reached only when all ten buttons were found.
    missingId: {
      id = R.id.function_button_01;
      TextView functionButton01 = (TextView) rootView.findViewById(id);
      if (functionButton01 == null) {
        break missingId;
      }

      id = R.id.function_button_02;
      TextView functionButton02 = (TextView) rootView.findViewById(id);
      if (functionButton02 == null) {
        break missingId;
      }

      id = R.id.function_button_03;
      TextView functionButton03 = (TextView) rootView.findViewById(id);
      if (functionButton03 == null) {
        break missingId;
      }

      id = R.id.function_button_04;
      TextView functionButton04 = (TextView) rootView.findViewById(id);
      if (functionButton04 == null) {
        break missingId;
      }

      id = R.id.function_button_05;
      TextView functionButton05 = (TextView) rootView.findViewById(id);
      if (functionButton05 == null) {
        break missingId;
      }

      id = R.id.function_button_06;
      TextView functionButton06 = (TextView) rootView.findViewById(id);
      if (functionButton06 == null) {
        break missingId;
      }

      id = R.id.function_button_07;
      TextView functionButton07 = (TextView) rootView.findViewById(id);
      if (functionButton07 == null) {
        break missingId;
      }

      id = R.id.function_button_08;
      TextView functionButton08 = (TextView) rootView.findViewById(id);
      if (functionButton08 == null) {
        break missingId;
      }

      id = R.id.function_button_09;
      TextView functionButton09 = (TextView) rootView.findViewById(id);
      if (functionButton09 == null) {
        break missingId;
      }

      // This is the last check. If only function_button_07 is missing, the first six lookups
      // succeed, the seventh breaks, and the message names function_button_07.
      id = R.id.function_button_10;
      TextView functionButton10 = (TextView) rootView.findViewById(id);
      if (functionButton10 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though
      // every child was found.
      return new FunctionButtonViewHolderBinding((ConstraintLayout) rootView, functionButton01,
          functionButton02, functionButton03, functionButton04, functionButton05, functionButton06,
          functionButton07, functionButton08, functionButton09, functionButton10);
    }
    // The numeric id is converted to its resource name so the exception identifies the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
