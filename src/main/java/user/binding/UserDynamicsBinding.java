/*
 * Gives typed access to the views of the user_user_dynamics layout, which is built the same way as
 * the collect screen but has different counter fields. inflate creates the tree and passes it to
 * bind. bind fetches six IDs in order and either returns an immutable instance or throws
 * NullPointerException naming the first ID it cannot find.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserDynamicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView bravimexCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final View headerRoot;

  @NonNull
  public final View headerRootBottomLine;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final FrameLayout userDynamicsFrame;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private UserDynamicsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView bravimexCount,
      @NonNull TextView commentCount, @NonNull View headerRoot, @NonNull View headerRootBottomLine,
      @NonNull TextView postCount, @NonNull FrameLayout userDynamicsFrame) {
    this.rootLayout = rootLayout;
    this.bravimexCount = bravimexCount;
    this.commentCount = commentCount;
    this.headerRoot = headerRoot;
    this.headerRootBottomLine = headerRootBottomLine;
    this.postCount = postCount;
    this.userDynamicsFrame = userDynamicsFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no container, so the returned root is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true the code calls
    // parent.addView itself, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.user_user_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDynamicsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order bravimex_count, comment_count, header_root,
    // header_root_bottom_line, post_count, user_dynamics_frame. If several IDs are missing, only
    // the earliest one is reported, because the first break leaves the block.
    missingId: {
      id = R.id.bravimex_count;
      // findViewById searches rootView and its descendants. If a view with this ID has a type
      // other than TextView, the assignment throws ClassCastException rather than breaking out.
      TextView bravimexCount = rootView.findViewById(id);
      if (bravimexCount == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.header_root;
      View headerRoot = rootView.findViewById(id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.header_root_bottom_line;
      View headerRootBottomLine = rootView.findViewById(id);
      if (headerRootBottomLine == null) {
        break missingId;
      }

      id = R.id.post_count;
      TextView postCount = rootView.findViewById(id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.user_dynamics_frame;
      FrameLayout userDynamicsFrame = rootView.findViewById(id);
      if (userDynamicsFrame == null) {
        break missingId;
      }

      // The root passed to bind must be the ConstraintLayout of the layout; any other root type
      // fails this cast.
      return new UserDynamicsBinding((ConstraintLayout) rootView, bravimexCount, commentCount,
          headerRoot, headerRootBottomLine, postCount, userDynamicsFrame);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name, so the
    // exception text points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
