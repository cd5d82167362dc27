/*
 * Robolectric test of a recommendation feed's adapter and paging data source, hosted in a bare
 * activity. FeedHost wires them like a screen: a LivePagedListBuilder with page size 10 builds
 * each PagedList from the data source, and the adapter shows it. The test waits for rows, scrolls
 * to load further pages and checks the row types. It then clicks the first row and follows the
 * reports the backend collects, first from the click and then from the game detail screen that the
 * click starts.
 */
package cn.syrania.games

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.AppBookingViewModel
import app.booking.list.OnAppBookingClickListener
import app.core.router.AppRouter
import app.games.tencentchoice.RecommendAdapter
import app.games.tencentchoice.TencentChoiceDataSource
import app.paging.DataSourceLoadingCallback2
import cn.syrania.community.settle
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.service.response.AppContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend

/**
 * The Tencent feed: no first-commit line shows it, so a bare activity hosts its adapter and data
 * source the way a screen would.
 */
@RunWith(RobolectricTestRunner::class)
class TencentFeedTest {
    private val server = Backend.server

    class FeedHost : AppCompatActivity() {
        lateinit var adapter: RecommendAdapter
        lateinit var list: RecyclerView

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, so the theme applies to everything inflated afterwards.
            setTheme(cn.syrania.niucooapp.R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FeedHost) }
            setContentView(list)
            // The listener returns a fresh AppBookingViewModel and this activity and ignores
            // loading calls, so booking rows can bind without a full screen around them.
            adapter = RecommendAdapter(lifecycleScope, this, object : OnAppBookingClickListener {
                override fun getAppBookingViewModel() = AppBookingViewModel()
                override fun getActivity(): Activity = this@FeedHost
                override fun showLoading() = Unit
                override fun dismissLoading() = Unit
            })
            list.adapter = adapter
            val loading = object : DataSourceLoadingCallback2 {
                override fun onLoadingChanged(isLoadingMore: Boolean) = Unit
                override fun onIdle() = Unit
            }
            val factory = object : DataSource.Factory<Int, AppContent>() {
                // Each create() call returns a new data source, because paging needs a fresh one
                // after every invalidation.
                override fun create(): DataSource<Int, AppContent> = TencentChoiceDataSource(lifecycleScope, loading)
            }
            // Observing with the activity as owner delivers lists once it has started, and each
            // new PagedList replaces the one the adapter shows.
            LivePagedListBuilder(factory, 10).build().observe(this) { adapter.submitList(it) }
        }
    }

    /**
     * Each report becomes a (type, ids) pair, read under the store lock.
     */
    private fun reports() = synchronized(server.data()) { server.data().list("tencentReports").map { it.get("type").asInt to it.get("ids").asString } }

    @Test
    fun theFeedShowsItsSectionsAndTheBigPictureOpensTheGameReportingTheWay() {
        AppRouter.getStore().isAgreed = true
        synchronized(server.data()) { server.data().list("tencentReports").clear() }
        val host = Robolectric.buildActivity(FeedHost::class.java).setup().get()
        val list = host.list
        // Waits for at least eight rows before scrolling.
        settle { host.adapter.itemCount >= 8 }
        // The condition is never true, so each settle call runs until it stops by itself, sleeping
        // 100 ms per check, which gives the next page time to arrive.
        repeat(3) { list.scrollToPosition(host.adapter.itemCount - 1); settle { false.also { Thread.sleep(100) } } }
        val rows = (0 until host.adapter.itemCount).map { host.adapter.getItem(it)!! }
        // header, choice strip, banner, title, then every vertical game over two pages
        assertEquals(listOf(100, 101, 102, 201, 202, 202, 202, 202, 202), rows.map { it.type })
        assertEquals("21001", rows[0].appBaseInfo!!.id)

        list.scrollToPosition(0)
        settle { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, opened.component!!.className)
        // The clicked row passes its feed id "t-head-1" as the idList extra, and the click leads
        // to reports of type 1 and type 2 for that id.
        assertEquals("t-head-1", opened.getStringExtra("idList"))
        settle { reports().contains(2 to "t-head-1") }
        // distinct and sorting by type make the check hold whatever order and repeat count the
        // reports arrive in.
        assertEquals(listOf(1 to "t-head-1", 2 to "t-head-1"), reports().distinct().sortedBy { it.first })

        // the game detail opened from the feed reports its opening too
        Robolectric.buildActivity(GameDetailActivity::class.java, opened).setup()
        // Starting GameDetailActivity with the same intent adds a second type-2 report for the id,
        // which brings the count to two.
        settle { reports().count { it == 2 to "t-head-1" } == 2 }
        assertEquals(2, reports().count { it == 2 to "t-head-1" })
    }
}
