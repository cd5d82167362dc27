/*
 * Wraps the views of the games_fragment_all_categories layout in one object, so callers reach its
 * label views, titles and the reset and define buttons through typed fields. The static inflate
 * methods build the view tree and pass its root to bind. bind looks up every child by id and stops
 * at the first one not found, throwing; if all are found, it hands them to the private
 * constructor. The root must be a ConstraintLayout, and contentLayout holds that same root object,
 * so the two fields name one view.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.LabelsView;

public final class AllCategoriesBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allTagRoot;

  @NonNull
  public final TextView allTagTitle;

  @NonNull
  public final LabelsView classificationLabels;

  @NonNull
  public final Button defineButton;

  @NonNull
  public final TextView hotTagTitle;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final LinearLayout allCategoriesRoot;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LabelsView tagLabels;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView classificationTitle;

  private AllCategoriesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allTagRoot, @NonNull TextView allTagTitle,
      @NonNull LabelsView classificationLabels, @NonNull Button defineButton,
      @NonNull TextView hotTagTitle, @NonNull Button resetButton,
      @NonNull LinearLayout allCategoriesRoot, @NonNull ConstraintLayout contentLayout,
      @NonNull LabelsView tagLabels, @NonNull TextView tagTitle,
      @NonNull TextView classificationTitle) {
    this.rootView = rootView;
    this.allTagRoot = allTagRoot;
    this.allTagTitle = allTagTitle;
    this.classificationLabels = classificationLabels;
    this.defineButton = defineButton;
    this.hotTagTitle = hotTagTitle;
    this.resetButton = resetButton;
    this.allCategoriesRoot = allCategoriesRoot;
    this.contentLayout = contentLayout;
    this.tagLabels = tagLabels;
    this.tagTitle = tagTitle;
    this.classificationTitle = classificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCategoriesBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoriesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root rather than the parent,
    // which is what bind must receive; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.games_fragment_all_categories, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoriesBinding2 bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. For example, if the reset button is absent, the five lookups before it succeed and
    // id is left at all_categories_reset_button.
    missingId: {
      id = R.id.all_categories_all_tag_root;
      LinearLayout allTagRoot = rootView.findViewById(id);
      if (allTagRoot == null) {
        break missingId;
      }

      id = R.id.all_categories_all_tag_title;
      TextView allTagTitle = rootView.findViewById(id);
      if (allTagTitle == null) {
        break missingId;
      }

      id = R.id.all_categories_classification_labels;
      LabelsView classificationLabels = rootView.findViewById(id);
      if (classificationLabels == null) {
        break missingId;
      }

      id = R.id.all_categories_define_button;
      Button defineButton = rootView.findViewById(id);
      if (defineButton == null) {
        break missingId;
      }

      id = R.id.all_categories_hot_tag_title;
      TextView hotTagTitle = rootView.findViewById(id);
      if (hotTagTitle == null) {
        break missingId;
      }

      id = R.id.all_categories_reset_button;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.all_categories_root;
      LinearLayout allCategoriesRoot = rootView.findViewById(id);
      if (allCategoriesRoot == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it can never be reported missing; a root that
      // is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.all_categories_tag_labels;
      LabelsView tagLabels = rootView.findViewById(id);
      if (tagLabels == null) {
        break missingId;
      }

      id = R.id.all_categories_tag_title;
      TextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.game_library_classification_title;
      TextView classificationTitle = rootView.findViewById(id);
      if (classificationTitle == null) {
        break missingId;
      }

      return new AllCategoriesBinding2((ConstraintLayout) rootView, allTagRoot, allTagTitle,
          classificationLabels, defineButton, hotTagTitle, resetButton, allCategoriesRoot,
          contentLayout, tagLabels, tagTitle, classificationTitle);
    }
    // Reached only through a break; the id of the view that was not found becomes its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
