/*
 * Gives typed access to the views of the comment_fragment_choice layout: a LinearLayout root
 * holding a RecyclerView, two rating TextViews, a ConstraintLayout and one NiuRatingBar and
 * ProgressBar pair for each star level from one to five. Either inflate method builds the view
 * tree and passes it to bind, which looks up each child by id once and keeps it in a final field,
 * so callers read fields instead of calling findViewById. Construction fails straight away, naming
 * the missing view's resource, if any required child is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

public final class CommentChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choiceCommentRecyclerView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout choiceContainer;

  @NonNull
  public final TextView gameRatingRating;

  @NonNull
  public final TextView gameRatingRatingNumber;

  @NonNull
  public final ConstraintLayout gamesItemGameRatingRoot;

  /**
   * Each star level has a NiuRatingBar and a matching ProgressBar field, and bind requires all ten
   * of them to exist.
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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private CommentChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choiceCommentRecyclerView, @NonNull LinearLayout choiceContainer,
      @NonNull TextView gameRatingRating, @NonNull TextView gameRatingRatingNumber,
      @NonNull ConstraintLayout gamesItemGameRatingRoot, @NonNull NiuRatingBar ratingFiveStar,
      @NonNull ProgressBar ratingFiveStarProgress, @NonNull NiuRatingBar ratingFourStar,
      @NonNull ProgressBar ratingFourStarProgress, @NonNull NiuRatingBar ratingOneStar,
      @NonNull ProgressBar ratingOneStarProgress, @NonNull NiuRatingBar ratingThreeStar,
      @NonNull ProgressBar ratingThreeStarProgress, @NonNull NiuRatingBar ratingTwoStar,
      @NonNull ProgressBar ratingTwoStarProgress) {
    this.rootView = rootView;
    this.choiceCommentRecyclerView = choiceCommentRecyclerView;
    this.choiceContainer = choiceContainer;
    this.gameRatingRating = gameRatingRating;
    this.gameRatingRatingNumber = gameRatingRatingNumber;
    this.gamesItemGameRatingRoot = gamesItemGameRatingRoot;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params for the root; the add is done by hand below. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.comment_fragment_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentChoiceBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the error below names
    // exactly the view that was missing.
    int id;
    // Lookups run in the order written, and the first one that returns null leaves the block; ids
    // after it are never checked.
    missingId: {
      id = R.id.choice_comment_recycler_view;
      RecyclerView choiceCommentRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (choiceCommentRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a root of any other type throws ClassCastException
      // here rather than the missing-view error.
      LinearLayout choiceContainer = (LinearLayout) rootView;

      id = R.id.game_rating_rating;
      TextView gameRatingRating = (TextView) rootView.findViewById(id);
      if (gameRatingRating == null) {
        break missingId;
      }

      id = R.id.game_rating_rating_number;
      TextView gameRatingRatingNumber = (TextView) rootView.findViewById(id);
      if (gameRatingRatingNumber == null) {
        break missingId;
      }

      id = R.id.games_item_game_rating_root;
      ConstraintLayout gamesItemGameRatingRoot = (ConstraintLayout) rootView.findViewById(id);
      if (gamesItemGameRatingRoot == null) {
        break missingId;
      }

      id = R.id.rating_five_star;
      NiuRatingBar ratingFiveStar = (NiuRatingBar) rootView.findViewById(id);
      if (ratingFiveStar == null) {
        break missingId;
      }

      id = R.id.rating_five_star_progress;
      ProgressBar ratingFiveStarProgress = (ProgressBar) rootView.findViewById(id);
      if (ratingFiveStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_four_star;
      NiuRatingBar ratingFourStar = (NiuRatingBar) rootView.findViewById(id);
      if (ratingFourStar == null) {
        break missingId;
      }

      id = R.id.rating_four_star_progress;
      ProgressBar ratingFourStarProgress = (ProgressBar) rootView.findViewById(id);
      if (ratingFourStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_one_star;
      NiuRatingBar ratingOneStar = (NiuRatingBar) rootView.findViewById(id);
      if (ratingOneStar == null) {
        break missingId;
      }

      id = R.id.rating_one_star_progress;
      ProgressBar ratingOneStarProgress = (ProgressBar) rootView.findViewById(id);
      if (ratingOneStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_three_star;
      NiuRatingBar ratingThreeStar = (NiuRatingBar) rootView.findViewById(id);
      if (ratingThreeStar == null) {
        break missingId;
      }

      id = R.id.rating_three_star_progress;
      ProgressBar ratingThreeStarProgress = (ProgressBar) rootView.findViewById(id);
      if (ratingThreeStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_two_star;
      NiuRatingBar ratingTwoStar = (NiuRatingBar) rootView.findViewById(id);
      if (ratingTwoStar == null) {
        break missingId;
      }

      id = R.id.rating_two_star_progress;
      ProgressBar ratingTwoStarProgress = (ProgressBar) rootView.findViewById(id);
      if (ratingTwoStarProgress == null) {
        break missingId;
      }

      // Each cast above assumes the layout declares that widget type; a view with a matching id
      // but a different class throws ClassCastException.
      return new CommentChoiceBinding((LinearLayout) rootView, choiceCommentRecyclerView,
          choiceContainer, gameRatingRating, gameRatingRatingNumber, gamesItemGameRatingRoot,
          ratingFiveStar, ratingFiveStarProgress, ratingFourStar, ratingFourStarProgress,
          ratingOneStar, ratingOneStarProgress, ratingThreeStar, ratingThreeStarProgress,
          ratingTwoStar, ratingTwoStarProgress);
    }
    // Reached only through a break: turns the failing id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
