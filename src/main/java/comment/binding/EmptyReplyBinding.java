/*
 * Binds the comment_view_holder_empty_reply layout, whose root is itself a TextView with no child
 * views to look up, so bind only checks for null and casts.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class EmptyReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyReplyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets layout params be generated; the view is attached below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.comment_view_holder_empty_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyReplyBinding bind(@NonNull View rootView) {
    // A null rootView fails with a NullPointerException whose message is rootView, and a root that
    // is not a TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyReplyBinding((TextView) rootView);
  }
}
