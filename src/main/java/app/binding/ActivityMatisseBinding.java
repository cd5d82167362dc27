/*
 * Holds typed references to the views of the activity_matisse layout. Either inflate overload
 * parses the layout and passes its root to bind, which finds each required child by id and throws
 * a NullPointerException naming the first one absent. The bottom_view and toolbar children are
 * handed to IncludeViewBottomBinding.bind and IncludeViewNavigationBinding.bind. Their own
 * required children are therefore checked too, and they are exposed as nested bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;

public final class ActivityMatisseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeViewBottomBinding bottomView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final IncludeViewNavigationBinding toolbar;

  private ActivityMatisseBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeViewBottomBinding bottomView, @NonNull FrameLayout container,
      @NonNull FrameLayout emptyView, @NonNull TextView emptyViewContent,
      @NonNull IncludeViewNavigationBinding toolbar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout params; attaching is done below, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_matisse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatisseBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // Each failed lookup breaks to the throw after this block, and the return at its end is the
    // only normal exit, so a binding never holds a null view.
    missingId: {
      View bottomView;
      id = R.id.bottom_view;
      bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }
      // A missing child inside the bottom bar throws from IncludeViewBottomBinding.bind here,
      // before container and the later ids are checked.
      IncludeViewBottomBinding binding_bottomView = IncludeViewBottomBinding.bind(bottomView);

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      TextView emptyViewContent = rootView.findViewById(id);
      if (emptyViewContent == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeViewNavigationBinding binding_toolbar = IncludeViewNavigationBinding.bind(toolbar);

      // The root must be a ConstraintLayout; any other type throws ClassCastException even when
      // all ids resolve.
      return new ActivityMatisseBinding((ConstraintLayout) rootView, binding_bottomView, container,
          emptyView, emptyViewContent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
