/*
 * Gives typed access to the fragment_media_selection layout, which consists of a single
 * RecyclerView used as both root and recyclerView. Either inflate overload ends in bind, which
 * only rejects null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;

public final class FragmentMediaSelectionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMediaSelectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_selection, parent, false);
    // When attaching, parent must be non-null; the view is inflated unattached first so that bind
    // receives it and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done because the list is the root; a root that is not a RecyclerView fails
    // this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentMediaSelectionBinding((RecyclerView) rootView, recyclerView);
  }
}
