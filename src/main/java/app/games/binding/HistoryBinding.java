/*
 * Holds typed references to a history screen under a ConstraintLayout root: a RecyclerView, an
 * empty-state text, clear-all and delete texts and a bottom line view. inflate builds the layout,
 * and bind finds each child once. bind returns a binding only when all five children are present;
 * otherwise it throws with the missing id's name.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Kept as a plain View with no cast, so any widget type may carry the bottom_line id without the
   * lookup failing.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView clearAll;

  /**
   * Bound from the id delete, not a history id. It is a TextView even though the field is named
   * deleteButton.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView clearAll, @NonNull TextView deleteButton, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.bottomLine = bottomLine;
    this.clearAll = clearAll;
    this.deleteButton = deleteButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    // Lookups go in the order shown, and the first absent view ends the block. For example, if
    // clear_all is missing, delete and the later views are never checked.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = (TextView) rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView deleteButton = (TextView) rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.history_empty_view;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HistoryBinding((ConstraintLayout) rootView, bottomLine, clearAll, deleteButton,
          emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root, which bind casts to
    // ConstraintLayout. A non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.games_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
