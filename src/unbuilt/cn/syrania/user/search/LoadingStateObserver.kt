package cn.syrania.user.search

import android.view.View
import androidx.lifecycle.Observer
import app.ui.binding.CommonRecyclerViewEmptyLayoutBinding
import app.widget.efficientSetVisibility

/**
 * State 0 means loading and state 2 means an empty result. Any other value, including null, shows
 * the list.
 */
internal class LoadingStateObserver(private val binding: CommonRecyclerViewEmptyLayoutBinding) : Observer<Int> {
    override fun onChanged(state: Int?) {
        if (state == 0) {
            // 开始加载
            efficientSetVisibility(binding.loadingView, View.VISIBLE)
            efficientSetVisibility(binding.recyclerView, View.GONE)
            efficientSetVisibility(binding.emptyView, View.GONE)
        } else {
            // 结束加载
            efficientSetVisibility(binding.loadingView, View.GONE)
            if (state == 2) {
                efficientSetVisibility(binding.recyclerView, View.GONE)
                efficientSetVisibility(binding.emptyView, View.VISIBLE)
                // This message is only set for the empty state.
                binding.emptyView.text = "没有找到相应的用户"
            } else {
                efficientSetVisibility(binding.recyclerView, View.VISIBLE)
                efficientSetVisibility(binding.emptyView, View.GONE)
            }
        }
    }
}
