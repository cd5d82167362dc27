/*
 * Holds typed references to the views of the post-creation screen: a title input with its count
 * label, a mixed content editor, an image picker list, the add-game, add-link, add-topic and
 * add-user controls, and divider views. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up every view by id in a fixed order and throws on the first one it
 * cannot find. All fields are final, so a binding always points at the view tree it was bound to,
 * and a new tree needs a new binding.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.MixedEditText;

public final class ActivityCreateBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addGame;

  @NonNull
  public final ImageView addLink;

  @NonNull
  public final TextView addTopic;

  @NonNull
  public final ImageView addUser;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final MixedEditText contentEditInput;

  @NonNull
  public final View editInputBottomLine;

  @NonNull
  public final View editInputTopLine;

  @NonNull
  public final RecyclerView imageViewSelect;

  @NonNull
  public final EditText titleEditInput;

  @NonNull
  public final TextView titleEditInputInputCount;

  private ActivityCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addGame,
      @NonNull ImageView addLink, @NonNull TextView addTopic, @NonNull ImageView addUser,
      @NonNull View bottomLine, @NonNull MixedEditText contentEditInput,
      @NonNull View editInputBottomLine, @NonNull View editInputTopLine,
      @NonNull RecyclerView imageViewSelect, @NonNull EditText titleEditInput,
      @NonNull TextView titleEditInputInputCount) {
    this.rootView = rootView;
    this.addGame = addGame;
    this.addLink = addLink;
    this.addTopic = addTopic;
    this.addUser = addUser;
    this.bottomLine = bottomLine;
    this.contentEditInput = contentEditInput;
    this.editInputBottomLine = editInputBottomLine;
    this.editInputTopLine = editInputTopLine;
    this.imageViewSelect = imageViewSelect;
    this.titleEditInput = titleEditInput;
    this.titleEditInputInputCount = titleEditInputInputCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.community_activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block reports the first missing view in lookup order; if add_game is found
    // but add_link is not, the message names add_link and later ids are never searched.
    missingId: {
      id = R.id.add_game;
      ImageView addGame = rootView.findViewById(id);
      if (addGame == null) {
        break missingId;
      }

      id = R.id.add_link;
      ImageView addLink = rootView.findViewById(id);
      if (addLink == null) {
        break missingId;
      }

      id = R.id.add_topic;
      TextView addTopic = rootView.findViewById(id);
      if (addTopic == null) {
        break missingId;
      }

      id = R.id.add_user;
      ImageView addUser = rootView.findViewById(id);
      if (addUser == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_edit_input;
      MixedEditText contentEditInput = rootView.findViewById(id);
      if (contentEditInput == null) {
        break missingId;
      }

      id = R.id.edit_input_bottom_line;
      View editInputBottomLine = rootView.findViewById(id);
      if (editInputBottomLine == null) {
        break missingId;
      }

      id = R.id.edit_input_top_line;
      View editInputTopLine = rootView.findViewById(id);
      if (editInputTopLine == null) {
        break missingId;
      }

      id = R.id.image_view_select;
      RecyclerView imageViewSelect = rootView.findViewById(id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.title_edit_input;
      EditText titleEditInput = rootView.findViewById(id);
      if (titleEditInput == null) {
        break missingId;
      }

      id = R.id.title_edit_input_input_count;
      TextView titleEditInputInputCount = rootView.findViewById(id);
      if (titleEditInputInputCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCreateBinding((ConstraintLayout) rootView, addGame, addLink, addTopic,
          addUser, bottomLine, contentEditInput, editInputBottomLine, editInputTopLine,
          imageViewSelect, titleEditInput, titleEditInputInputCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
