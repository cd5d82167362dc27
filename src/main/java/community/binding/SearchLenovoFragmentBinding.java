/*
 * Binds the search-lenovo fragment layout, whose root is a single ListView exposed both as
 * getRoot() and as listView; the two fields refer to one object.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class SearchLenovoFragmentBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listView;

  private SearchLenovoFragmentBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLenovoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLenovoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an explicit addView; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.community_fragment_search_lenovo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLenovoFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation besides the cast below, which
    // throws ClassCastException for a root that is not a ListView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView listView = (ListView) rootView;

    return new SearchLenovoFragmentBinding((ListView) rootView, listView);
  }
}
