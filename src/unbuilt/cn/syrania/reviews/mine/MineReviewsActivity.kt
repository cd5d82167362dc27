/*
 * Shows a paged, swipe-to-refresh list of reviews from MineReviewsViewModel, and routes taps on
 * each row to delete, open detail, toggle a like or open the reviewed subject. Like requests go
 * through ReviewLikeViewModel: its callback updates the tapped row directly, and its result stream
 * can force a full list refresh. While the activity is resumed it is registered on ReviewEventBus,
 * so applyLike and removeLike can patch the like state of a matching row that is on screen.
 */
package cn.syrania.reviews.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.syrania.reviews.R
import cn.syrania.service.response.AppReviews
import cn.syrania.widget.NiuLinearLayoutManager
import f.a.b.s.BaseActivity
import f.a.i.ReviewActionListener
import f.a.i.ReviewDeleteHelper
import f.a.i.ReviewEventBus
import f.a.i.ReviewLikeViewModel
import f.a.i.ReviewRouter
import f.a.i.SubjectViewModelFactory
import f.a.i.s.MineReviewsAdapter
import f.a.i.s.MineReviewsViewModel
import f.a.j.ServiceLocator
import kotlinx.android.synthetic.main.reviews_activity_mine_reviews.*

class MineReviewsActivity : BaseActivity(), ReviewActionListener {

    private val adapter by lazy { MineReviewsAdapter() }
    // Both view models are lazy and scoped to this activity, so they are first built inside
    // setupViews, after setContentView.
    private val reviewsViewModel by lazy { ViewModelProvider(this).get(MineReviewsViewModel::class.java) }
    private val likeViewModel by lazy {
        ViewModelProvider(
            this,
            SubjectViewModelFactory("mSubjectType", "mSubjectId")
        ).get(ReviewLikeViewModel::class.java)
    }

    private fun setupViews() {
        mine_swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary)
        mine_swipe_refresh_layout.setOnRefreshListener {
            reviewsViewModel.refresh()
        }

        adapter.apply {
            addChildClickViewIds(R.id.reviews_delete, R.id.reviews_content, R.id.reviews_info_title,
                    R.id.reviews_info_content_root, R.id.reviews_like_count )
            // A null item at the tapped position is ignored; the title and info root both fall
            // through to the else branch.
            setOnItemChildClickListener { adapter, view, position ->
                (adapter.getItem(position) as AppReviews?)?.let {
                    when (view.id) {
                        R.id.reviews_delete -> ReviewDeleteHelper.delete(this@MineReviewsActivity, likeViewModel, it)
                        R.id.reviews_content -> startReviewDetail(it)
                        R.id.reviews_like_count -> toggleLike(view, it)
                        else -> openSubjectPage(it)
                    }
                }
            }
        }
        mine_recycler_view.layoutManager = NiuLinearLayoutManager(this)
        mine_recycler_view.adapter = adapter
        // Every new paged list also stops the spinner, whether the reload came from a swipe or
        // from a like result.
        reviewsViewModel.pagedList.observe(this, Observer {
            adapter.submitList(it)
            mine_swipe_refresh_layout.isRefreshing = false
        })

        likeViewModel.result.observe(this, Observer {
            updateLoadState()
            // Any result with this code reloads the whole list instead of patching one row.
            if (it.code == 10014) {
                reviewsViewModel.refresh()
            }
        })


    }

    // When signed out, no like request is sent. Otherwise the callback gets the new status and
    // writes it into the model and the tapped TextView directly, without notifying the adapter.
    private fun toggleLike(it: View, reviews: AppReviews) {
        if (!ServiceLocator.account.isLoggedIn()) {
            showLoginPrompt()
            ServiceLocator.account.login(this)
        } else {
            val tvLike = it as TextView
            likeViewModel.like(reviews) {
                if (reviews.userLikeStatus != it) {//状态不同才需要刷新
                    reviews.userLikeStatus = it
                    if (it == 1) {//获赞+1
                        Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show()
                        reviews.likeCount += 1
                        tvLike.text = "${reviews.likeCount}"
                        tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_green_full_small, 0, 0, 0)
                    } else {
                        Toast.makeText(this, "取消点赞", Toast.LENGTH_SHORT).show()
                        // Clamps at zero: a count of 1 becomes 0, and 0 stays 0.
                        val count = if (reviews.likeCount > 1) reviews.likeCount - 1 else 0
                        reviews.likeCount = count
                        tvLike.text = "${count}"
                        tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_gray_small, 0, 0, 0)
                    }
                }
            }
        }
    }

    private fun openSubjectPage(appReviews: AppReviews) {
        // Deleted subjects are checked before status 0, so status 2 always shows the deleted
        // message even if other checks would match.
        if ("该游戏已经删除" == appReviews.appName || appReviews.appStatus == 2){
            Toast.makeText(this, "该游戏或游戏单已经删除", Toast.LENGTH_SHORT).show()
            return
        }
        if (appReviews.appStatus == 0) {
            Toast.makeText(this, "该游戏或游戏单已经下架", Toast.LENGTH_SHORT).show()
            return
        }
        // A subjectType of 0 opens a game and 1 opens a package; any other value does nothing.
        when (appReviews.subjectType.toString()) {
            "0" -> ServiceLocator.gameRouter.openGame(this, appReviews.subjectId)
            "1" -> ServiceLocator.gameRouter.openGamePackage(this, appReviews.subjectId)
        }
    }

    private fun startReviewDetail(appReviews: AppReviews) {
        ReviewRouter.openReview(this, appReviews.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reviews_activity_mine_reviews)
        setTitle("我的评价")
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause, so bus callbacks only arrive while this screen is
        // in the foreground.
        ReviewEventBus.bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        ReviewEventBus.bus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // Only visible rows are scanned, from first to last inclusive, and only the first row with a
    // matching id changes. For example, with rows 3 to 7 visible and a match at 5, row 5 becomes
    // liked, its count goes up by one, and the loop stops. A negative position means nothing is
    // laid out, so the method returns early.
    override fun applyLike(appReviews: AppReviews) {
        val rv = mine_recycler_view ?: return
        val lm = rv.layoutManager as NiuLinearLayoutManager
        var start = lm.findFirstVisibleItemPosition()
        if (start < 0) return
        val end = lm.findLastVisibleItemPosition()
        if (end < 0) return
        val adapter = rv.adapter as? MineReviewsAdapter ?: return
        if (start > end) return
        while (true) {
            val gc = adapter.getItem(start)

            if (gc != null && gc.id == appReviews.id) {
                gc.userLikeStatus = 1
                gc.likeCount += 1
                adapter.notifyItemChanged(start)
                break
            }

            if (start == end) break

            start++
        }
    }

    // Uses the same visible-row scan as applyLike. On a match it clears the like status and lowers
    // the count, never below zero.
    override fun removeLike(appReviews: AppReviews) {
        val rv = mine_recycler_view ?: return
        val lm = rv.layoutManager as NiuLinearLayoutManager
        var start = lm.findFirstVisibleItemPosition()
        if (start < 0) return
        val end = lm.findLastVisibleItemPosition()
        if (end < 0) return
        val adapter = rv.adapter as? MineReviewsAdapter ?: return
        if (start > end) return
        while (true) {
            val gc = adapter.getItem(start)

            if (gc != null && gc.id == appReviews.id) {
                gc.userLikeStatus = 0
                val count = if (gc.likeCount > 1) gc.likeCount - 1 else 0
                gc.likeCount = count
                adapter.notifyItemChanged(start)
                break
            }

            if (start == end) break

            start++
        }
    }

}
