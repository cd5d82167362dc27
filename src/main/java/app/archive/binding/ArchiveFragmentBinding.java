/*
 * Holds typed references to the views of the archive_fragment_archive_detail layout, whose root
 * must be a NestedScrollView. Both inflate methods end in bind, which looks up the two required
 * child ids in order and throws a NullPointerException naming the first one that is missing.
 * Otherwise bind builds the binding with the root stored twice, as rootView and as scrollView.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

public final class ArchiveFragmentBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final RecyclerView fragmentDetailRecyclerView;

  /**
   * The same object as rootView, not a child looked up by id.
   */
  @NonNull public final NestedScrollView scrollView;

  @NonNull public final FrameLayout gameDetailFragmentAd;

  private ArchiveFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull RecyclerView fragmentDetailRecyclerView,
      @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout gameDetailFragmentAd) {
    this.rootView = rootView;
    this.fragmentDetailRecyclerView = fragmentDetailRecyclerView;
    this.scrollView = scrollView;
    this.gameDetailFragmentAd = gameDetailFragmentAd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root. The root is added to
    // parent afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.archive_fragment_archive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.fragment_detail_recycler_view;
      RecyclerView fragmentDetailRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fragmentDetailRecyclerView == null) {
        break missingId;
      }

      // No lookup here, because the root is the scroll view. A root of another type throws
      // ClassCastException at this cast, after the recycler view has already been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.game_detail_fragment_ad;
      FrameLayout gameDetailFragmentAd = (FrameLayout) rootView.findViewById(id);
      if (gameDetailFragmentAd == null) {
        break missingId;
      }

      return new ArchiveFragmentBinding(
          (NestedScrollView) rootView, fragmentDetailRecyclerView, scrollView, gameDetailFragmentAd);
    }
    // Reached only after a break, with id still holding the id whose lookup returned null. For
    // example, when only the recycler view is found, the message names the ad container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
