/*
 * Gives list pages of games a shared booking listener and keeps their download buttons in step
 * with AppFileManager. The download listener is registered when the view is made and removed when
 * it is destroyed, so events reach only a living view. Each event is routed to the row button that
 * findDownloadButton returns and set through DownloadButtonStateUpdater; a file-updated event
 * redraws the whole list instead.
 */
package cn.syrania.games.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseTitleActivity
import app.booking.AppBookingViewModel
import app.booking.list.AppBaseInfoAdapter
import app.booking.list.DownloadButtonStateUpdater
import app.booking.list.OnAppBookingClickListener
import app.download.listener.AppDownloadListener
import app.file.install.AppFileManager
import cn.syrania.file.room.AppFileParams
import cn.syrania.widget.DownloadProgressButton

/**
 * A list page whose game rows carry a download/booking button (missing from the first commit): it
 * hands the rows its booking listener ([downloader]) and, while its view lives, moves the button of
 * the row that a download event names (found by [findDownloadButton]) to the event's state.
 */
abstract class AppDownloadStatusUpdateFragment<VB : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Held only while the view lives: a subclass sets it through setBinding, onDestroyView clears
     * it, and getBinding returns null outside that span.
     */
    private var binding: VB? = null

    /**
     * Lazy, so the view model is first made when a row asks for it, and it is scoped to this
     * fragment.
     */
    private val bookingViewModel by lazy { ViewModelProvider(this)[AppBookingViewModel::class.java] }

    /** The booking listener the page's rows use: booking goes through this page's AppBookingViewModel. */
    protected val downloader: OnAppBookingClickListener = object : OnAppBookingClickListener {
        override fun getAppBookingViewModel(): AppBookingViewModel = bookingViewModel

        // Null once the fragment is detached; the loading calls then do nothing, as they do under
        // a host that is not a BaseTitleActivity.
        override fun getActivity(): Activity? = activity

        override fun showLoading() {
            (activity as? BaseTitleActivity)?.showLoading()
        }

        override fun dismissLoading() {
            (activity as? BaseTitleActivity)?.dismissLoading()
        }
    }

    private val updater = DownloadButtonStateUpdater()

    private val listener = object : AppDownloadListener {
        // With no visible button for the file, the event is dropped for this page.
        private fun show(p: AppFileParams, update: (DownloadProgressButton?, AppFileParams) -> Unit) {
            findDownloadButton(p)?.let { update(it, p) }
        }

        override fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean) {
            // Rebinds every row instead of one button; does nothing until the subclass returns a
            // recycler view with an adapter.
            getRecyclerView()?.adapter?.notifyDataSetChanged()
        }

        // Queued, started and progressing files all get the downloading state; the progress value
        // is not passed on, since the updater receives only the file.
        override fun onDownloadQueued(appFileParams: AppFileParams) = show(appFileParams, updater::showDownloading)
        override fun onDownloadStart(appFileParams: AppFileParams) = show(appFileParams, updater::showDownloading)
        override fun onDownloadProgress(appFileParams: AppFileParams, complete: Int) = show(appFileParams, updater::showDownloading)
        override fun onDownloadComplete(appFileParams: AppFileParams) = show(appFileParams, updater::showInstall)
        override fun onDownloadPaused(appFileParams: AppFileParams) = show(appFileParams, updater::showResume)
        override fun onDownloadCanceled(appFileParams: AppFileParams) = show(appFileParams, updater::showDownload)
        override fun onDownloadError(appFileParams: AppFileParams) = show(appFileParams, updater::showRetry)
        override fun onDownloadStateChanged(appFileParams: AppFileParams) = show(appFileParams, updater::showDownload)
        // Unzip and install requests, install progress and task updates leave the buttons as they
        // are.
        override fun onUnzipRequested(appFileParams: AppFileParams) {}
        override fun onUnzipCompleted(appFileParams: AppFileParams) = show(appFileParams, updater::showInstall)
        override fun onInstallRequested(appFileParams: AppFileParams) {}
        override fun onInstallProgress(appFileParams: AppFileParams) {}
        override fun onInstallFinished(appFileParams: AppFileParams) = show(appFileParams, updater::showOpen)
        override fun onInstallFailed(appFileParams: AppFileParams) = show(appFileParams, updater::showInstall)
        override fun onTaskUpdated(appFileParams: AppFileParams) {}
    }

    fun setBinding(binding: VB) {
        this.binding = binding
    }

    fun getBinding(): VB? = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the subclass hooks, so the adapter must be ready by the time super.onViewCreated
        // runs; a null adapter simply gets no booking listener.
        getBookingAdapter()?.setOnAppBookingClickListener(downloader)
        AppFileManager.addDownloadListener(listener)
    }

    override fun onDestroyView() {
        // Removing the listener first stops the manager from holding this fragment or sending
        // events to a destroyed view.
        AppFileManager.removeDownloadListener(listener)
        binding = null
        super.onDestroyView()
    }

    /** The button of the visible row showing the app of this file, if any. */
    abstract fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton?

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getBookingAdapter(): AppBaseInfoAdapter<*>?
}
