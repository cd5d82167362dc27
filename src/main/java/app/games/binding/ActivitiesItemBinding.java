/*
 * Binds the activities row layout to typed fields: a cover image and three text views. The
 * one-argument inflate calls the three-argument form with no parent. That form inflates the layout
 * and hands the root to bind, which resolves every child by id. bind either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class ActivitiesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView heat;

  @NonNull
  public final TextView title;

  private ActivitiesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverBg,
      @NonNull TextView description, @NonNull TextView heat, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverBg = coverBg;
    this.description = description;
    this.heat = heat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root, so bind searches
    // the right tree. Attaching is done through the explicit addView below.
    View root = inflater.inflate(R.layout.games_view_holder_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: cover_bg, description, heat, title. When several views are
      // absent, the error reports the first of these that fails.
      id = R.id.cover_bg;
      ImageView coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heat;
      TextView heat = rootView.findViewById(id);
      if (heat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivitiesItemBinding((ConstraintLayout) rootView, coverBg, description, heat,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
