/*
 * Wraps the user_user_collect layout in typed, final fields so callers reach its views without
 * further lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up six child IDs in a fixed order and throws NullPointerException at the first one that is
 * absent. Otherwise it returns an instance holding the ConstraintLayout root and all six children.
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

public final class UserCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final TextView gameCount;

  @NonNull
  public final View headerRoot;

  @NonNull
  public final View headerRootBottomLine;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final FrameLayout userCollectFrame;

  private UserCollectBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView albumCount,
      @NonNull TextView gameCount, @NonNull View headerRoot, @NonNull View headerRootBottomLine,
      @NonNull TextView postCount, @NonNull FrameLayout userCollectFrame) {
    this.rootLayout = rootLayout;
    this.albumCount = albumCount;
    this.gameCount = gameCount;
    this.headerRoot = headerRoot;
    this.headerRootBottomLine = headerRootBottomLine;
    this.postCount = postCount;
    this.userCollectFrame = userCollectFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, so a caller passing attachToParent true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCollectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, and the code after the block reports that ID. If every lookup succeeds, the method
    // returns inside the block.
    missingId: {
      id = R.id.album_count;
      TextView albumCount = rootView.findViewById(id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.game_count;
      TextView gameCount = rootView.findViewById(id);
      if (gameCount == null) {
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

      id = R.id.user_collect_frame;
      FrameLayout userCollectFrame = rootView.findViewById(id);
      if (userCollectFrame == null) {
        break missingId;
      }

      // Reached only when all six views exist; rootView must itself be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new UserCollectBinding((ConstraintLayout) rootView, albumCount, gameCount, headerRoot,
          headerRootBottomLine, postCount, userCollectFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
