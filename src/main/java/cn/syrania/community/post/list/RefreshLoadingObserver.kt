/*
 * Mirrors an observed integer state onto the post fragment's swipe-refresh spinner and loading
 * progress view.
 */
package cn.syrania.community.post.list

import android.view.View
import androidx.lifecycle.Observer
import app.widget.efficientSetVisibility
import community.binding.PostFragmentBinding

class RefreshLoadingObserver<T>(private val binding: PostFragmentBinding) : Observer<Int> {

    override fun onChanged(t: Int?) {
        // Only 0 turns both indicators on. Null or any other value, such as 1, stops refreshing
        // and hides the progress view.
        binding.topicSwipeRefreshLayout.isRefreshing = t?.let { t == 0 } ?: false
        if (t != null && t == 0) {
            binding.loadingProgress.efficientSetVisibility(View.VISIBLE)
        } else {
            binding.loadingProgress.efficientSetVisibility(View.GONE)
        }
    }
}
