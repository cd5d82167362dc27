/*
 * Binds a scale-control layout rooted in a RelativeLayout to its horizontal wheel and the text
 * view beside it. The inflate overloads inflate the layout, optionally attach it to parent, and
 * call bind, which looks both children up and throws naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalProgressWheelView scaleScrollWheel;

  @NonNull
  public final TextView textViewScale;

  private ScaleWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalProgressWheelView scaleScrollWheel, @NonNull TextView textViewScale) {
    this.rootView = rootView;
    this.scaleScrollWheel = scaleScrollWheel;
    this.textViewScale = textViewScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes from XML get no
    // LayoutParams until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaleWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucrop_layout_scale_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wheel is checked first; if both views were missing, only scale_scroll_wheel would be
      // named in the error.
      id = R.id.scale_scroll_wheel;
      HorizontalProgressWheelView scaleScrollWheel =
          (HorizontalProgressWheelView) rootView.findViewById(id);
      if (scaleScrollWheel == null) {
        break missingId;
      }

      id = R.id.text_view_scale;
      TextView textViewScale = (TextView) rootView.findViewById(id);
      if (textViewScale == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException if the layout's root is
      // not a RelativeLayout.
      return new ScaleWheelBinding((RelativeLayout) rootView, scaleScrollWheel, textViewScale);
    }
    // Only a break from the block gets here, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
