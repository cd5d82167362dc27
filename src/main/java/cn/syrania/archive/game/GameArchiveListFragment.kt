/*
 * Shows one game's archives in a two-column staggered grid backed by a paged adapter. newInstance
 * stores appId in the arguments, and the view-model factory reads it from there. Taps on a row's
 * status area go to ChildClickListener, which unlocks or downloads the archive. Taps elsewhere on
 * the row go to ItemClickListener, which opens the details screen. While the fragment is resumed,
 * it is registered with ArchiveCallbackRegistry, and onArchiveRemoved marks the matching row as
 * obtained.
 */
package cn.syrania.archive.game

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.archive.game.GameArchiveAdapter
import app.core.archive.game.GameArchiveViewModel
import app.core.archive.game.GameArchiveViewModelFactory
import app.archive.ArchiveCallback
import app.core.archive.manager.ArchiveCallbackRegistry
import app.imagebrowser.SimpleDateFormatFactory as DateFormatFactory
import app.ui.binding.EmptyRecyclerViewBinding
import app.widget.dpToPxInt
import cn.syrania.archive.R
import cn.syrania.common.binding.BaseRecyclerViewLoadingFragment
import cn.syrania.service.response.GameArchiveBean
import cn.syrania.widget.NiuStaggeredGridLayoutManager
import java.util.Date

/**
 * 存档页面
 */
class GameArchiveListFragment :
    BaseRecyclerViewLoadingFragment<GameArchiveBean, GameArchiveViewModel>(), ArchiveCallback {

    companion object {
        fun newInstance(appId: String): Fragment {
            val args = Bundle().apply { putString("appId", appId) }
            return GameArchiveListFragment().apply { arguments = args }
        }
    }

    /**
     * Falls back to an empty string when the fragment was created without the appId argument.
     */
    private val appId: String by lazy { arguments?.getString("appId") ?: "" }

    /**
     * Lazy, so the arguments are read only on first access. ViewModelProvider scoped to this
     * fragment returns the same instance across configuration changes.
     */
    private val viewModel2: GameArchiveViewModel by lazy {
        ViewModelProvider(
            this,
            GameArchiveViewModelFactory(appId)
        )[GameArchiveViewModel::class.java]
    }

    // 供点击监听器访问 ViewModel
    internal val archiveViewModel: GameArchiveViewModel
        get() = viewModel

    override fun createViewModel(): GameArchiveViewModel = viewModel2

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so archive callbacks reach this fragment only
        // while it is in the foreground.
        ArchiveCallbackRegistry.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        ArchiveCallbackRegistry.register(this)
    }

    override fun createAdapter(context: Context): PagedListAdapter<GameArchiveBean, *> {
        return GameArchiveAdapter().apply {
            // Marks the status area as the child view whose taps reach ChildClickListener.
            addChildClickViewIds(R.id.archive_user_get_status_root)
            setOnItemChildClickListener(ChildClickListener(this@GameArchiveListFragment, context))
            setOnItemClickListener(ItemClickListener())
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return NiuStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            isItemPrefetchEnabled = false
        }
    }

    override fun onBindingCreated(binding: EmptyRecyclerViewBinding) {
        super.onBindingCreated(binding)
        val context = requireContext()
        // 6 dp of padding on the left and right, and none on the top or bottom.
        val padding = 6.dpToPxInt(context).toInt()
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        // The cast throws if the parent gives non-margin layout params. Reassigning layoutParams
        // applies the new 80 dp bottom margin.
        binding.recyclerView.layoutParams =
            (binding.recyclerView.layoutParams as android.view.ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 80.dpToPxInt(context).toInt()
            }
    }

    /**
     * Scans the loaded rows in order for the given id. It updates the row the same way the unlock
     * callback in ChildClickListener does.
     */
    override fun onArchiveRemoved(archiveId: String) {
        binding?.recyclerView?.apply {
            val adapter = adapter as? GameArchiveAdapter
            adapter?.apply {
                for (i in 0 until itemCount) {
                    val item = getItemOrNull(i)
                    if (item?.id == archiveId) {
                        item.userGetStatus = 1
                        item.userGetTime = DateFormatFactory
                            .create("yyyy-MM-dd HH:mm:ss")
                            .format(Date())
                        notifyItemChanged(i)
                        // Only the first row with a matching id is updated.
                        break
                    }
                }
            }
        }
    }


}
