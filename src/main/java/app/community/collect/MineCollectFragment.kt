/*
 * Shows the signed-in user's collected posts as a paged list and lets the user remove a chosen set
 * of them. The adapter picks a row type per post, and in edit mode it binds a check box whose
 * state lives in selected, keyed by post id. The account callbacks switch edit mode: onSuccess
 * leaves it and clears the selection, onFailure enters it. Deleting sends the selected ids in one
 * request, then clears the selection and invalidates the view model so the list reloads.
 */
package app.community.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.Fragment
import app.community.service.CommunityRepository
import app.paging.BasePagedViewModel
import app.router.AccountService
import app.widget.efficientSetVisibility
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.R
import cn.syrania.community.service.PosCollectBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import community.PostNavigator
import community.binding.MineCollectFragmentBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import widget.recycler.click.BaseMultiTypeAdapter

/**
 * "My collection"'s posts: the posts the signed-in user collected; in edit mode (the screen's
 * 编辑) rows get a check box and the checked ones can be deleted from the collection.
 */
class MineCollectFragment : Fragment(), AccountService.ResultCallback {
    private lateinit var binding: MineCollectFragmentBinding
    private lateinit var viewModel: MineCollectViewModel
    /**
     * Holds post ids, not positions, so checks stay with their posts when rows are recycled or the
     * list reloads.
     */
    private val selected = mutableSetOf<String>()
    /**
     * Read while binding, so any change must be followed by notifyDataSetChanged, as setEditing
     * does, for bound rows to update.
     */
    private var editing = false

    private val adapter = object : BaseMultiTypeAdapter<PosCollectBean>(Diff) {
        init {
            addItemProvider(CollectGraphicProvider())
            addItemProvider(CollectTextProvider())
            addItemProvider(CollectVideoProvider())
        }

        // postType 2 gives 3, isPic 1 gives 1, and everything else, including a missing item,
        // gives 2. For example, postType 2 with isPic 1 still gives 3, because the postType check
        // comes first.
        override fun getItemViewType(position: Int): Int {
            val post = getItem(position)?.communityPost
            return when {
                post?.postType == 2 -> 3
                post?.isPic == 1 -> 1
                else -> 2
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val postId = getItem(position)?.communityPost?.id ?: return
            val box = holder.getView<CheckBox>(R.id.collect_check_box)
            box.efficientSetVisibility(if (editing) View.VISIBLE else View.GONE)
            // The old listener is removed before isChecked is set. Otherwise the listener left on
            // a recycled view by the previous post would fire and add or remove that post's id.
            box.setOnCheckedChangeListener(null)
            box.isChecked = postId in selected
            // Checking adds the id and unchecking removes it; because selected is a set, repeated
            // checks cannot duplicate an id.
            box.setOnCheckedChangeListener { _, checked -> if (checked) selected += postId else selected -= postId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MineCollectFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[MineCollectViewModel::class.java]
        adapter.setOnItemClickListener { a, itemView, position ->
            val post = a.getItem(position)?.communityPost ?: return@setOnItemClickListener
            // In edit mode a tap toggles the row's check box, and its listener updates selected;
            // outside edit mode the post opens.
            if (editing) itemView.findViewById<CheckBox>(R.id.collect_check_box).toggle() else PostNavigator.openPost(itemView.context, post)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Hidden until edit mode starts.
        binding.collectDelete.efficientSetVisibility(View.GONE)
        binding.collectDelete.setOnClickListener { deleteSelected() }
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.loadingView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.emptyView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private fun deleteSelected() {
        // An empty selection never reaches the server; a toast asks the user to pick posts
        // instead.
        if (selected.isEmpty()) {
            Toast.makeText(requireContext(), "请选择要删除的帖子", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            // CancellationException is rethrown so that leaving the screen cancels the coroutine
            // normally. Any other failure becomes a null response and takes the failure branch.
            val response = try {
                // The ids go in one comma-separated string in insertion order; for example, ids a
                // then b become "a,b".
                CommunityRepository.removeCollects(selected.joinToString(","))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // On success the selection is cleared and invalidate reloads, so the removed posts
            // drop out while edit mode stays on. Otherwise the toast shows the server's msg, or
            // 删除失败 when there is no response.
            if (response?.isSuccessful == true) {
                selected.clear()
                viewModel.invalidate()
                Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), response?.msg ?: "删除失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Leaves edit mode. */
    override fun onSuccess() = setEditing(false)

    /** Enters edit mode. */
    override fun onFailure() = setEditing(true)

    /**
     * Leaving edit mode drops the selection. notifyDataSetChanged rebinds every row so their check
     * boxes appear or hide.
     */
    private fun setEditing(edit: Boolean) {
        editing = edit
        if (!edit) selected.clear()
        binding.collectDelete.efficientSetVisibility(if (edit) View.VISIBLE else View.GONE)
        adapter.notifyDataSetChanged()
    }

    /**
     * Both checks compare only id, so a collect keeping the same id counts as unchanged and its
     * row is not redrawn.
     */
    private object Diff : DiffUtil.ItemCallback<PosCollectBean>() {
        override fun areItemsTheSame(oldItem: PosCollectBean, newItem: PosCollectBean) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PosCollectBean, newItem: PosCollectBean) = oldItem.id == newItem.id
    }
}

/** The signed-in user's collected posts, page by page. */
class MineCollectViewModel : BasePagedViewModel<PosCollectBean, PosCollectBean>() {
    /**
     * The first page and later pages use the same request; only the page number differs.
     */
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<PosCollectBean> =
        CommunityRepository.getCollects(firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<PosCollectBean> =
        CommunityRepository.getCollects(adjacentPageKey, pageSize)
}
