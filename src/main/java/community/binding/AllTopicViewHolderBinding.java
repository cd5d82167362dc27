/*
 * Wraps the row inflated from community_view_holder_all_topic, whose root is itself a TextView, so
 * the binding holds no child views. inflate builds the layout and hands its root to bind, which
 * only checks for null and casts.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class AllTopicViewHolderBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private AllTopicViewHolderBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static AllTopicViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTopicViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than the parent.
    // Attaching, when asked, happens with addView just below.
    View root = inflater.inflate(R.layout.community_view_holder_all_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTopicViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView; any other view type fails this cast with
    // ClassCastException.
    return new AllTopicViewHolderBinding((TextView) rootView);
  }
}
