/*
 * Collects the views of the fragment_search_label layout under a NestedScrollView root: three
 * LabelsView groups from cn.syrania.widget, four title or more TextViews and one clear ImageView.
 * Each inflate overload ends in bind, which looks up all eight children by ID in a fixed order and
 * stops at the first one that is absent. A binding therefore exists only when the layout has every
 * child, and each field is then fixed for the life of the object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;
import cn.syrania.widget.LabelsView;

public final class FragmentSearchLabelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView historySearchClear;

  @NonNull
  public final LabelsView historySearchLabels;

  @NonNull
  public final TextView historySearchTitle;

  @NonNull
  public final LabelsView hotLabelLabels;

  @NonNull
  public final TextView hotLabelMore;

  @NonNull
  public final TextView hotLabelTitle;

  @NonNull
  public final LabelsView hotSearchLabels;

  @NonNull
  public final TextView hotSearchTitle;

  private FragmentSearchLabelBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView historySearchClear, @NonNull LabelsView historySearchLabels,
      @NonNull TextView historySearchTitle, @NonNull LabelsView hotLabelLabels,
      @NonNull TextView hotLabelMore, @NonNull TextView hotLabelTitle,
      @NonNull LabelsView hotSearchLabels, @NonNull TextView hotSearchTitle) {
    this.rootView = rootView;
    this.historySearchClear = historySearchClear;
    this.historySearchLabels = historySearchLabels;
    this.historySearchTitle = historySearchTitle;
    this.hotLabelLabels = hotLabelLabels;
    this.hotLabelMore = hotLabelMore;
    this.hotLabelTitle = hotLabelTitle;
    this.hotSearchLabels = hotSearchLabels;
    this.hotSearchTitle = hotSearchTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent shape the root's
    // layout params while leaving the attach step to addView.
    View root = inflater.inflate(R.layout.fragment_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLabelBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID that came back
    // null. With hot_label_more missing, the first four lookups pass, the break leaves id at
    // hot_label_more, and the exception names it.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing only the first one in this
      // sequence is reported.
      id = R.id.history_search_clear;
      ImageView historySearchClear = rootView.findViewById(id);
      if (historySearchClear == null) {
        break missingId;
      }

      id = R.id.history_search_labels;
      LabelsView historySearchLabels = rootView.findViewById(id);
      if (historySearchLabels == null) {
        break missingId;
      }

      id = R.id.history_search_title;
      TextView historySearchTitle = rootView.findViewById(id);
      if (historySearchTitle == null) {
        break missingId;
      }

      id = R.id.hot_label_labels;
      LabelsView hotLabelLabels = rootView.findViewById(id);
      if (hotLabelLabels == null) {
        break missingId;
      }

      id = R.id.hot_label_more;
      TextView hotLabelMore = rootView.findViewById(id);
      if (hotLabelMore == null) {
        break missingId;
      }

      id = R.id.hot_label_title;
      TextView hotLabelTitle = rootView.findViewById(id);
      if (hotLabelTitle == null) {
        break missingId;
      }

      id = R.id.hot_search_lables;
      LabelsView hotSearchLabels = rootView.findViewById(id);
      if (hotSearchLabels == null) {
        break missingId;
      }

      id = R.id.hot_search_title;
      TextView hotSearchTitle = rootView.findViewById(id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; otherwise ClassCastException
      // is thrown, and only after all eight lookups have succeeded.
      return new FragmentSearchLabelBinding((NestedScrollView) rootView, historySearchClear,
          historySearchLabels, historySearchTitle, hotLabelLabels, hotLabelMore, hotLabelTitle,
          hotSearchLabels, hotSearchTitle);
    }
    // Resolves the numeric ID to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
