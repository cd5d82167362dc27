/*
 * Binds the item_album_folder row: a ConstraintLayout root with a cover ImageView, a
 * CheckRadioView and a name TextView. The inflate overloads parse the row and call bind, which
 * resolves iv_bucket_cover, rb_selected and tv_bucket_name in that order. The first id not found
 * is turned into its resource name and thrown in a NullPointerException, so a finished binding has
 * all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.widget.CheckRadioView;

public final class ItemAlbumFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bucketCover;

  @NonNull
  public final CheckRadioView selectedRadio;

  @NonNull
  public final TextView bucketName;

  private ItemAlbumFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bucketCover, @NonNull CheckRadioView selectedRadio,
      @NonNull TextView bucketName) {
    this.rootView = rootView;
    this.bucketCover = bucketCover;
    this.selectedRadio = selectedRadio;
    this.bucketName = bucketName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the row layout params fitted to that container without attaching
    // it; attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFolderBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.iv_bucket_cover;
      ImageView bucketCover = rootView.findViewById(id);
      if (bucketCover == null) {
        break missingId;
      }

      // Field and id names differ here and in the neighbouring lookups, for example rb_selected
      // and selectedRadio; renaming a layout id means updating the constant used in the lookup.
      id = R.id.rb_selected;
      CheckRadioView selectedRadio = rootView.findViewById(id);
      if (selectedRadio == null) {
        break missingId;
      }

      id = R.id.tv_bucket_name;
      TextView bucketName = rootView.findViewById(id);
      if (bucketName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new ItemAlbumFolderBinding((ConstraintLayout) rootView, bucketCover, selectedRadio,
          bucketName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
