/*
 * Binds the include_view_bottom bar: a ConstraintLayout root with apply and preview TextViews, a
 * CheckRadioView and a LinearLayout bound as original and originalLayout, and a size TextView. It
 * is used both standalone through inflate and nested, since ActivityMatisseBinding.bind passes its
 * bottom_view child here. bind checks five ids in order and throws a NullPointerException naming
 * the first missing one. A bad include therefore fails while the enclosing activity binding is
 * still being built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.widget.CheckRadioView;

public final class IncludeViewBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLayout refers to the same view as the root and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final TextView sizeView;

  private IncludeViewBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView buttonApply,
      @NonNull TextView buttonPreview, @NonNull CheckRadioView original,
      @NonNull LinearLayout originalLayout, @NonNull TextView sizeView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonApply = buttonApply;
    this.buttonPreview = buttonPreview;
    this.original = original;
    this.originalLayout = originalLayout;
    this.sizeView = sizeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeViewBottomBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      // The root is taken as bottomLayout directly, so when this is called from
      // ActivityMatisseBinding the view found as bottom_view must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.button_apply;
      TextView buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_preview;
      TextView buttonPreview = rootView.findViewById(id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      id = R.id.original_layout;
      LinearLayout originalLayout = rootView.findViewById(id);
      if (originalLayout == null) {
        break missingId;
      }

      // The id is tv_size but the field is sizeView; the lookup must keep following the layout id.
      id = R.id.tv_size;
      TextView sizeView = rootView.findViewById(id);
      if (sizeView == null) {
        break missingId;
      }

      return new IncludeViewBottomBinding((ConstraintLayout) rootView, bottomLayout, buttonApply,
          buttonPreview, original, originalLayout, sizeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
