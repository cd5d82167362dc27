/*
 * Wraps the game detail footer layout, which exposes no child views, so the binding holds only its
 * root. inflate builds the view from games_view_holder_game_detail_footer, and bind stores it with
 * no id lookups or casts, so any root view type is accepted.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameDetailFooterViewHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GameDetailFooterViewHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailFooterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout params still apply. The root is attached below only on
    // request.
    View root = inflater.inflate(R.layout.games_view_holder_game_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailFooterViewHolderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check bind makes. The exception message
    // names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameDetailFooterViewHolderBinding(rootView);
  }
}
