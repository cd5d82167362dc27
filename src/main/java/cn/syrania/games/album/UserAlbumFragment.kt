/*
 * Pages through the game lists a user made and shows them with a loading view and an empty view,
 * both driven by the paged model's loading state. The user id comes from the fragment's argument.
 * It must reach the view model before the pages are observed, because both page fetches send it to
 * AppApi.getUserAlbums.
 */
package cn.syrania.games.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.games.adapter.album.GameAlbumAdapter
import app.games.binding.UserCollectFragmentBinding
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import app.widget.efficientSetVisibility
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppAlbumBaseInfo
import cn.syrania.widget.NiuLinearLayoutManager

/** The 游戏单 tab of a user's home page: the game lists the user made. */
class UserAlbumFragment : Fragment() {
    /**
     * Scoped to the fragment, so it and its loaded pages outlive a recreated view.
     */
    class UserAlbumViewModel : BasePagedViewModel<AppAlbumBaseInfo, AppAlbumBaseInfo>() {
        /** Set before the list is first observed. */
        var userId = ""

        /**
         * The first page and later pages use the same request and differ only in the page number
         * passed.
         */
        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppAlbumBaseInfo> =
            AppApi.getUserAlbums(userId, adjacentPageKey, pageSize)

        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppAlbumBaseInfo> =
            AppApi.getUserAlbums(userId, firstPage, pageSize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UserCollectFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = UserCollectFragmentBinding.bind(view)
        val viewModel = ViewModelProvider(this)[UserAlbumViewModel::class.java]
        // Has to run before pagedList is observed below; a missing argument leaves the id empty.
        viewModel.userId = requireArguments().getString("userId", "")
        val adapter = GameAlbumAdapter()
        binding.userAlbumRecyclerView.layoutManager = NiuLinearLayoutManager(view.context)
        binding.userAlbumRecyclerView.adapter = adapter
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // Any state other than loading or empty hides both views, so a filled list shows on
            // its own.
            binding.userAlbumLoadingView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.userAlbumEmptyView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        fun newInstance(userId: String) = UserAlbumFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }
}
