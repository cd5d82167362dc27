/*
 * Binds the fragment_search_results layout: a FrameLayout root containing the TextView
 * searchResultsEmpty and a RecyclerView. inflate loads the layout and passes the root to bind,
 * which finds both children by ID and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchResultsEmpty;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private FragmentSearchResultsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchResultsEmpty,
      @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.searchResultsEmpty = searchResultsEmpty;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    // Valid only with a non-null parent; the one-argument overload always passes false, so it
    // never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If search_results_empty exists but
    // search_results_recycler_view does not, the break leaves id at the second ID, and the message
    // names that one.
    int id;
    missingId: {
      id = R.id.search_results_empty;
      TextView searchResultsEmpty = rootView.findViewById(id);
      if (searchResultsEmpty == null) {
        break missingId;
      }

      id = R.id.search_results_recycler_view;
      RecyclerView searchResultsRecyclerView = rootView.findViewById(id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new FragmentSearchResultsBinding((FrameLayout) rootView, searchResultsEmpty,
          searchResultsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
