/*
 * Holds typed references to the views of a coming-soon section under a ConstraintLayout root: a
 * title, a second title text, a RecyclerView and the NestedScrollableFrameHost around it. inflate
 * creates the layout and passes its root to bind. bind looks up each child once and either returns
 * a binding with every field set or throws, naming the first missing id.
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
import cn.syrania.widget.recyclerview.NestedScrollableFrameHost;

public final class ComingSoonSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollableFrameHost recyclerViewRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMore;

  private ComingSoonSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollableFrameHost recyclerViewRoot,
      @NonNull TextView title, @NonNull TextView titleMore) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewRoot = recyclerViewRoot;
    this.title = title;
    this.titleMore = titleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComingSoonSectionBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing view is
      // reported even if several are absent.
      id = R.id.coming_soon_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.coming_soon_recycler_view_root;
      // A view found under this id but of another type throws ClassCastException at the cast; it
      // is not reported as missing.
      NestedScrollableFrameHost recyclerViewRoot =
          (NestedScrollableFrameHost) rootView.findViewById(id);
      if (recyclerViewRoot == null) {
        break missingId;
      }

      id = R.id.coming_soon_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.coming_soon_title_more;
      TextView titleMore = (TextView) rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      return new ComingSoonSectionBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewRoot, title, titleMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComingSoonSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingSoonSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching happens separately, so bind
    // always receives the section's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.games_view_holder_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
