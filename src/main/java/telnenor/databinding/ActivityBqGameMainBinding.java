/*
 * Binds the bqgame_activity_bq_game_main layout: a NestedScrollView root holding one GameView
 * found by id. The inflate methods build the tree and pass it to bind, which throws with the
 * resource name if the GameView is missing. It throws ClassCastException if the root is not a
 * NestedScrollView.
 */
package telnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.telnenor.R;

import com.cmcm.cmgame.GameView;

public final class ActivityBqGameMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GameView gameView;

  private ActivityBqGameMainBinding(@NonNull NestedScrollView rootView,
      @NonNull GameView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBqGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBqGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bqgame_activity_bq_game_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBqGameMainBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error below can name it.
    int id;
    missingId: {
      id = R.id.gameView;
      GameView gameView = (GameView) rootView.findViewById(id);
      if (gameView == null) {
        break missingId;
      }

      // The root is cast here, so a tree whose root is not a NestedScrollView fails with
      // ClassCastException.
      return new ActivityBqGameMainBinding((NestedScrollView) rootView, gameView);
    }
    // Reached only when the GameView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
