/*
 * Binds the game detail fragment layout: a NestedScrollView root containing two FrameLayouts and a
 * RecyclerView. bind looks up the choice comment container, the recycler view and the ad
 * container, in that order. scrollView is not looked up by id; it is the root cast to
 * NestedScrollView, so scrollView and getRoot() return the same object.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout fragmentDetailChoiceComment;

  @NonNull
  public final RecyclerView fragmentDetailRecyclerView;

  /**
   * Same object as rootView and getRoot(). It is assigned from the root in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout gameDetailFragmentAd;

  private GameDetailFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fragmentDetailChoiceComment,
      @NonNull RecyclerView fragmentDetailRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout gameDetailFragmentAd) {
    this.rootView = rootView;
    this.fragmentDetailChoiceComment = fragmentDetailChoiceComment;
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
  public static GameDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params. Attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.games_fragment_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A null lookup breaks out with id still holding that lookup's id. If the comment container
    // and the ad container are both missing, only fragment_detail_choice_comment is reported,
    // because it is checked first.
    missingId: {
      id = R.id.fragment_detail_choice_comment;
      FrameLayout fragmentDetailChoiceComment = (FrameLayout) rootView.findViewById(id);
      if (fragmentDetailChoiceComment == null) {
        break missingId;
      }

      id = R.id.fragment_detail_recycler_view;
      RecyclerView fragmentDetailRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fragmentDetailRecyclerView == null) {
        break missingId;
      }

      // Needs no null check because rootView is the value. A root of another type fails here with
      // ClassCastException before the ad container lookup runs.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.game_detail_fragment_ad;
      FrameLayout gameDetailFragmentAd = (FrameLayout) rootView.findViewById(id);
      if (gameDetailFragmentAd == null) {
        break missingId;
      }

      return new GameDetailFragmentBinding((NestedScrollView) rootView,
          fragmentDetailChoiceComment, fragmentDetailRecyclerView, scrollView, gameDetailFragmentAd);
    }
    // The message carries the full resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
