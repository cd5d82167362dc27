/*
 * Binds a list-item layout rooted in a RelativeLayout to its three child views: two images and a
 * text view. The inflate overloads inflate the layout, optionally add it to parent, then pass the
 * root to bind. bind looks each child up in turn and either returns a binding holding all three or
 * throws naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;

public final class EditListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvGif;

  private EditListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDot,
      @NonNull ImageView ivPhoto, @NonNull TextView tvGif) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivPhoto = ivPhoto;
    this.tvGif = tvGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets parent's layout params without being added; adding
    // happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ucrop_picture_gf_adapter_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_dot, iv_photo, tv_gif; if both iv_photo and tv_gif were missing,
    // id ends as iv_photo and only that one is reported.
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = (ImageView) rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_gif;
      TextView tvGif = (TextView) rootView.findViewById(id);
      if (tvGif == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new EditListItemBinding((RelativeLayout) rootView, ivDot, ivPhoto, tvGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
