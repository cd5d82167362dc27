package cn.syrania.comment

import androidx.lifecycle.Observer
import comment.binding.CommentFragmentBinding

/**
 * Stand-in for the observer of CommentViewModel.statisticsLiveData (missing from the first
 * commit): keeps the newest / hottest tabs showing the sort order in force (0 newest, 1 hottest).
 */
class CommentStatisticsObserver(private val binding: CommentFragmentBinding) : Observer<Int> {
    override fun onChanged(orderType: Int?) {
        binding.commentNewest.isSelected = orderType == 0
        binding.commentHottest.isSelected = orderType == 1
    }
}
