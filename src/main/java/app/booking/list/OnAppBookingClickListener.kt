package app.booking.list

import android.app.Activity
import app.booking.AppBookingViewModel

/** What a list row's download/booking button needs from its screen. */
interface OnAppBookingClickListener {
    fun getAppBookingViewModel(): AppBookingViewModel?

    fun getActivity(): Activity?

    fun showLoading()

    fun dismissLoading()
}
