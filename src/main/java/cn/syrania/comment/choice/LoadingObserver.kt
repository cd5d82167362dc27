package cn.syrania.comment.choice

import androidx.lifecycle.Observer
import cn.syrania.comment.showSubjectStatistics
import cn.syrania.service.response.AppSubjectPageStatistics
import comment.binding.CommentChoiceBinding

/**
 * Stand-in for the observer that fills the selected-comments block's rating from the subject's
 * statistics (missing from the first commit); the same display as the comment tab's.
 */
class LoadingObserver(private val binding: CommentChoiceBinding) : Observer<AppSubjectPageStatistics> {
    override fun onChanged(statistics: AppSubjectPageStatistics?) {
        statistics ?: return
        showSubjectStatistics(
            statistics, binding.gameRatingRating, binding.gameRatingRatingNumber,
            binding.ratingFiveStarProgress, binding.ratingFourStarProgress, binding.ratingThreeStarProgress,
            binding.ratingTwoStarProgress, binding.ratingOneStarProgress
        )
    }
}
