/*
 * Holds typed references to a featured section made of a title text and a RecyclerView under a
 * ConstraintLayout root. inflate creates the layout and bind finds both children, so callers set
 * up the list through recyclerView without searching the view tree.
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

public final class TencentTodayFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private TencentTodayFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TencentTodayFeaturedBinding bind(@NonNull View rootView) {
    // Looks up every child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // Both ids carry a slide_horizontally_without_picture prefix that the field names omit, so
      // look for those ids in the layout.
      id = R.id.slide_horizontally_without_picture_recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_horizontally_without_picture_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Otherwise id still names the missing view for the
      // message below.
      return new TencentTodayFeaturedBinding((ConstraintLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TencentTodayFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TencentTodayFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. It must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.games_view_holder_tencent_today_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
