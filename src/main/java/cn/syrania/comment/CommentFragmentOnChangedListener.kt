package cn.syrania.comment

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.syrania.service.response.AppSubjectPageStatistics
import comment.binding.CommentFragmentBinding

/**
 * Stand-in for the observer that fills the comment tab's rating block from the subject's
 * statistics (missing from the first commit).
 */
class CommentFragmentOnChangedListener(private val binding: CommentFragmentBinding) :
    Observer<AppSubjectPageStatistics> {
    override fun onChanged(statistics: AppSubjectPageStatistics?) {
        statistics ?: return
        showSubjectStatistics(
            statistics, binding.gameRatingRating, binding.gameRatingRatingNumber,
            binding.ratingFiveStarProgress, binding.ratingFourStarProgress, binding.ratingThreeStarProgress,
            binding.ratingTwoStarProgress, binding.ratingOneStarProgress
        )
    }
}

/**
 * The rating block: the score out of 10 (the API's score is 0..100), the number of ratings and,
 * for five down to one star, each star's share of the ratings in percent.
 */
internal fun showSubjectStatistics(
    statistics: AppSubjectPageStatistics,
    rating: TextView,
    ratingNumber: TextView,
    fiveStar: ProgressBar,
    fourStar: ProgressBar,
    threeStar: ProgressBar,
    twoStar: ProgressBar,
    oneStar: ProgressBar
) {
    rating.text = String.format("%.1f", statistics.score / 10f)
    ratingNumber.text = "${statistics.commentCount}人评价"
    val total = statistics.commentCount
    fun share(count: Int) = if (total > 0) count * 100 / total else 0
    fiveStar.progress = share(statistics.fiveStarCount)
    fourStar.progress = share(statistics.fourStarCount)
    threeStar.progress = share(statistics.threeStarCount)
    twoStar.progress = share(statistics.twoStarCount)
    oneStar.progress = share(statistics.oneStarCount)
}
