/*
 * Holds typed references to a vertical-version title row: a title text and a second text,
 * titleMore, under a ConstraintLayout root. inflate creates the layout, and bind looks both up,
 * failing with the missing id's resource name if either is absent.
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

public final class VerticalVersionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView title;

  /**
   * Non-null because bind returns a binding only after this view was found; the constructor itself
   * does not check.
   */
  @NonNull
  public final TextView titleMore;

  private VerticalVersionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView titleMore) {
    this.root = rootView;
    this.title = title;
    this.titleMore = titleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerticalVersionTitleBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // A missing title stops the block here, so titleMore is not checked and the message names
      // this id.
      id = R.id.games_view_holder_vertical_version_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.games_view_holder_vertical_version_title_more;
      TextView titleMore = (TextView) rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      return new VerticalVersionTitleBinding((ConstraintLayout) rootView, title, titleMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VerticalVersionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVersionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root for bind. When attachment is
    // requested, it happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.games_view_holder_tencent_vertical_version_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
