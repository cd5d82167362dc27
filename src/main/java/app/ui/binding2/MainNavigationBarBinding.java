/*
 * Binds the main_navigation_bar layout, a LinearLayout holding an ImageView icon and a TextView
 * label. Both inflate overloads route to bind, which resolves the two children by ID and builds
 * the binding only when both are found. The binding itself just stores the references and returns
 * the root through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

public final class MainNavigationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainNavigationBarIcon;

  @NonNull
  public final TextView mainNavigationBarText;

  private MainNavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainNavigationBarIcon, @NonNull TextView mainNavigationBarText) {
    this.rootView = rootView;
    this.mainNavigationBarIcon = mainNavigationBarIcon;
    this.mainNavigationBarText = mainNavigationBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBarBinding bind(@NonNull View rootView) {
    // When main_navigation_bar_icon is missing, the block exits before the text lookup, so id
    // still holds the icon ID and only that name is reported, even if the text view is missing
    // too.
    int id;
    missingId: {
      id = R.id.main_navigation_bar_icon;
      ImageView mainNavigationBarIcon = rootView.findViewById(id);
      if (mainNavigationBarIcon == null) {
        break missingId;
      }

      id = R.id.main_navigation_bar_text;
      TextView mainNavigationBarText = rootView.findViewById(id);
      if (mainNavigationBarText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new MainNavigationBarBinding((LinearLayout) rootView, mainNavigationBarIcon,
          mainNavigationBarText);
    }
    // getResourceName turns the integer ID into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
