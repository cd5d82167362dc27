/*
 * Binds the dialog_fan_progress layout: a LinearLayout root holding a FanProgressView and a
 * TextView for progress. inflate builds the view tree and hands it to bind. bind looks up both
 * children by id and constructs the binding only when both exist, so the public fields are never
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;
import cn.syrania.widget.FanProgressView;

public final class FanProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FanProgressView loadingView;

  @NonNull
  public final TextView progressText;

  private FanProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FanProgressView loadingView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // from that parent. Whether to attach is left to the check below.
    View root = inflater.inflate(R.layout.dialog_fan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The two lookups run in order, so a missing progress_loading is reported and progress_text is
    // never searched.
    missingId: {
      id = R.id.progress_loading;
      FanProgressView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The children may sit at any depth under the root, but the root itself must be a
      // LinearLayout or this cast throws ClassCastException.
      return new FanProgressDialogBinding((LinearLayout) rootView, loadingView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
