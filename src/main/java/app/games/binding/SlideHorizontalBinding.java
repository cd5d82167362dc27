/*
 * Binds the horizontally sliding section layout that has no pictures: a RecyclerView for the
 * items, a title and a "more" text. inflate creates the view tree, and bind resolves the three
 * children by id. bind returns a binding only when all three are present and otherwise throws a
 * NullPointerException naming the missing resource. The RecyclerView is exposed as it is; no
 * adapter or layout manager is set here.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class SlideHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMore;

  private SlideHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView titleMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleMore = titleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not the parent, is returned for
    // binding. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.games_view_holder_slide_horizontally_without_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is recycler view, title, then "more". Only the first missing view is
    // reported, because break leaves id holding its id and the later lookups are skipped.
    missingId: {
      id = R.id.slide_horizontally_without_picture_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_horizontally_without_picture_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.slide_horizontally_without_picture_title_more;
      TextView titleMore = rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new SlideHorizontalBinding((ConstraintLayout) rootView, recyclerView, title,
          titleMore);
    }
    // getResourceName turns the failing numeric id into its resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
