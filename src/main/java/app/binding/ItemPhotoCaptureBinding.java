/*
 * Binds the item_photo_capture layout: a SquareFrameLayout root with one required TextView, hint.
 * The inflate overloads delegate to bind, which looks up that id and throws a NullPointerException
 * with its resource name if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.widget.SquareFrameLayout;

public final class ItemPhotoCaptureBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView hintView;

  private ItemPhotoCaptureBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TextView hintView) {
    this.rootView = rootView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView below does the attaching and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoCaptureBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // There is a single lookup, so a break here always means hint is absent.
    missingId: {
      // The layout id is hint while the field is hintView.
      id = R.id.hint;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      // The cast needs a SquareFrameLayout root and throws ClassCastException otherwise.
      return new ItemPhotoCaptureBinding((SquareFrameLayout) rootView, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
