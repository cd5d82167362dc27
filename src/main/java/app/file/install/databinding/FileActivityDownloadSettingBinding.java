/*
 * Wraps the inflated settings layout so callers reach its switch and three text views as fields.
 * Both inflate methods go through bind, which looks each view up by id in a fixed order and throws
 * on the first one absent, so a binding object only exists with every field set.
 */
package app.file.install.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

/**
 * Binds the download settings screen: the auto-delete switch, the cache size with its clear
 * button, and the download path. All four views must exist.
 */
public final class FileActivityDownloadSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoDeleteSwitch;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final TextView clearCacheButton;

  @NonNull
  public final TextView downloadPathValue;

  private FileActivityDownloadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoDeleteSwitch, @NonNull TextView cacheSize,
      @NonNull TextView clearCacheButton, @NonNull TextView downloadPathValue) {
    this.rootView = rootView;
    this.autoDeleteSwitch = autoDeleteSwitch;
    this.cacheSize = cacheSize;
    this.clearCacheButton = clearCacheButton;
    this.downloadPathValue = downloadPathValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand below, so the root still takes
    // its layout params from parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.file_activity_download_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityDownloadSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was after, and
    // the code after the block turns that id into the resource name for the exception.
    missingId: {
      id = R.id.auto_delete_switch;
      SwitchCompat autoDeleteSwitch = rootView.findViewById(id);
      if (autoDeleteSwitch == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache_button;
      TextView clearCacheButton = rootView.findViewById(id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.download_path_value;
      TextView downloadPathValue = rootView.findViewById(id);
      if (downloadPathValue == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so bind throws a ClassCastException if handed any
      // other kind of root.
      return new FileActivityDownloadSettingBinding((LinearLayout) rootView, autoDeleteSwitch,
          cacheSize, clearCacheButton, downloadPathValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
