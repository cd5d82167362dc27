/*
 * Shows the bookable games as a paged list from ReservationViewModel and submits each PagedList to
 * an AppBookingListAdapter. Book and cancel clicks go through the listener, which hands the
 * adapter this fragment's AppBookingViewModel and the hosting activity, and shows the loading
 * dialog only when that activity is a BaseTitleActivity. Pull-to-refresh invalidates the view
 * model, whose loading state drives the spinner. Booking failures appear as toasts.
 */
package cn.syrania.games.reservation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import app.booking.AppBookingViewModel
import app.booking.list.AppBookingListAdapter
import app.booking.list.OnAppBookingClickListener
import app.games.binding.ReservationBinding
import app.imagebrowser.ToastUtils
import app.paging.BasePagedViewModel
import cn.syrania.service.response.AppBaseInfo

/** The Find tab's 预约 page: upcoming games, each with its book / cancel button. */
class ReservationFragment : Fragment() {

    private val viewModel: ReservationViewModel by viewModels()
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and kept across
     * configuration changes.
     */
    private val bookingViewModel: AppBookingViewModel by viewModels()

    private val onAppBookingClickListener = object : OnAppBookingClickListener {
        override fun getAppBookingViewModel(): AppBookingViewModel = bookingViewModel

        override fun getActivity(): Activity? = activity

        override fun showLoading() {
            (activity as? BaseTitleActivity)?.showLoading()
        }

        override fun dismissLoading() {
            (activity as? BaseTitleActivity)?.dismissLoading()
            // The whole list is redrawn when loading ends, so every row picks up its changed
            // booking state.
            adapter.notifyDataSetChanged()
        }
    }

    private val adapter: AppBookingListAdapter<AppBaseInfo> by lazy { AppBookingListAdapter<AppBaseInfo>(onAppBookingClickListener = onAppBookingClickListener) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReservationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ReservationBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.invalidate() }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The spinner shows only while the state is LOADING_CODE_LOADING; any other code hides
            // it.
            binding.refreshLayout.isRefreshing = it == BasePagedViewModel.LOADING_CODE_LOADING
        }
        bookingViewModel.failure.observe(viewLifecycleOwner) { ToastUtils.show(it) }
    }

    companion object {
        fun newInstance() = ReservationFragment()
    }
}
