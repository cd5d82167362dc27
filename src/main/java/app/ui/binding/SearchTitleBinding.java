/*
 * Binds the common_title_search layout, exposing a back ImageView, an EditText input, a clear
 * ImageView and a search TextView under a ConstraintLayout root. Callers either inflate or bind an
 * existing view. bind looks up the four children in the order clear, input, back, search, and
 * builds the binding only when all four are present. The fields are final, so a binding always
 * refers to the view tree it was created from.
 */
package app.ui.binding;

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

import cn.syrania.common.R;

public final class SearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView searchButton;

  private SearchTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull EditText input, @NonNull ImageView backButton, @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.input = input;
    this.backButton = backButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it. Attaching happens only in
    // the explicit step below.
    View root = inflater.inflate(R.layout.common_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // If several ids are missing, the first one in this order is reported. For example, a layout
    // lacking both search_input and search_search_button yields a message naming search_input.
    missingId: {
      id = R.id.search_edit_clear;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The target type is EditText, so this id must resolve to an EditText or a subclass. Any
      // other widget type fails with ClassCastException at this assignment.
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.search_left_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_search_button;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchTitleBinding((ConstraintLayout) rootView, clearButton, input, backButton,
          searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
