/*
 * Maps an integer loading state from LiveData onto three views (a loading view, the list and the
 * empty view) so that each branch leaves exactly one of them visible.
 */
package cn.syrania.user.search

import android.view.View
import androidx.lifecycle.Observer
import app.ui.binding.EmptyRecyclerViewBinding as CommonRecyclerViewEmptyLayoutBinding
import app.widget.efficientSetVisibility

internal class LoadingStateObserver(private val binding: CommonRecyclerViewEmptyLayoutBinding) : Observer<Int> {
    override fun onChanged(state: Int?) {
        if (state == 0) {
            // 开始加载
            binding.loadingView.efficientSetVisibility(View.VISIBLE)
            binding.recyclerView.efficientSetVisibility(View.GONE)
            binding.emptyView.efficientSetVisibility(View.GONE)
        } else {
            // 结束加载
            binding.loadingView.efficientSetVisibility(View.GONE)
            // State 2 hides the list and shows the empty view with its not-found text; null and
            // any other non-zero value fall to the else branch, which shows the list.
            if (state == 2) {
                binding.recyclerView.efficientSetVisibility(View.GONE)
                binding.emptyView.efficientSetVisibility(View.VISIBLE)
                binding.emptyView.text = "没有找到相应的用户"
            } else {
                binding.recyclerView.efficientSetVisibility(View.VISIBLE)
                binding.emptyView.efficientSetVisibility(View.GONE)
            }
        }
    }
}
