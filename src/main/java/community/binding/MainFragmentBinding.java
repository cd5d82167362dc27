/*
 * Binds the community_fragment_main layout with a ConstraintLayout root. It holds two TextViews
 * (attention, recommend), a FrameLayout named communityFragment, a search ImageView and two views
 * typed only as View (customStatusBarColor, titleRoot). The inflate overloads feed the root to
 * bind. bind looks the six children up in order and throws on the first absent one, so a
 * successful instance always has all six fields non-null.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final FrameLayout communityFragment;

  @NonNull
  public final View customStatusBarColor;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final View titleRoot;

  private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attention,
      @NonNull FrameLayout communityFragment, @NonNull View customStatusBarColor,
      @NonNull TextView recommend, @NonNull ImageView searchButton, @NonNull View titleRoot) {
    this.rootView = rootView;
    this.attention = attention;
    this.communityFragment = communityFragment;
    this.customStatusBarColor = customStatusBarColor;
    this.recommend = recommend;
    this.searchButton = searchButton;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachToRoot is false; attachment, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.community_fragment_main, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers asking for
    // attachment must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to that view's resource id; no later view is
    // looked up after a miss.
    missingId: {
      id = R.id.attention;
      TextView attention = rootView.findViewById(id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.community_fragment;
      FrameLayout communityFragment = rootView.findViewById(id);
      if (communityFragment == null) {
        break missingId;
      }

      id = R.id.custom_status_bar_color;
      // Typed as plain View, so any widget class with this id satisfies the lookup and only a
      // missing id fails; the same holds for title_root.
      View customStatusBarColor = rootView.findViewById(id);
      if (customStatusBarColor == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.title_root;
      View titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all six children have been found under
      // rootView.
      return new MainFragmentBinding((ConstraintLayout) rootView, attention, communityFragment,
          customStatusBarColor, recommend, searchButton, titleRoot);
    }
    // The resource name is resolved only on failure, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
