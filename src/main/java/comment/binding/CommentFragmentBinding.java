/*
 * Holds typed references to the views of the comment_fragment_comment layout: a NestedScrollView
 * root, text views for hottest, newest and the rating figures, a comment RecyclerView, several
 * container views, and five star rows that each pair a NiuRatingBar with a ProgressBar. Callers
 * get an instance from one of the inflate overloads, which build the layout and pass it to bind,
 * or by calling bind on a view that is already inflated. bind looks up twenty child views by ID in
 * a fixed order and stops at the first one that is absent. An instance therefore exists only once
 * every final field has been found.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class CommentFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete
   * NestedScrollView type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView commentHottest;

  @NonNull
  public final TextView commentNewest;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final View commentRecyclerViewBottom;

  @NonNull
  public final View commentRecyclerViewBottom16;

  @NonNull
  public final LinearLayout commentRoot;

  @NonNull
  public final TextView gameRatingRating;

  @NonNull
  public final TextView gameRatingRatingNumber;

  @NonNull
  public final ConstraintLayout gamesItemGameRatingRoot;

  @NonNull
  public final LinearLayout playerEvaluationRoot;

  /**
   * Each star level has a NiuRatingBar field and a ProgressBar field, found under paired IDs such
   * as rating_five_star and rating_five_star_progress.
   */
  @NonNull
  public final NiuRatingBar ratingFiveStar;

  @NonNull
  public final ProgressBar ratingFiveStarProgress;

  @NonNull
  public final NiuRatingBar ratingFourStar;

  @NonNull
  public final ProgressBar ratingFourStarProgress;

  @NonNull
  public final NiuRatingBar ratingOneStar;

  @NonNull
  public final ProgressBar ratingOneStarProgress;

  @NonNull
  public final NiuRatingBar ratingThreeStar;

  @NonNull
  public final ProgressBar ratingThreeStarProgress;

  @NonNull
  public final NiuRatingBar ratingTwoStar;

  @NonNull
  public final ProgressBar ratingTwoStarProgress;

  /**
   * Private so that bind is the only caller, and bind passes only views it has already found; the
   * constructor stores the references and checks nothing itself.
   */
  private CommentFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView commentHottest, @NonNull TextView commentNewest,
      @NonNull RecyclerView commentRecyclerView, @NonNull View commentRecyclerViewBottom,
      @NonNull View commentRecyclerViewBottom16, @NonNull LinearLayout commentRoot,
      @NonNull TextView gameRatingRating, @NonNull TextView gameRatingRatingNumber,
      @NonNull ConstraintLayout gamesItemGameRatingRoot,
      @NonNull LinearLayout playerEvaluationRoot, @NonNull NiuRatingBar ratingFiveStar,
      @NonNull ProgressBar ratingFiveStarProgress, @NonNull NiuRatingBar ratingFourStar,
      @NonNull ProgressBar ratingFourStarProgress, @NonNull NiuRatingBar ratingOneStar,
      @NonNull ProgressBar ratingOneStarProgress, @NonNull NiuRatingBar ratingThreeStar,
      @NonNull ProgressBar ratingThreeStarProgress, @NonNull NiuRatingBar ratingTwoStar,
      @NonNull ProgressBar ratingTwoStarProgress) {
    this.rootView = rootView;
    this.commentHottest = commentHottest;
    this.commentNewest = commentNewest;
    this.commentRecyclerView = commentRecyclerView;
    this.commentRecyclerViewBottom = commentRecyclerViewBottom;
    this.commentRecyclerViewBottom16 = commentRecyclerViewBottom16;
    this.commentRoot = commentRoot;
    this.gameRatingRating = gameRatingRating;
    this.gameRatingRatingNumber = gameRatingRatingNumber;
    this.gamesItemGameRatingRoot = gamesItemGameRatingRoot;
    this.playerEvaluationRoot = playerEvaluationRoot;
    this.ratingFiveStar = ratingFiveStar;
    this.ratingFiveStarProgress = ratingFiveStarProgress;
    this.ratingFourStar = ratingFourStar;
    this.ratingFourStarProgress = ratingFourStarProgress;
    this.ratingOneStar = ratingOneStar;
    this.ratingOneStarProgress = ratingOneStarProgress;
    this.ratingThreeStar = ratingThreeStar;
    this.ratingThreeStarProgress = ratingThreeStarProgress;
    this.ratingTwoStar = ratingTwoStar;
    this.ratingTwoStarProgress = ratingTwoStarProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot turn the root's XML layout attributes into layout
   * params, and nothing is attached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that layout params suited to that container are generated, but
    // attachToRoot is always false so that inflate returns the layout root itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.comment_fragment_comment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on the layout root or any view whose subtree holds all twenty IDs, since findViewById
   * also matches the view it is called on; the root must still be a NestedScrollView for the final
   * cast to succeed.
   */
  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out to the error path
    // with id still holding the ID just tried, and the only normal exit is the return at its end.
    missingId: {
      // id is assigned before each lookup rather than passed inline, so the code after the block
      // can tell which lookup failed.
      id = R.id.comment_hottest;
      TextView commentHottest = rootView.findViewById(id);
      if (commentHottest == null) {
        break missingId;
      }

      id = R.id.comment_newest;
      TextView commentNewest = rootView.findViewById(id);
      if (commentNewest == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view_bottom;
      View commentRecyclerViewBottom = rootView.findViewById(id);
      if (commentRecyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view_bottom_16;
      View commentRecyclerViewBottom16 = rootView.findViewById(id);
      if (commentRecyclerViewBottom16 == null) {
        break missingId;
      }

      id = R.id.comment_root;
      LinearLayout commentRoot = rootView.findViewById(id);
      if (commentRoot == null) {
        break missingId;
      }

      id = R.id.game_rating_rating;
      TextView gameRatingRating = rootView.findViewById(id);
      if (gameRatingRating == null) {
        break missingId;
      }

      id = R.id.game_rating_rating_number;
      TextView gameRatingRatingNumber = rootView.findViewById(id);
      if (gameRatingRatingNumber == null) {
        break missingId;
      }

      id = R.id.games_item_game_rating_root;
      ConstraintLayout gamesItemGameRatingRoot = rootView.findViewById(id);
      if (gamesItemGameRatingRoot == null) {
        break missingId;
      }

      id = R.id.player_evaluation_root;
      LinearLayout playerEvaluationRoot = rootView.findViewById(id);
      if (playerEvaluationRoot == null) {
        break missingId;
      }

      // The star rows are looked up in the alphabetical order of their ID names (five, four, one,
      // three, two), not by star value, so when several are absent the one reported is the first
      // in that order.
      id = R.id.rating_five_star;
      NiuRatingBar ratingFiveStar = rootView.findViewById(id);
      if (ratingFiveStar == null) {
        break missingId;
      }

      id = R.id.rating_five_star_progress;
      ProgressBar ratingFiveStarProgress = rootView.findViewById(id);
      if (ratingFiveStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_four_star;
      NiuRatingBar ratingFourStar = rootView.findViewById(id);
      if (ratingFourStar == null) {
        break missingId;
      }

      id = R.id.rating_four_star_progress;
      ProgressBar ratingFourStarProgress = rootView.findViewById(id);
      if (ratingFourStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_one_star;
      NiuRatingBar ratingOneStar = rootView.findViewById(id);
      if (ratingOneStar == null) {
        break missingId;
      }

      id = R.id.rating_one_star_progress;
      ProgressBar ratingOneStarProgress = rootView.findViewById(id);
      if (ratingOneStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_three_star;
      NiuRatingBar ratingThreeStar = rootView.findViewById(id);
      if (ratingThreeStar == null) {
        break missingId;
      }

      id = R.id.rating_three_star_progress;
      ProgressBar ratingThreeStarProgress = rootView.findViewById(id);
      if (ratingThreeStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_two_star;
      NiuRatingBar ratingTwoStar = rootView.findViewById(id);
      if (ratingTwoStar == null) {
        break missingId;
      }

      id = R.id.rating_two_star_progress;
      ProgressBar ratingTwoStarProgress = rootView.findViewById(id);
      if (ratingTwoStarProgress == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is cast only here, so a missing
      // child is reported before a wrong root type, which then raises ClassCastException.
      return new CommentFragmentBinding((NestedScrollView) rootView, commentHottest, commentNewest,
          commentRecyclerView, commentRecyclerViewBottom, commentRecyclerViewBottom16, commentRoot,
          gameRatingRating, gameRatingRatingNumber, gamesItemGameRatingRoot, playerEvaluationRoot,
          ratingFiveStar, ratingFiveStarProgress, ratingFourStar, ratingFourStarProgress,
          ratingOneStar, ratingOneStarProgress, ratingThreeStar, ratingThreeStarProgress,
          ratingTwoStar, ratingTwoStarProgress);
    }
    // Turns the numeric ID into its full package:type/entry resource name; for example, with
    // comment_newest absent, id still holds R.id.comment_newest and the message ends with a name
    // ending in id/comment_newest.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so a caller that wants to recover
    // has to catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
