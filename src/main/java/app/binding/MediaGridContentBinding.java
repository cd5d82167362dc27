/*
 * Binds a merge-style grid cell layout inflated into a caller-given parent, exposing a check view,
 * a GIF marker image, a thumbnail and a duration text. inflate adds the layout's children to
 * parent and then binds parent, so the binding's root is that parent. bind fetches the four
 * children in fixed order and throws on the first ID it fails to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrafen.R;
import com.ralrafen.widget.CheckView;

public final class MediaGridContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoDuration;

  private MediaGridContentBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gifImage, @NonNull ImageView thumbnail, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gifImage = gifImage;
    this.thumbnail = thumbnail;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the children are attached to it and it becomes the root; a null
    // parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_media_grid_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_view;
      CheckView checkView = (CheckView) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // Once check_view is found, id moves on, so a failure from here on names this or a later ID.
      id = R.id.gif;
      ImageView gifImage = (ImageView) rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      return new MediaGridContentBinding(rootView, checkView, gifImage, thumbnail, videoDuration);
    }
    // Reached only through a break, so id names the lookup that failed; getResourceName gives the
    // full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
