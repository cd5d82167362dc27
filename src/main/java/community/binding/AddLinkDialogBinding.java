/*
 * Inflates the community_dialog_add_link layout and keeps typed references to its FrameLayout root
 * and five child views: an EditText, a plain divider View and three TextViews. Both inflate
 * overloads end in bind. bind resolves each child by resource id in a fixed order and builds the
 * object only when all five are found. Otherwise it throws, naming the first id it could not find.
 * The fields are final and set once in the private constructor, so an instance never changes after
 * bind returns.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class AddLinkDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText addLinkEditText;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView dialogBottomLeft;

  @NonNull
  public final TextView dialogBottomRight;

  @NonNull
  public final TextView dialogTitle;

  private AddLinkDialogBinding(@NonNull FrameLayout rootView, @NonNull EditText addLinkEditText,
      @NonNull View bottomLine, @NonNull TextView dialogBottomLeft,
      @NonNull TextView dialogBottomRight, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.addLinkEditText = addLinkEditText;
    this.bottomLine = bottomLine;
    this.dialogBottomLeft = dialogBottomLeft;
    this.dialogBottomRight = dialogBottomRight;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and it is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.community_dialog_add_link, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLinkDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing resource
    // id, and every later lookup is skipped.
    missingId: {
      id = R.id.add_link_edit_text;
      EditText addLinkEditText = rootView.findViewById(id);
      if (addLinkEditText == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_left;
      TextView dialogBottomLeft = rootView.findViewById(id);
      if (dialogBottomLeft == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_right;
      TextView dialogBottomRight = rootView.findViewById(id);
      if (dialogBottomRight == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here.
      return new AddLinkDialogBinding((FrameLayout) rootView, addLinkEditText, bottomLine,
          dialogBottomLeft, dialogBottomRight, dialogTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
