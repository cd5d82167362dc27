/*
 * Wraps a layout whose root is a single TextView, so bind does no child lookups and only checks
 * for null and casts; both inflate overloads end in bind.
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

public final class CommentFooterReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CommentFooterReplyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFooterReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFooterReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_view_holder_footer_reply, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFooterReplyBinding bind(@NonNull View rootView) {
    // Fails fast with the argument's name; a non-null root that is not a TextView instead throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommentFooterReplyBinding((TextView) rootView);
  }
}
