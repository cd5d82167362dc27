/*
 * Binds the search-label fragment layout, whose NestedScrollView root holds a history section
 * (clear icon, LabelsView, title) and a hot-search section (RecyclerView, title). inflate loads
 * the layout and calls bind, which fetches the five children one after another and throws on the
 * first absent one, so callers get either every view or an exception.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.LabelsView;

public final class SearchLabelFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView historySearchClear;

  @NonNull
  public final LabelsView historySearchLabels;

  @NonNull
  public final TextView historySearchTitle;

  @NonNull
  public final RecyclerView hotSearchRecyclerView;

  @NonNull
  public final TextView hotSearchTitle;

  private SearchLabelFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView historySearchClear, @NonNull LabelsView historySearchLabels,
      @NonNull TextView historySearchTitle, @NonNull RecyclerView hotSearchRecyclerView,
      @NonNull TextView hotSearchTitle) {
    this.rootView = rootView;
    this.historySearchClear = historySearchClear;
    this.historySearchLabels = historySearchLabels;
    this.historySearchTitle = historySearchTitle;
    this.hotSearchRecyclerView = hotSearchRecyclerView;
    this.hotSearchTitle = hotSearchTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches during inflation; it adds the view itself when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.community_fragment_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLabelFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // The break exits this block with id still set to the failing lookup's ID; e.g. with
    // history_search_title missing, the clear icon and labels are found, id becomes
    // R.id.history_search_title, and the hot-search lookups never run.
    missingId: {
      id = R.id.history_search_clear;
      ImageView historySearchClear = rootView.findViewById(id);
      if (historySearchClear == null) {
        break missingId;
      }

      id = R.id.history_search_labels;
      LabelsView historySearchLabels = rootView.findViewById(id);
      if (historySearchLabels == null) {
        break missingId;
      }

      id = R.id.history_search_title;
      TextView historySearchTitle = rootView.findViewById(id);
      if (historySearchTitle == null) {
        break missingId;
      }

      id = R.id.hot_search_recycler_view;
      RecyclerView hotSearchRecyclerView = rootView.findViewById(id);
      if (hotSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_search_title;
      TextView hotSearchTitle = rootView.findViewById(id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast happens after the lookups, so a root of another type yields
      // ClassCastException rather than the missing-ID message.
      return new SearchLabelFragmentBinding((NestedScrollView) rootView, historySearchClear,
          historySearchLabels, historySearchTitle, hotSearchRecyclerView, hotSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
