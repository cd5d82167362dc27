/*
 * Binds a rotation-control layout rooted in a RelativeLayout, exposing a horizontal wheel, a text
 * label and two FrameLayout wrappers, one for reset and one for rotating by angle. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds the four children in order
 * and either returns a binding with all of them or throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.ucrop.view.widget.HorizontalProgressWheelView;

public final class RotateWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalProgressWheelView rotateScrollWheel;

  @NonNull
  public final TextView textViewRotate;

  @NonNull
  public final FrameLayout wrapperResetRotate;

  @NonNull
  public final FrameLayout wrapperRotateByAngle;

  private RotateWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalProgressWheelView rotateScrollWheel, @NonNull TextView textViewRotate,
      @NonNull FrameLayout wrapperResetRotate, @NonNull FrameLayout wrapperRotateByAngle) {
    this.rootView = rootView;
    this.rotateScrollWheel = rotateScrollWheel;
    this.textViewRotate = textViewRotate;
    this.wrapperResetRotate = wrapperResetRotate;
    this.wrapperRotateByAngle = wrapperRotateByAngle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; when attachToParent is true the root is added
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.ucrop_layout_rotate_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateWheelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById so a break carries the failing ID out of the block;
    // with the wheel and label present but the reset wrapper missing, the error names
    // wrapper_reset_rotate.
    missingId: {
      id = R.id.rotate_scroll_wheel;
      HorizontalProgressWheelView rotateScrollWheel =
          (HorizontalProgressWheelView) rootView.findViewById(id);
      if (rotateScrollWheel == null) {
        break missingId;
      }

      id = R.id.text_view_rotate;
      TextView textViewRotate = (TextView) rootView.findViewById(id);
      if (textViewRotate == null) {
        break missingId;
      }

      id = R.id.wrapper_reset_rotate;
      FrameLayout wrapperResetRotate = (FrameLayout) rootView.findViewById(id);
      if (wrapperResetRotate == null) {
        break missingId;
      }

      id = R.id.wrapper_rotate_by_angle;
      FrameLayout wrapperRotateByAngle = (FrameLayout) rootView.findViewById(id);
      if (wrapperRotateByAngle == null) {
        break missingId;
      }

      // Every lookup has passed, so all fields are non-null; the root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new RotateWheelBinding((RelativeLayout) rootView, rotateScrollWheel, textViewRotate,
          wrapperResetRotate, wrapperRotateByAngle);
    }
    // Only a break from the labeled block reaches this point, so id is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
