/*
 * Inflates the select user header layout, a ConstraintLayout root with a single TextView, and
 * exposes that view as searchInput. Both inflate overloads end in bind, which finds the view by id
 * and throws a NullPointerException naming search_input when it is absent.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class SelectUserHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so an EditText or any other TextView subclass in the layout also satisfies
   * bind.
   */
  @NonNull
  public final TextView searchInput;

  private SelectUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.user_activity_select_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.search_input;
      TextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SelectUserHeaderBinding((ConstraintLayout) rootView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
