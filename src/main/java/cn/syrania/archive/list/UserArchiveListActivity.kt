/*
 * Shows the user's redeemed archives in a paged two-column staggered grid, opened through launch
 * with a title and an archive type as intent extras. The type feeds ShowTimeChecker, which
 * ViewModelProvider uses as the factory for the list view model that the base class obtains
 * through createViewModel. Tapping a row's status view starts a download in that view model's
 * coroutine scope. Tapping the row itself opens its details.
 */
package cn.syrania.archive.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.archive.ArchiveManager
import app.core.archive.user.ShowTimeChecker
import app.archive.user.UserArchiveAdapter
import app.core.archive.user.UserArchiveListViewModel
import app.ui.list.BaseListActivity
import cn.syrania.archive.R
import cn.syrania.archive.detail.ArchiveDetailsActivity
import cn.syrania.service.response.UserRedemptionArchiveBean
import cn.syrania.widget.NiuStaggeredGridLayoutManager
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter

/**
 * 用户兑换档案列表
 */
class UserArchiveListActivity : BaseListActivity<UserRedemptionArchiveBean, UserArchiveListViewModel>() {

    /**
     * Lazy, so the intent is read only on first use; a missing archiveType extra falls back to 1.
     */
    private val mUserArchiveListViewModel by lazy {
        ViewModelProvider(
            this,
            ShowTimeChecker(intent.getIntExtra("archiveType", 1))
        ).get(UserArchiveListViewModel::class.java)
    }

    companion object {
        /**
         * The extra keys must match those read by mUserArchiveListViewModel and onCreate.
         */
        fun launch(context: Context, title: String, type: Int) {
            val intent = Intent(context, UserArchiveListActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("archiveType", type)
            context.startActivity(intent)
        }
    }

    override fun createAdapter(): PagedListAdapter<UserRedemptionArchiveBean, *> {
        val archiveAdapter = UserArchiveAdapter()
        // Only clicks on this registered child view reach the child-click listener below.
        archiveAdapter.addChildClickViewIds(R.id.archive_user_get_status)
        archiveAdapter.setOnItemChildClickListener(object : OnItemChildClickListener<UserRedemptionArchiveBean> {
            override fun onItemChildClick(
                adapter: PagedClickAdapter<UserRedemptionArchiveBean>,
                childView: View,
                position: Int
            ) {
                // getItem may return null, for example for a paged placeholder, and then nothing
                // happens.
                val item = adapter.getItem(position)
                item?.let {
                    ArchiveManager.downloadRedemptionArchive(
                        childView.context,
                        viewModel.coroutineScope,
                        item
                    )
                }
            }
        })
        archiveAdapter.setOnItemClickListener(ItemClickListener())
        return archiveAdapter
    }

    /**
     * Needs no outer activity state, because the context comes from the clicked view.
     */
    internal class ItemClickListener : OnItemClickListener<UserRedemptionArchiveBean> {

        override fun onItemClick(
            adapter: PagedClickAdapter<UserRedemptionArchiveBean>,
            itemView: View,
            position: Int
        ) {
            val userItem = adapter.getItem(position)

            userItem?.let {
                // Rows without an archiveId open nothing.
                userItem.archiveId?.let {
                    ArchiveDetailsActivity.start(itemView.context, it)
                }
            }
        }

    }

    override fun useTitleBackground(): Boolean {
        return true
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NiuStaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            isItemPrefetchEnabled = false
        }
    }

    /**
     * Returns the lazy instance, so the base class and the download click share one view model.
     */
    override fun createViewModel(): UserArchiveListViewModel {
        return mUserArchiveListViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the title extra passed by launch.
        setTitle(intent.getStringExtra("title"))
    }

}
