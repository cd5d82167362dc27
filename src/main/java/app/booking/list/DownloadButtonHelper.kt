/*
 * Sets up a game's button. For an upcoming game, it checks login and then books or cancels. For
 * any other game, it maps the download state to a look and, on click, to an action.
 */
package app.booking.list

import android.view.View
import app.file.install.AppFileManager
import app.router.UserSession
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton

/**
 * Binds a game's button: an upcoming game (booking on, no download address) books and cancels
 * through the screen's AppBookingViewModel, after a login; any other game downloads through
 * AppFileManager. The button's looks come from DownloadButtonStateUpdater. onButtonClick hears of
 * each click with the game's download state.
 */
object DownloadButtonHelper {
    private val updater = DownloadButtonStateUpdater()

    fun bindDownloadApp(
        button: DownloadProgressButton,
        info: AppBaseInfo,
        onAppBookingClickListener: OnAppBookingClickListener?,
        onButtonClick: ((view: View, downloadState: Int) -> Unit)?
    ) {
        // For example, isBooking 1 with both download addresses null or empty takes this branch. A
        // booking game that has either address downloads instead.
        if (info.isBooking == 1 && info.stationUrl.isNullOrEmpty() && info.outsideStationUrl.isNullOrEmpty()) {
            val params = AppFileManager.createAppFileParams(info)
            updater.showBooking(button, params, info.userBookingStatus == 1)
            button.setOnClickListener { view ->
                val activity = onAppBookingClickListener?.getActivity() ?: return@setOnClickListener
                if (!UserSession.accountService.isLoggedIn()) {
                    UserSession.accountService.openLoginPage(activity)
                    return@setOnClickListener
                }
                val viewModel = onAppBookingClickListener.getAppBookingViewModel() ?: return@setOnClickListener
                onAppBookingClickListener.showLoading()
                val done = { onAppBookingClickListener.dismissLoading() }
                // The choice reads userBookingStatus at click time; AppBookingViewModel flips it
                // after a successful call.
                if (info.userBookingStatus == 1) viewModel.cancelBooking(info, done) else viewModel.bookApp(info, done)
                onButtonClick?.invoke(view, params.state)
            }
            return
        }
        val params = AppFileManager.obtainAppFileParams(info)
        // State 7 shows resume here, but on click it falls to the default branch and downloads
        // after the storage check.
        when (params.state) {
            1, 2 -> updater.showOpen(button, params)
            6 -> updater.showProgress(button, params, params.progress)
            7 -> updater.showResume(button, params)
            8, 12 -> updater.showInstall(button, params)
            else -> updater.showDownload(button, params)
        }
        button.setOnClickListener { view ->
            val current = AppFileManager.obtainAppFileParams(info)
            when (current.state) {
                1, 2 -> view.context.packageManager.getLaunchIntentForPackage(current.packageName)?.let { view.context.startActivity(it) }
                6 -> AppFileManager.pause(current)
                8, 12 -> AppFileManager.startDownloadOrInstall(current)
                else -> AppFileManager.checkStorageAndDownload(current)
            }
            onButtonClick?.invoke(view, current.state)
        }
    }
}
