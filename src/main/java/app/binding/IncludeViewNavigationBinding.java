/*
 * Binds the include_view_navigation bar, a ConstraintLayout root with back and complete TextViews.
 * ActivityMatisseBinding.bind calls bind on its toolbar child, and inflate calls it for standalone
 * use. bind requires button_back and then button_complete, and reports the first missing id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;

public final class IncludeViewNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as the root, exposed under a second name, with no id lookup of its own.
   */
  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonComplete;

  private IncludeViewNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navigationLayout, @NonNull TextView buttonBack,
      @NonNull TextView buttonComplete) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.buttonBack = buttonBack;
    this.buttonComplete = buttonComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The bar is inflated without attaching so that bind sees its root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeViewNavigationBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      // When this is reached from ActivityMatisseBinding, the toolbar view must be a
      // ConstraintLayout, or this cast throws ClassCastException before any child is checked.
      ConstraintLayout navigationLayout = (ConstraintLayout) rootView;

      id = R.id.button_back;
      TextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_complete;
      TextView buttonComplete = rootView.findViewById(id);
      if (buttonComplete == null) {
        break missingId;
      }

      return new IncludeViewNavigationBinding((ConstraintLayout) rootView, navigationLayout,
          buttonBack, buttonComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
