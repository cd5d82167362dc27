/*
 * Shows one review together with the app or app list it was written about, and lets the viewer
 * like it, report it or delete their own. Data arrives in one of two ways: by a review id in the
 * intent, fetched in a coroutine on the activity's MainScope, or ready-made as intent extras. Both
 * paths end in bindDetail, which fills the header by subject type and then the review body. Clicks
 * route through onClick, and like results come back through LikeResultHandler, which mutates the
 * same AppReviews object the activity holds.
 */
package cn.syrania.reviews

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import cn.syrania.reviews.report.ReportActivity
import cn.syrania.service.response.AppReviews
import cn.syrania.widget.NiuRatingBar
import app.shared.common.activity.BaseActivity
import app.shared.common.dialog.DialogHelper
import app.shared.common.util.BindUtils
import app.shared.common.util.DimenUtils
import app.shared.common.util.ViewUtils
import app.shared.common.image.ImageLoader
import app.shared.common.image.ImageUrl
import app.shared.reviews.ReviewDeleteHelper
import app.shared.reviews.ReviewEventBus
import app.shared.reviews.ReviewLikeViewModel
import app.shared.reviews.SubjectViewModelFactory
import app.shared.user.ServiceLocator
import app.shared.data.apps.AppRepository
import app.shared.data.reviews.ReviewRepository
import g.b.a.r.r.d.e0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by delegating to the MainScope field, so each bare launch in the
 * activity runs in that scope and is cancelled by this.cancel() in onDestroy.
 */
class ReviewsDetailActivity : BaseActivity(), View.OnClickListener, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val coroutineScope: CoroutineScope = MainScope()

    /**
     * Created lazily on first access, which at the latest is the deleteResult observer registered
     * at the end of loadReviewDetail.
     */
    private val viewModel: ReviewLikeViewModel by lazy {
        val provider = ViewModelProvider(this, SubjectViewModelFactory("mSubjectType", "mSubjectId"))
        provider.get(ReviewLikeViewModel::class.java)
    }

    /**
     * Stays null until it is loaded or read from the intent; onClick returns early or skips liking
     * while it is null.
     */
    private var reviews: AppReviews? = null
    /**
     * Assigned in both branches of loadReviewDetail before bindDetail reads it; in the fetch
     * branch that happens only once the response has arrived.
     */
    private lateinit var subjectType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reviews_activity_reviews_detail)
        title = "评价详情"
        bindClickListeners()
        // Click listeners are bound before loading starts, so the buttons respond even before a
        // fetched review arrives; onClick guards against the review still being null.
        loadReviewDetail()
    }

    private fun loadReviewDetail() {
        // A non-empty id takes precedence, and the other extras are then ignored.
        val reviewsId = intent.getStringExtra("reviewsId")
        if (!reviewsId.isNullOrEmpty()) {
            // Opened by id: fetch the review first, then the details of the app or app list it belongs to
            launch {
                val response = ReviewRepository.fetchReview(reviewsId)
                if (response.isSuccess) {
                    val appReviews = response.data
                    if (appReviews != null) {
                        subjectType = appReviews.subjectType
                        reviews = appReviews
                        var appIcon: String? = null
                        var appName: String? = null
                        var appProducer: String? = null
                        var isMod = false
                        // A failed app fetch leaves icon, name and producer null and isMod false,
                        // and the header is still bound with those empty values.
                        if (appReviews.subjectType == "0") {
                            val detail = AppRepository.fetchAppInfo(appReviews.subjectId)
                            val appDetail = detail.data
                            if (detail.isSuccess && appDetail != null) {
                                appIcon = appDetail.iconId
                                appName = appDetail.appName
                                val producterResult = AppRepository.fetchProducter(appDetail.producterId)
                                // A missing producer record yields an empty string rather than
                                // null, so the producer view shows blank text.
                                appProducer = producterResult.data?.name ?: ""
                                isMod = appDetail.isMode == 1
                            }
                        } else if (appReviews.subjectType == "1") {
                            val detail = AppRepository.fetchAppListInfo(appReviews.subjectId)
                            if (detail.isSuccess) {
                                appName = detail.data.name
                            }
                        }
                        // Runs inside the coroutine after the lookups, so the views are filled
                        // only once every fetch for this subject type has finished.
                        bindDetail(subjectType, reviews, appIcon, appName, appProducer, isMod)
                    } else {
                        // A successful response without data is treated as a deleted review. The
                        // dialog cannot be cancelled, so the only way out is the button that
                        // closes the activity.
                        DialogHelper.Builder(this@ReviewsDetailActivity)
                            .title("提醒")
                            .message("该评论已删除")
                            .positive("确定") { dialog, which ->
                                dialog.dismiss()
                                finish()
                            }.cancelable(false)
                            .show()
                    }
                } else {
                    // A failed fetch shows the response's own message, again in a non-cancelable
                    // dialog that ends the activity.
                    DialogHelper.Builder(this@ReviewsDetailActivity)
                        .title("提醒")
                        .message(response.message)
                        .positive("确定") { dialog, which ->
                            dialog.dismiss()
                            this@ReviewsDetailActivity.finish()
                        }.cancelable(false)
                        .show()
                }
            }
        } else {
            // A missing subjectType extra becomes an empty string, which bindDetail's else branch
            // answers with an error toast and finish.
            subjectType = intent.getStringExtra("subjectType") ?: ""
            reviews = intent.getParcelableExtra("reviews")
            val appIcon = intent.getStringExtra("appIcon")
            val appName = intent.getStringExtra("appName")
            val appProducer = intent.getStringExtra("appProducer")
            // isMod is true only when the extra is exactly 1; an absent extra defaults to 0 and so
            // to false.
            val isMod = intent.getIntExtra("isMod", 0) == 1
            bindDetail(subjectType, reviews, appIcon, appName, appProducer, isMod)
        }

        // Only results carrying code 10014 are handled, so anything else posted to deleteResult is
        // ignored here. A successful result closes the screen; a failed one shows its message.
        viewModel.deleteResult.observe(this) { result ->
            if (result.code == 10014) {
                if (result.isSuccess) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * These three views are the only ones onClick dispatches on.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.comment_detail_game_status).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_like_count).setOnClickListener(this)
        findViewById<TextView>(R.id.user_comment_user_content_report).setOnClickListener(this)
    }

    private fun bindDetail(
        subjectType: String,
        appReviews: AppReviews?,
        appIcon: String?,
        appName: String?,
        appProducer: String?,
        isMod: Boolean
    ) {
        // Subject type "0" shows the app header with icon, mod badge, name and producer. Type "1"
        // hides those views and the rating bar, and shows only a title with the list name.
        when (subjectType) {
            "0" -> {
                // With no icon, the image view is left as laid out. Otherwise a thumbnail request
                // supplies a placeholder with the same transform while the real image loads.
                if (appIcon != null) {
                    ImageLoader.with(this)
                        .load(ImageUrl(appIcon))
                        .thumbnail(
                            ImageLoader
                                .with(this)
                                .placeholder(R.drawable.ic_placeholder)
                                .transform(e0(DimenUtils.dpToPx(10f, this).toInt())))
                        .transform(e0(DimenUtils.dpToPx(10f, this).toInt()))
                        .into(findViewById<ImageView>(R.id.comment_detail_game_info_icon))
                }
                // Both branches set visibility explicitly, so the badge never depends on the
                // layout default.
                if (isMod) {
                    ViewUtils.setVisibility(findViewById(R.id.comment_detail_game_info_icon_mod), View.VISIBLE)
                } else {
                    ViewUtils.setVisibility(findViewById(R.id.comment_detail_game_info_icon_mod), View.GONE)
                }
                findViewById<TextView>(R.id.comment_detail_game_info_name).text = appName
                findViewById<TextView>(R.id.comment_detail_game_info_producer).text = appProducer
            }

            "1" -> {
                ViewUtils.setVisibility(findViewById(R.id.comment_detail_game_info_icon), View.GONE)
                ViewUtils.setVisibility(findViewById<TextView>(R.id.comment_detail_game_info_name), View.GONE)
                ViewUtils.setVisibility(findViewById<TextView>(R.id.comment_detail_game_info_producer), View.GONE)
                ViewUtils.setVisibility(findViewById<TextView>(R.id.comment_detail_game_status), View.GONE)
                ViewUtils.setVisibility(findViewById<TextView>(R.id.comment_detail_title), View.VISIBLE)
                ViewUtils.setVisibility(findViewById<NiuRatingBar>(R.id.comment_user_rating), View.GONE)
                findViewById<TextView>(R.id.comment_detail_title).text = appName
            }

            else -> {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // The body is bound only when a review exists; with a null review, only the header is
        // filled.
        appReviews?.let { reviews ->
            BindUtils.setTime(findViewById<TextView>(R.id.comment_issuing_time), reviews.lastUpdateTime)
            BindUtils.setRating(findViewById<NiuRatingBar>(R.id.comment_user_rating), reviews.score)
            findViewById<TextView>(R.id.user_comment_user_content).text = reviews.context
            findViewById<TextView>(R.id.comment_like_count).text = reviews.likeCount.toString()
            if (reviews.userLikeStatus == 1) {
                findViewById<TextView>(R.id.comment_like_count)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_green_full_small, 0, 0, 0)
            } else {
                findViewById<TextView>(R.id.comment_like_count)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_gray_small, 0, 0, 0)
            }
            // The positive-id check means an id of zero or below never counts as the author, even
            // if the review's userId is also zero.
            val userId = ServiceLocator.userInfo.userId
            // The signed-in user's own review can be deleted instead of reported
            if (userId > 0 && reviews.userId == userId) {
                // This label is also the switch that onClick reads to choose between deleting and
                // reporting.
                findViewById<TextView>(R.id.user_comment_user_content_report).text = "删除"
                // For the author's own review, the avatar and nick come from the current user info
                // rather than from the review.
                ImageLoader.with(this)
                    .load(ServiceLocator.userInfo.avatarUrl)
                    .error(cn.syrania.common.R.drawable.ic_user_default_login)
                    .circleCrop()
                    .into(findViewById<ImageView>(R.id.comment_user_icon))
                findViewById<TextView>(R.id.comment_user_name).text = ServiceLocator.userInfo.nick
            } else {
                ImageLoader.with(this)
                    .load(reviews.headImg)
                    .error(cn.syrania.common.R.drawable.ic_user_default_login)
                    .circleCrop()
                    .into(findViewById<ImageView>(R.id.comment_user_icon))
                findViewById<TextView>(R.id.comment_user_name).text = reviews.nick
            }
        }
    }

    override fun onClick(v: View) {
        // Views are told apart by comparing the clicked view against fresh lookups of the three
        // click targets.
        if (v == findViewById<TextView>(R.id.user_comment_user_content_report)) {
            val reviews = reviews ?: return
            // Compares against the label bindDetail sets for the author's own review; any other
            // text opens the report screen with the review passed as a Parcelable extra.
            if (findViewById<TextView>(R.id.user_comment_user_content_report).text == "删除") {
                ReviewDeleteHelper.delete(this, viewModel, reviews)
            } else {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("reviews", reviews as Parcelable)
                startActivity(intent)
            }
        } else if (v == findViewById<TextView>(R.id.comment_like_count)) {
            // A signed-out tap starts login and returns without liking, so the user must tap again
            // after signing in.
            if (!ServiceLocator.userInfo.isLogin) {
                beforeLogin()
                ServiceLocator.userInfo.login(this)
                return
            }
            // The handler receives the held review object itself, so its status and count changes
            // also show up in the activity's state.
            reviews?.let { reviews ->
                viewModel.like(reviews, LikeResultHandler(reviews, this))
            }
        } else if (v == findViewById<TextView>(R.id.comment_detail_game_status)) {
            showDownloadToast()
        }
    }

    private fun showDownloadToast() {
        Toast.makeText(this, "下载", Toast.LENGTH_SHORT).show()
    }

    /**
     * Callback handed to the view model's like call. It receives the resulting like status, where
     * 1 means liked, as bindDetail also treats it.
     */
    class LikeResultHandler(
        private val review: AppReviews,
        private val activity: ReviewsDetailActivity
    ) : (Int) -> Unit {

        override fun invoke(status: Int) {
            onLikeChanged(status)
        }

        private fun onLikeChanged(status: Int) {
            // Nothing happens when the status matches what is already stored, so a repeated
            // callback never changes the count twice.
            if (review.userLikeStatus != status) {
                review.userLikeStatus = status
                if (status == 1) {
                    Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show()
                    review.likeCount = review.likeCount + 1
                    activity.findViewById<TextView>(R.id.comment_like_count).text = review.likeCount.toString()
                    activity.findViewById<TextView>(R.id.comment_like_count)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_green_full_small, 0, 0, 0)
                    // Listeners on the event bus receive the same updated review object.
                    ReviewEventBus.instance.postLiked(review)
                } else {
                    Toast.makeText(activity, "取消点赞", Toast.LENGTH_SHORT).show()
                    // The count is clamped at zero: 1 becomes 0, and 0 stays 0 instead of going to
                    // -1.
                    review.likeCount = if (review.likeCount <= 1) 0 else review.likeCount - 1
                    activity.findViewById<TextView>(R.id.comment_like_count).text = review.likeCount.toString()
                    activity.findViewById<TextView>(R.id.comment_like_count)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_gray_small, 0, 0, 0)
                    ReviewEventBus.instance.postUnliked(review)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops any pending fetch coroutine, so its bindDetail
        // call or dialog never runs against a destroyed activity.
        this.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput()
    }
}
