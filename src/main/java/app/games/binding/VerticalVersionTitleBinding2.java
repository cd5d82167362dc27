/*
 * Wraps the games_view_holder_vertical_version_title layout, a ConstraintLayout with a title text
 * and a second text, as typed fields; inflate builds the tree and bind looks up both texts,
 * throwing with the id's name if either is missing.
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

public final class VerticalVersionTitleBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView moreTitle;

  private VerticalVersionTitleBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView moreTitle) {
    this.rootView = rootView;
    this.title = title;
    this.moreTitle = moreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVersionTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVersionTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself for bind; attaching is done after, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.games_view_holder_vertical_version_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVersionTitleBinding2 bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // If only the second text is missing, the first lookup passes and id is left at the id ending
    // _more, which the message names.
    missingId: {
      id = R.id.games_view_holder_vertical_version_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.games_view_holder_vertical_version_title_more;
      TextView moreTitle = rootView.findViewById(id);
      if (moreTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new VerticalVersionTitleBinding2((ConstraintLayout) rootView, title, moreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
