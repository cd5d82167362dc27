package cn.syrania.games.choice

import androidx.lifecycle.Observer
import app.games.binding.ChoiceBinding
import app.paging.BasePagedViewModel

/** The choice feed's pull-to-refresh spinner follows the feed's first-page loading state. */
class LoadingStateObserver(private val binding: ChoiceBinding) : Observer<Int> {
    override fun onChanged(value: Int) {
        binding.refreshLayout.isRefreshing = value == BasePagedViewModel.LOADING_CODE_LOADING
    }
}
