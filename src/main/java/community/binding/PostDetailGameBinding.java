/*
 * Binds the community_view_holder_post_detail_game layout: a LinearLayout root with an ImageView
 * appIcon and a TextView appName. inflate funnels into bind. bind finds app_icon and then
 * app_name, builds the object only when both exist, and otherwise throws naming the missing id.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class PostDetailGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private PostDetailGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself, so the cast in bind applies to it
    // rather than to the parent.
    View root = inflater.inflate(R.layout.community_view_holder_post_detail_game, parent, false);
    // Needs a non-null parent when true; the one-argument overload never sets it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailGameBinding bind(@NonNull View rootView) {
    int id;
    // If app_icon is missing, the block exits with id = R.id.app_icon and app_name is never
    // checked.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed; a root of any other class throws
      // ClassCastException here.
      return new PostDetailGameBinding((LinearLayout) rootView, appIcon, appName);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
