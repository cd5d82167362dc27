/*
 * Shows a paged list of games and keeps each visible row's download button in step with download,
 * install and purchase events. The activity registers itself with EventHub in onCreate and
 * unregisters in onDestroy, so it handles the callbacks only between those two calls. Each
 * callback is dropped unless the list is idle, as tracked by the scroll listener in scrollState.
 * Otherwise it either finds the matching row's button and hands it to ArchiveActionHandler, or
 * asks the adapter to rebind the row. A row matches an event when its id equals the file's appId
 * and its package name equals the file's.
 */
package cn.syrania.archive.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager
import app.core.archive.ArchiveActionHandler
import app.core.archive.game.ArchiveGameAdapter
import app.core.archive.game.ArchiveGameViewModel
import app.ui.list.BaseListActivity
import app.core.download.EventHub
import app.core.download.listener.ArchiveItemCallback
import app.router.UserSession
import widget.recycler.click.PagedClickAdapter
import widget.recycler.click.OnItemClickListener

class ArchiveGameActivity : BaseListActivity<AppBaseInfo, ArchiveGameViewModel>(), ArchiveItemCallback {


    /**
     * Last state reported by the scroll listener. It starts at 0, which equals
     * RecyclerView.SCROLL_STATE_IDLE, so events are handled before any scroll has happened.
     */
    private var scrollState: Int = 0
    /**
     * Created lazily on first access, then returned by createViewModel so the base class and this
     * activity share one instance.
     */
    private val archiveGameViewModel: ArchiveGameViewModel by lazy { ViewModelProvider(this).get(ArchiveGameViewModel::class.java) }

    private val actionHandler = ArchiveActionHandler()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ArchiveGameActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "支持云存档的游戏"
        // Every scroll state change is recorded, so the callbacks below can check whether the list
        // is settled.
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }
        })
        // Pairs with the unregister call in onDestroy, which bounds the window in which this
        // activity handles the callbacks below.
        EventHub.register(this)
    }

    override fun onDestroy() {
        EventHub.unregister(this)
        super.onDestroy()
    }

    /**
     * Rebinds every row in the visible range whose item matches the file. Rows outside that range
     * are not touched here. The bounds come from findFirstVisibleItemPosition and
     * findLastVisibleItemPosition, so partly visible rows count too. A negative position means
     * nothing is laid out, and then nothing is notified.
     */
    private fun refreshItem(file: AppFileParams) {
        val recyclerView = viewBinding.recyclerView
        // Requires the list to use NiuLinearLayoutManager, because the hard cast throws otherwise.
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition < 0) return
        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastCompletelyVisibleItemPosition < 0) return
        val adapter = recyclerView.adapter as? ArchiveGameAdapter
        if (adapter == null || adapter.itemCount <= 0) return
        // Example: if positions 3 to 7 are visible and only position 5 holds the same appId and
        // package name, only notifyItemChanged(5) runs. If several rows match, each one is
        // notified.
        for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val item = adapter.getItemAt(i)
            if (item != null && item.id == file.appId && item.packageName == file.packageName) {
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun createViewModel(): ArchiveGameViewModel = archiveGameViewModel

    fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     * Unlike refreshItem, this stops at the first matching row and returns its status view. It
     * returns null when nothing is laid out, the adapter is missing or empty, no visible row
     * matches, or the row has no view. That result, null included, goes straight to
     * ArchiveActionHandler.
     */
    private fun findDownloadButton(file: AppFileParams): DownloadProgressButton? {
        val recyclerView = viewBinding.recyclerView
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition < 0) return null
        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastCompletelyVisibleItemPosition < 0) return null
        val adapter = recyclerView.adapter as? ArchiveGameAdapter
        if (adapter == null || adapter.itemCount <= 0) return null
        for (i in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
            val item = adapter.getItemAt(i)
            if (item != null && item.id == file.appId && item.packageName == file.packageName) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null) {
                    // The result type is inferred from the function's return type,
                    // DownloadProgressButton?.
                    return view.findViewById(R.id.common_app_base_info_status)
                }
            }
        }
        return null
    }

    /**
     * The same idle check guards every callback. An event that arrives during a drag or fling is
     * dropped, not queued, so the row keeps its old look until something rebinds it.
     */
    override fun onDownloadWaiting(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showWaiting(findDownloadButton(file), file)
        }
    }

    override fun onDownloadStarted(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showStarted(findDownloadButton(file), file)
        }
    }

    override fun onDownloadPaused(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showPaused(findDownloadButton(file), file)
        }
    }

    override fun onDownloadResumed(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showResumed(findDownloadButton(file), file)
        }
    }

    override fun onDownloadCanceled(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showCanceled(findDownloadButton(file), file)
        }
    }

    /**
     * The percent is passed through unchanged, together with the looked-up button.
     */
    override fun onDownloadProgress(file: AppFileParams, percent: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showProgress(findDownloadButton(file), file, percent)
        }
    }

    override fun onInstallStarted(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showInstallStarted(findDownloadButton(file), file)
        }
    }

    override fun onBookChanged(file: AppFileParams, isBook: Boolean) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showBookChanged(findDownloadButton(file), file, isBook)
        }
    }

    override fun onDownloadError(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showDownloadError(findDownloadButton(file), file)
        }
    }

    override fun onUpdated(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showUpdated(findDownloadButton(file), file)
        }
    }

    override fun onDownloadFailed(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showInstallFailed(findDownloadButton(file), file)
        }
    }

    override fun onPurchased(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showPurchased(findDownloadButton(file), file)
        }
    }

    override fun onRemoved(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showRemoved(findDownloadButton(file), file)
        }
    }

    override fun onUninstalled(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            actionHandler.showUninstalled(findDownloadButton(file), file)
        }
    }

    /**
     * This callback and onStatusChanged rebind whole matching rows through refreshItem instead of
     * updating just the button.
     */
    override fun onItemChanged(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshItem(file)
        }
    }

    override fun onStatusChanged(file: AppFileParams) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshItem(file)
        }
    }

    /**
     * If the adapter has no item at the clicked position, the click does nothing. Otherwise it
     * opens the game detail page for that item's id.
     */
    override fun createAdapter(): PagedListAdapter<AppBaseInfo, *> {
        return ArchiveGameAdapter().also {
            it.setOnItemClickListener(object : OnItemClickListener<AppBaseInfo> {
                override fun onItemClick(adapter: PagedClickAdapter<AppBaseInfo>, itemView: View, position: Int) {
                    val item = adapter.getItemOrNull(position) ?: return
                    UserSession.gameRouter().gotoGameDetail(this@ArchiveGameActivity, item.id)
                }
            })
        }
    }
}
