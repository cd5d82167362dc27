/*
 * Binds six child views whose ids start with search_, kept in a ConstraintLayout root. Both
 * inflate overloads funnel into bind, which looks up the ids in a fixed order and casts each
 * result; a null result jumps past the constructor to an exception naming that id. A returned
 * binding therefore always holds all six views.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;

/**
 * Binding for bravimex_activity_select_game. Construction goes only through bind, so all six child
 * views are checked non-null.
 */
public final class BravimexActivitySelectGameBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, the ViewBinding accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomRoot;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View topRoot;

  private BravimexActivitySelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomRoot, @NonNull ImageView editClear, @NonNull EditText searchInput,
      @NonNull ImageView leftBack, @NonNull TextView searchButton, @NonNull View topRoot) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.editClear = editClear;
    this.searchInput = searchInput;
    this.leftBack = leftBack;
    this.searchButton = searchButton;
    this.topRoot = topRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching it here would make inflate return the
    // parent instead of the layout root. When attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bravimex_activity_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexActivitySelectGameBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.search_bottom_root;
      FrameLayout bottomRoot = (FrameLayout) rootView.findViewById(id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.search_edit_clear;
      ImageView editClear = (ImageView) rootView.findViewById(id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_left_back;
      ImageView leftBack = (ImageView) rootView.findViewById(id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.search_search_button;
      TextView searchButton = (TextView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_top_root;
      // Kept as a plain View with no cast, so any view type can carry search_top_root.
      View topRoot = rootView.findViewById(id);
      if (topRoot == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to ConstraintLayout here,
      // after the children.
      return new BravimexActivitySelectGameBinding((ConstraintLayout) rootView, bottomRoot, editClear,
          searchInput, leftBack, searchButton, topRoot);
    }
    // For example, a layout lacking both search_input and search_top_root reports search_input,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
