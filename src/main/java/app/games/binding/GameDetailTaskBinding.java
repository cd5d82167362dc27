/*
 * Binds the task row layout: a ConstraintLayout root holding five TextViews for the coin, the
 * description, a go action, the task title and the info title. inflate creates the layout and
 * hands the root to bind. bind resolves every view by ID and either returns a binding with all
 * fields set or throws, so no field is ever null.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameDetailTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView go;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView infoTitle;

  private GameDetailTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coin,
      @NonNull TextView desc, @NonNull TextView go, @NonNull TextView title,
      @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.coin = coin;
    this.desc = desc;
    this.go = go;
    this.title = title;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matched to that
    // parent. The add, if requested, happens separately, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.games_view_holder_game_detail_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if desc is absent, id
    // still equals games_item_game_detail_task_desc when the block is left, so that name appears
    // in the message even if later views are also missing.
    missingId: {
      id = R.id.games_item_game_detail_task_coin;
      TextView coin = (TextView) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_task_desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_task_go;
      TextView go = (TextView) rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.games_item_game_detail_task_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // games_item_game_info_title is also resolved by the other game-detail bindings in this
      // package.
      id = R.id.games_item_game_info_title;
      TextView infoTitle = (TextView) rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      return new GameDetailTaskBinding((ConstraintLayout) rootView, coin, desc, go, title,
          infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
