/*
 * Pages through the games a user played and shows them with a total count, a loading view and an
 * empty view. The user id comes from the fragment's argument and must reach the view model before
 * the pages are observed. Only the first-page fetch reports the total, which the view turns into
 * the count line.
 */
package cn.syrania.games.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.core.archive.game.ArchiveGameAdapter
import app.games.binding.UserHistoryFragmentBinding
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import app.widget.efficientSetVisibility
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.NiuLinearLayoutManager

/** The 玩过 tab of a user's home page: the games the user played (AppApi.queryAppList) and their count. */
class UserHistoryFragment : Fragment() {
    class UserHistoryViewModel : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {
        /** Set before the list is first observed. */
        var userId = ""
        /**
         * Filled once per first-page load; later pages don't touch it.
         */
        val total = MutableLiveData<Int>()

        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
            AppApi.queryAppList(userId, adjacentPageKey, pageSize)

        /**
         * postValue lets the fetch report from any thread; a response with no data counts as 0.
         */
        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
            AppApi.queryAppList(userId, firstPage, pageSize).also { total.postValue(it.data?.total ?: 0) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UserHistoryFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = UserHistoryFragmentBinding.bind(view)
        // Fragment-scoped, so a recreated view reuses the loaded pages and total.
        val viewModel = ViewModelProvider(this)[UserHistoryViewModel::class.java]
        // Set before observing, so the first fetch already carries the id.
        viewModel.userId = requireArguments().getString("userId", "")
        val adapter = ArchiveGameAdapter()
        binding.gameRecordRecyclerView.layoutManager = NiuLinearLayoutManager(view.context)
        binding.gameRecordRecyclerView.adapter = adapter
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Example: a total of 12 shows "共12款游戏".
        viewModel.total.observe(viewLifecycleOwner) { binding.gameRecordCount.text = "共${it}款游戏" }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.gameRecordLoadingView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            // Each view shows only for its own state, and every other state hides both.
            binding.gameRecordEmptyView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        fun newInstance(userId: String) = UserHistoryFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }
}
