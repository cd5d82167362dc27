/*
 * Shows the game library as one paged list of mixed rows from GameLibraryViewModel, and each row's
 * layout is chosen by its group's level. Pull-to-refresh invalidates the model, and the refresh
 * spinner follows the model's loading state, so a pull and the first load show the same spinner.
 */
package cn.syrania.games.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.games.binding.GameLibraryFragmentBinding
import app.games.group.AppGroup
import app.games.group.GameLibraryItemProvider
import app.games.group.GameLibraryTagAdapter
import app.games.group.GameLibraryViewModel
import app.paging.BasePagedViewModel
import app.paging.PagingFooterAdapter
import widget.recycler.click.BaseMultiTypeAdapter

/** The Find tab's 游戏库 page: the hot-tags row, then one row of games per group. */
class GameLibraryFragment : Fragment() {

    /**
     * Scoped to the fragment, so the loaded groups outlive a recreated view.
     */
    private val viewModel: GameLibraryViewModel by viewModels()

    /** Rows by AppGroup.level: 16 the hot tags, 17 a group of games, -513 the end of the list. */
    private class GroupAdapter : BaseMultiTypeAdapter<AppGroup>(object : DiffUtil.ItemCallback<AppGroup>() {
        // Compares level and id together, so a tag row and a game group that share an id stay
        // distinct rows.
        override fun areItemsTheSame(oldItem: AppGroup, newItem: AppGroup) =
            oldItem.level == newItem.level && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AppGroup, newItem: AppGroup) = oldItem == newItem
    }) {
        init {
            addItemProvider(GameLibraryTagAdapter())
            addItemProvider(GameLibraryItemProvider())
            addItemProvider(PagingFooterAdapter())
        }

        // A row not loaded yet (null) falls back to the base view type.
        override fun getItemViewType(position: Int): Int = getItem(position)?.level ?: super.getItemViewType(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GameLibraryFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = GameLibraryFragmentBinding.bind(view)
        val adapter = GroupAdapter()
        binding.gameLibraryRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.gameLibraryRecyclerView.adapter = adapter
        // A pull only invalidates the model's data; the spinner is switched off solely by the
        // loading-state observer below.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.invalidate() }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it == BasePagedViewModel.LOADING_CODE_LOADING
        }
    }

    companion object {
        fun newInstance() = GameLibraryFragment()
    }
}
