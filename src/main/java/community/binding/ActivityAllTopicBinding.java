/*
 * Wraps a layout whose root view is itself a RecyclerView, so there are no children to look up and
 * bind only checks for null and casts. Both inflate overloads lead into bind, and callers can also
 * call bind on a view they inflated themselves.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class ActivityAllTopicBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAllTopicBinding(@NonNull RecyclerView rootView,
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
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so root is the layout's own root while the parent can still supply
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.community_activity_all_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTopicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so recyclerView and getRoot() return the same object.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivityAllTopicBinding((RecyclerView) rootView, recyclerView);
  }
}
