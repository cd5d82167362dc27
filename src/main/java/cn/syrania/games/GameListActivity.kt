/*
 * Shows the games of one section in a list. It reads the title and section id from the intent,
 * fetches the section once with AppApi.getAlbumBaseInfo, and sends the rows' booking taps to an
 * AppBookingViewModel scoped to this activity, which also shows and hides the loading dialog.
 */
package cn.syrania.games

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import app.booking.AppBookingViewModel
import app.booking.list.AppBaseInfoAdapter
import app.booking.list.OnAppBookingClickListener
import app.games.binding.GameListBinding
import app.service.application.AppApi
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.launch

/** The games of one choice-feed section (its "more"): extras "title" and "albumId". */
class GameListActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GameListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(intent.getStringExtra("title").orEmpty())
        val bookingViewModel = ViewModelProvider(this)[AppBookingViewModel::class.java]
        val adapter = AppBaseInfoAdapter<AppBaseInfo>()
        adapter.setOnAppBookingClickListener(object : OnAppBookingClickListener {
            override fun getAppBookingViewModel() = bookingViewModel
            override fun getActivity(): Activity = this@GameListActivity
            override fun showLoading() = this@GameListActivity.showLoading()
            override fun dismissLoading() {
                this@GameListActivity.dismissLoading()
                // Rebinds every row once a booking action ends, so the rows are redrawn after each
                // tap's work.
                adapter.notifyDataSetChanged()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A missing extra becomes an empty id, which is still sent in the request.
        val albumId = intent.getStringExtra("albumId").orEmpty()
        lifecycleScope.launch {
            val response = AppApi.getAlbumBaseInfo(albumId)
            // On a failed response the list stays empty; null entries in appList are dropped
            // before display.
            if (response.isSuccessful) {
                adapter.setList(response.data?.appList.orEmpty().filterNotNull())
            }
        }
    }
}
