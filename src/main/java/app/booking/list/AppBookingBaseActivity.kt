/*
 * Base screen for booking lists that keeps each on-screen row's download button in step with
 * download and install events. The activity registers as a download listener for its whole life.
 * Each event callback finds the matching button among the visible rows and hands it to one shared
 * state updater. Updates are applied only while the list is at rest: a scroll listener records the
 * scroll state in mLastState and rebinds the visible rows when scrolling stops. Subclasses supply
 * the list and its adapter, and the adapter gets a click listener that gives its rows the view
 * model, this activity and control of the loading dialog.
 */
package app.booking.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.booking.AppBookingViewModel
import app.download.listener.AppDownloadListener
import app.file.install.AppFileManager
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager

abstract class AppBookingBaseActivity : BaseTitleActivity(),
    AppDownloadListener {

    /**
     * One updater serves every callback below; the button it receives is null whenever no visible
     * row matches the event's app.
     */
    private val mAppDownloadStatusHelper = DownloadButtonStateUpdater()

    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity and
     * reused on later calls.
     */
    protected val appBookingViewModel: AppBookingViewModel by lazy {
        ViewModelProvider(this)[AppBookingViewModel::class.java]
    }

    /**
     * Handed to the booking adapter in setContentView, so rows reach the view model, this activity
     * and the loading dialog only through it.
     */
    protected val onAppBookingClickListener: OnAppBookingClickListener = object :
        OnAppBookingClickListener {

        override fun getAppBookingViewModel(): AppBookingViewModel? {
            return appBookingViewModel
        }

        override fun getActivity(): Activity? {
            return this@AppBookingBaseActivity
        }

        override fun showLoading() {
            this@AppBookingBaseActivity.showLoading()
        }

        override fun dismissLoading() {
            this@AppBookingBaseActivity.dismissLoading()
        }
    }

    /*-----------------------------------------------app download start--------------------------------------------------*/
    override fun onDownloadStart(appFileParams: AppFileParams) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE: button updates are made only while the list is at
        // rest; events that arrive during a drag or fling are skipped, and the rows on screen are
        // bound again from their data once the list comes to rest. The same check guards
        // every callback below.
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showDownloading(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onDownloadProgress(appFileParams: AppFileParams, progress: Int) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showProgress(
                findDownloadButton(appFileParams),
                appFileParams,
                progress
            )
        }
    }

    override fun onDownloadPaused(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showResume(findDownloadButton(appFileParams), appFileParams)
        }
    }

    override fun onDownloadComplete(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showInstall(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    /**
     * A queued download shows the same downloading state as a started one.
     */
    override fun onDownloadQueued(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showDownloading(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    /**
     * A canceled download and a generic state change both return the button to its plain download
     * state.
     */
    override fun onDownloadCanceled(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showDownload(findDownloadButton(appFileParams), appFileParams)
        }
    }

    override fun onDownloadError(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showRetry(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onDownloadStateChanged(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showDownload(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onDownloadUpdated(appFileParams: AppFileParams, isBooking: Boolean) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showBooking(
                findDownloadButton(appFileParams),
                appFileParams,
                isBooking
            )
        }
    }

    override fun onUnzipRequested(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showLaunch(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onInstallRequested(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showReadyToDownload(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onInstallProgress(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showExtracting(findDownloadButton(appFileParams), appFileParams)
        }
    }

    override fun onInstallFinished(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showOpen(findDownloadButton(appFileParams), appFileParams)
        }
    }

    override fun onUnzipCompleted(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showInstallReady(findDownloadButton(appFileParams), appFileParams)
        }
    }

    /**
     * A failed install shows the same install-ready state as a finished unzip, so the user can try
     * the install again.
     */
    override fun onInstallFailed(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showInstallReady(
                findDownloadButton(appFileParams),
                appFileParams
            )
        }
    }

    override fun onTaskUpdated(appFileParams: AppFileParams) {
        if (mLastState == 0) {
            mAppDownloadStatusHelper.showNothing(findDownloadButton(appFileParams), appFileParams)
        }
    }
    /*-----------------------------------------------app download end--------------------------------------------------*/

    protected abstract fun getRecyclerView(): RecyclerView?
    protected abstract fun getBookingAdapter(): AppBaseInfoAdapter<*>?

    open fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        // Scans only the rows currently laid out and returns null when no visible row belongs to
        // this app.
        val recyclerView = getRecyclerView() ?: return null
        // The list must use NiuLinearLayoutManager; any other layout manager makes this cast
        // throw.
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // A negative position means no row is visible, for example on an empty list, so there is
        // nothing to search.
        if (firstVisibleItemPosition < 0) return null
        val endItemPosition = layoutManager.findLastVisibleItemPosition()
        if (endItemPosition < 0) return null
        // Two adapter kinds are supported, and both branches search the same way; any other
        // adapter yields null.
        if (recyclerView.adapter is AppBaseInfoAdapter<*>) {
            val appInfoAdapter = recyclerView.adapter as? AppBaseInfoAdapter<*>
            if (appInfoAdapter != null && appInfoAdapter.itemCount > 0) {
                for (i in firstVisibleItemPosition..endItemPosition) {
                    // A row matches only when both its id and its packageName equal the event's
                    // appId and packageName. For example, with rows 3 to 7 visible, positions 3,
                    // 4, 5, 6 and 7 are checked in order and the first match wins.
                    val bean: AppBaseInfo? = appInfoAdapter.getItem(i) as AppBaseInfo?
                    if (bean != null && bean.id == appFileParams.appId && bean.packageName == appFileParams.packageName) {
                        // If the matching position has no attached view, the loop moves on to the
                        // next position instead of returning.
                        val itemView = layoutManager.findViewByPosition(i)
                        itemView?.let {
                            return it.findViewById(R.id.common_app_base_info_status) as DownloadProgressButton
                        }
                    }
                }
            }
        } else if (recyclerView.adapter is AppBaseInfoQuickAdapter<*, *>) {
            // Unlike the first branch, each item here is cast as non-null before the id and
            // package checks.
            val appInfoAdapter = recyclerView.adapter as? AppBaseInfoQuickAdapter<*, *>
            if (appInfoAdapter != null && appInfoAdapter.itemCount > 0) {
                for (i in firstVisibleItemPosition..endItemPosition) {
                    val bean = appInfoAdapter.getItem(i) as AppBaseInfo
                    if (bean.id == appFileParams.appId && bean.packageName == appFileParams.packageName) {
                        val itemView = layoutManager.findViewByPosition(i)
                        itemView?.let {
                            return it.findViewById(R.id.common_app_base_info_status) as DownloadProgressButton
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and removing in onDestroy ties event delivery to the activity's
        // lifetime; removal comes before super.onDestroy so no callback reaches a destroyed
        // screen.
        AppFileManager.addDownloadListener(this)
    }

    override fun onDestroy() {
        AppFileManager.removeDownloadListener(this)
        super.onDestroy()
    }

    /**
     * Starts at 0 (idle), so events are applied until the first scroll. It is overwritten on every
     * scroll state change.
     */
    private var mLastState = 0

    /**
     * Closes any loading dialog opened through the click listener, so it does not stay up while
     * the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    /**
     * The scroll listener and the click listener are attached only through this overload, so
     * getRecyclerView and getBookingAdapter must already return their views by the time it runs.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The rows are rebound only on the change into idle. For example, dragging (1),
                // then settling (2), then idle (0) rebinds once, at the step from 2 to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastState != newState) {
                    // Rebind the rows on screen so they show events skipped during the scroll.
                    val lm = recyclerView.layoutManager as NiuLinearLayoutManager
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()
                    // With first = 3 and last = 7 this rebinds 5 rows starting at 3; a negative or
                    // inverted range rebinds nothing.
                    if (first >= 0 && last >= first) {
                        recyclerView.adapter?.notifyItemRangeChanged(first, last - first + 1)
                    }
                }
                mLastState = newState
            }
        })
        getBookingAdapter()?.setOnAppBookingClickListener(onAppBookingClickListener)
    }
}
