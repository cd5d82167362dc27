/*
 * Binds the game-rating layout: a ConstraintLayout root, two TextViews for rating text and number,
 * and for each star level from one to five a NiuRatingBar paired with a ProgressBar. Both inflate
 * overloads inflate comment_view_holder_game_rating and hand its root to bind. bind resolves every
 * required child by id inside one labeled block; the first null jumps out to a
 * NullPointerException naming that id, otherwise all references land in the public final fields.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

/**
 * The constructor is private, so instances come only from bind, and each field is set once to a
 * view inside the hierarchy that bind received.
 */
public final class CommentGameRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView ratingNumber;

  @NonNull
  public final ConstraintLayout ratingFrame;

  @NonNull
  public final NiuRatingBar fiveStarRating;

  @NonNull
  public final ProgressBar fiveStarProgress;

  @NonNull
  public final NiuRatingBar fourStarRating;

  @NonNull
  public final ProgressBar fourStarProgress;

  @NonNull
  public final NiuRatingBar oneStarRating;

  @NonNull
  public final ProgressBar oneStarProgress;

  @NonNull
  public final NiuRatingBar threeStarRating;

  @NonNull
  public final ProgressBar threeStarProgress;

  @NonNull
  public final NiuRatingBar twoStarRating;

  @NonNull
  public final ProgressBar twoStarProgress;

  private CommentGameRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingText, @NonNull TextView ratingNumber,
      @NonNull ConstraintLayout ratingFrame, @NonNull NiuRatingBar fiveStarRating,
      @NonNull ProgressBar fiveStarProgress, @NonNull NiuRatingBar fourStarRating,
      @NonNull ProgressBar fourStarProgress, @NonNull NiuRatingBar oneStarRating,
      @NonNull ProgressBar oneStarProgress, @NonNull NiuRatingBar threeStarRating,
      @NonNull ProgressBar threeStarProgress, @NonNull NiuRatingBar twoStarRating,
      @NonNull ProgressBar twoStarProgress) {
    this.rootView = rootView;
    this.ratingText = ratingText;
    this.ratingNumber = ratingNumber;
    this.ratingFrame = ratingFrame;
    this.fiveStarRating = fiveStarRating;
    this.fiveStarProgress = fiveStarProgress;
    this.fourStarRating = fourStarRating;
    this.fourStarProgress = fourStarProgress;
    this.oneStarRating = oneStarRating;
    this.oneStarProgress = oneStarProgress;
    this.threeStarRating = threeStarRating;
    this.threeStarProgress = threeStarProgress;
    this.twoStarRating = twoStarRating;
    this.twoStarProgress = twoStarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentGameRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentGameRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; the parent only
    // supplies layout params, and attaching is done by addView afterwards, so true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_view_holder_game_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first absent view is
   * reported. findViewById searches rootView and its descendants, and each result is assigned to
   * its declared widget type, so an id resolving to another class throws ClassCastException
   * instead of reaching the null check.
   */
  @NonNull
  public static CommentGameRatingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.game_rating_rating;
      TextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.game_rating_rating_number;
      TextView ratingNumber = rootView.findViewById(id);
      if (ratingNumber == null) {
        break missingId;
      }

      // The frame is the root rather than a child, so ratingFrame and getRoot() are one object; no
      // id is set for it, and a root that is not a ConstraintLayout fails here.
      ConstraintLayout ratingFrame = (ConstraintLayout) rootView;

      // Star rows are looked up five, four, one, three, two rather than in numeric order; the
      // order decides only which missing id gets reported first.
      id = R.id.rating_five_star;
      NiuRatingBar fiveStarRating = rootView.findViewById(id);
      if (fiveStarRating == null) {
        break missingId;
      }

      id = R.id.rating_five_star_progress;
      ProgressBar fiveStarProgress = rootView.findViewById(id);
      if (fiveStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_four_star;
      NiuRatingBar fourStarRating = rootView.findViewById(id);
      if (fourStarRating == null) {
        break missingId;
      }

      id = R.id.rating_four_star_progress;
      ProgressBar fourStarProgress = rootView.findViewById(id);
      if (fourStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_one_star;
      NiuRatingBar oneStarRating = rootView.findViewById(id);
      if (oneStarRating == null) {
        break missingId;
      }

      id = R.id.rating_one_star_progress;
      ProgressBar oneStarProgress = rootView.findViewById(id);
      if (oneStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_three_star;
      NiuRatingBar threeStarRating = rootView.findViewById(id);
      if (threeStarRating == null) {
        break missingId;
      }

      id = R.id.rating_three_star_progress;
      ProgressBar threeStarProgress = rootView.findViewById(id);
      if (threeStarProgress == null) {
        break missingId;
      }

      id = R.id.rating_two_star;
      NiuRatingBar twoStarRating = rootView.findViewById(id);
      if (twoStarRating == null) {
        break missingId;
      }

      id = R.id.rating_two_star_progress;
      ProgressBar twoStarProgress = rootView.findViewById(id);
      if (twoStarProgress == null) {
        break missingId;
      }

      return new CommentGameRatingBinding((ConstraintLayout) rootView, ratingText, ratingNumber,
          ratingFrame, fiveStarRating, fiveStarProgress, fourStarRating, fourStarProgress,
          oneStarRating, oneStarProgress, threeStarRating, threeStarProgress, twoStarRating,
          twoStarProgress);
    }
    // Reached only via break, with id still holding the last id tried. For example, if
    // rating_four_star is absent, the text, number and five-star lookups succeed, id stays
    // R.id.rating_four_star, and the message ends with its full resource name in
    // package:id/rating_four_star form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
