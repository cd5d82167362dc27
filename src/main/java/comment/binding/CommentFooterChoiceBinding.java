/*
 * Binds the footer-choice layout to typed references: a FrameLayout root that also serves as the
 * frame field, plus one required TextView inside it. Both inflate overloads end in bind, which
 * looks up that child and either builds the binding or throws naming the missing id.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

public final class CommentFooterChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allCommentNum;

  @NonNull
  public final FrameLayout frame;

  private CommentFooterChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allCommentNum, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.allCommentNum = allCommentNum;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFooterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFooterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only gives the root its layout
    // params, and attaching is done by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_view_holder_footer_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFooterChoiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.all_comment_num;
      TextView allCommentNum = rootView.findViewById(id);
      if (allCommentNum == null) {
        break missingId;
      }

      // The frame is the root itself, so frame and getRoot() return one object; a root that is not
      // a FrameLayout fails here with ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      return new CommentFooterChoiceBinding((FrameLayout) rootView, allCommentNum, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
