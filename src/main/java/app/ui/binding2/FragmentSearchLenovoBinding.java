/*
 * Wraps a layout consisting of one ListView that serves as the root and as the listView field;
 * inflate loads fragment_search_lenovo, and bind only checks and casts the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

public final class FragmentSearchLenovoBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listView;

  private FragmentSearchLenovoBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLenovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLenovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_search_lenovo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLenovoBinding bind(@NonNull View rootView) {
    // An explicit null check, since casting null would succeed and yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ListView.
    ListView listView = (ListView) rootView;

    return new FragmentSearchLenovoBinding((ListView) rootView, listView);
  }
}
