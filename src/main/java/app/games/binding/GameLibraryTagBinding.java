/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, and
 * exposes a LabelsView and a subtitle TextView. There is no detached inflate here: the parent is
 * required, and it also becomes the binding's root.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.LabelsView;

import java.util.Objects;

public final class GameLibraryTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LabelsView subLabels;

  @NonNull
  public final TextView subTitle;

  private GameLibraryTagBinding(@NonNull View rootView, @NonNull LabelsView subLabels,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.subLabels = subLabels;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLibraryTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent. bind is then given parent,
    // not the inflated view, so the lookups search the whole parent and getRoot returns it.
    inflater.inflate(R.layout.games_fragment_game_library_tag_sub_labels, parent);
    return bind(parent);
  }

  @NonNull
  public static GameLibraryTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_library_tag_sub_labels;
      LabelsView subLabels = (LabelsView) rootView.findViewById(id);
      if (subLabels == null) {
        break missingId;
      }

      id = R.id.game_library_tag_sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so a root of any View type can be bound.
      return new GameLibraryTagBinding(rootView, subLabels, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
