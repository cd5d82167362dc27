/*
 * Binds the views of the dialog_permission_description layout: the root ConstraintLayout, the
 * bottom button and line, the content list and the title. The inflate methods inflate that layout
 * and attach it to the parent only when asked. They then pass the root to bind, which looks up
 * each view by id and fails if any is absent.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.permission.R;

public final class PermissionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final TextView titleText;

  private PermissionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomButton, @NonNull View bottomLine, @NonNull ListView contentList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.bottomLine = bottomLine;
    this.contentList = contentList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // that view for the error message.
    missingId: {
      id = R.id.permission_bottom_button;
      TextView bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.permission_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.permission_content_list;
      ListView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws.
      return new PermissionDescriptionBinding((ConstraintLayout) rootView, bottomButton, bottomLine,
          contentList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any one of the four ids fails here with that id's resource name, rather
    // than yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
