/*
 * Likes and unlikes posts from the UI and keeps the like count and icon on a TextView in step with
 * the result. modifyPostLikeStatus checks login, calls the view model's like or cancelLike, and,
 * when the request succeeds, redraws the view, reports the new status and count to an optional
 * callback, then notifies registered listeners. likePost and onDetailLikePost wrap it and write
 * the new values back into their bean. The other functions only redraw a TextView from a count and
 * status, and some also change the bean. The singleton holds the shared listener list, and as a
 * PostLikeOrCancelListener itself it forwards each event to every registered listener.
 */
package app.post.like

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.imagebrowser.avatar.AvatarLoader
import app.router.UserSession
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import cn.syrania.community.service.PostDetailBean

/**
 * @Description 主贴点赞帮助类
 */
object PostLikeHelper : PostLikeOrCancelListener {

    /**
     * Because this list belongs to a singleton object, each added listener stays referenced until
     * removeListener is called.
     */
    private val mPostLikeOrCancelListenerList: ArrayList<PostLikeOrCancelListener> =
        arrayListOf()

    fun addListener(postLikeOrCancelListener: PostLikeOrCancelListener) {
        // indexOf compares with equals, so adding the same listener twice still gives it only one
        // event per change.
        if (mPostLikeOrCancelListenerList.indexOf(postLikeOrCancelListener) == -1) {
            mPostLikeOrCancelListenerList.add(postLikeOrCancelListener)
        }
    }

    fun removeListener(postLikeOrCancelListener: PostLikeOrCancelListener) {
        // Does nothing when the listener was never added.
        mPostLikeOrCancelListenerList.remove(postLikeOrCancelListener)
    }

    /**
     * 帖子点赞
     */
    fun likePost(
        postLikeOrCancelViewModel: PostLikeOrCancelViewModel,
        view: View,
        postBean: PostBean,
        @DrawableRes
        likedDrawableRes: Int = R.drawable.ic_like_green_full_small_borderless,
        @DrawableRes
        unlikeDrawableRes: Int = R.drawable.ic_like_gray_small_borderless
    ) {
        // The bean keeps its old status and count unless the request succeeds, because it is
        // written only inside the success branch of the callback.
        modifyPostLikeStatus(
            postLikeOrCancelViewModel,
            view,
            postBean.id,
            postBean.userLikeStatus,
            postBean.likeCount,
            likedDrawableRes,
            unlikeDrawableRes
        ) { isSuccess, likeStatus, likeCount ->
            if (isSuccess) {
                postBean.userLikeStatus = likeStatus
                postBean.likeCount = likeCount
            }
        }
    }

    /**
     * 帖子详情点赞
     */
    fun onDetailLikePost(
        postLikeOrCancelViewModel: PostLikeOrCancelViewModel,
        view: View,
        contentBean: PostDetailBean
    ) {
        // Same flow as likePost, but with fixed detail-page drawables in place of caller-supplied
        // ones.
        modifyPostLikeStatus(
            postLikeOrCancelViewModel,
            view,
            contentBean.id,
            contentBean.userLikeStatus,
            contentBean.likeCount,
            R.drawable.ic_like_black_full,
            R.drawable.ic_like_black
        ) { isLiked, likeStatus, likeCount ->
            if (true == isLiked) {
                contentBean.userLikeStatus = likeStatus
                contentBean.likeCount = likeCount
            }
        }
    }

    /**
     * 点赞/取消点赞
     * 点赞状态：1 已点赞，0 未点赞
     */
    fun modifyPostLikeStatus(
        postLikeOrCancelViewModel: PostLikeOrCancelViewModel,
        view: View,
        id: String,
        likedStatus: Int, likedCount: Long,
        @DrawableRes likedDrawableRes: Int = R.drawable.ic_like_green_full_small_borderless,
        @DrawableRes unlikeDrawableRes: Int = R.drawable.ic_like_gray_very_small_borderless,
        callback: ((isSuccess: Boolean, likeStatus: Int, likeCount: Long) -> Unit)? = null
    ) {
        // Taken before the login check because the login page and the toasts both need it.
        val context = view.context
        val accountService = UserSession.accountService
        // A logged-out user is sent to the login screen. The callback is never invoked and no
        // request is sent.
        if (!accountService.isLoggedIn()) {
            accountService.openLoginPage(context)
            return
        }
        // Throws ClassCastException if the view is not a TextView; the cast comes after the login
        // check, so a logged-out tap never needs one.
        val numView = view as TextView

        // Status 1 sends cancelLike and status 0 sends like; any other value sends nothing and
        // never invokes the callback.
        if (likedStatus == 1) {
            postLikeOrCancelViewModel.cancelLike(id) { success ->
                var likeCount = likedCount
                if (success) {
                    Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show()
                    // The count never goes below zero: 5 becomes 4, and both 1 and 0 become 0.
                    if (likeCount > 1) likeCount--
                    else likeCount = 0
                    // Shows the raw number, unlike showLikedCount and showUnlikedCount, which go
                    // through AvatarLoader.formatNumber.
                    numView.text = "$likeCount"
                    numView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        unlikeDrawableRes, 0, 0, 0
                    )
                    // The callback runs before the listeners are notified, so a caller's bean is
                    // already updated when listeners hear of the change.
                    callback?.invoke(true, 0, likeCount)
                    // 取消点赞
                    onTopicUnliked(id)
                } else {
                    // On failure the view is left untouched, and the callback gets the original
                    // status and unchanged count.
                    callback?.invoke(false, likedStatus, likeCount)
                }
            }

        } else if (likedStatus == 0) {
            postLikeOrCancelViewModel.like(id) { success ->
                var likeCount = likedCount
                if (success) {
                    Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show()
                    // For example, 7 becomes 8 with no upper check.
                    likeCount++
                    numView.text = "$likeCount"
                    numView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        likedDrawableRes, 0, 0, 0
                    )
                    // Reports the new status 1 together with the incremented count.
                    callback?.invoke(true, 1, likeCount)
                    // 点赞
                    onTopicLiked(id)
                } else {
                    callback?.invoke(false, likedStatus, likeCount)
                }
            }

        }
    }

    /**
     * 修改帖子点赞状态
     */
    fun updatePostLike(
        numView: TextView,
        contentBean: PostBean
    ) {
        // Expects userLikeStatus to be flipped already: status 1 adds one and status 0 subtracts
        // one with a floor at zero, so calling this twice for one change counts it twice.
        if (contentBean.userLikeStatus == 1) {
            contentBean.likeCount++
            showLikedCount(
                numView,
                contentBean.likeCount
            )
        } else if (contentBean.userLikeStatus == 0) {
            // 如果点赞数大于1，就自减1，并保存当前的状态
            if (contentBean.likeCount > 1) {
                contentBean.likeCount--
            } else {
                contentBean.likeCount = 0
            }
            showUnlikedCount(
                numView,
                contentBean.likeCount
            )
        }
    }

    /**
     * 显示帖子详情点赞状态
     */
    fun updateDetailLike(
        numView: TextView,
        contentBean: PostDetailBean
    ) {
        // Only redraws from the bean's current values, using the detail-page drawables, and does
        // not change the count.
        if (contentBean.userLikeStatus == 1) {
            showLikedCount(
                numView,
                contentBean.likeCount,
                R.drawable.ic_like_black_full
            )
        } else if (contentBean.userLikeStatus == 0) {
            showUnlikedCount(
                numView,
                contentBean.likeCount,
                R.drawable.ic_like_black
            )
        }
    }

    /**
     * Display only: the drawable is chosen by likeStatus, and neither the count nor any bean is
     * changed; other status values leave the view as it is.
     */
    fun showLikeCount(
        likeNum: TextView,
        likedCount: Long, likeStatus: Int,
        @DrawableRes
        likedDrawableRes: Int = R.drawable.ic_like_green_full_small_borderless,
        @DrawableRes
        unlikeDrawableRes: Int = R.drawable.ic_like_gray_very_small_borderless
    ) {
        // 点赞
        if (likeStatus == 1) {
            showLikedCount(
                likeNum,
                likedCount,
                likedDrawableRes
            )
        }
        // 取消点赞
        else if (likeStatus == 0) {
            showUnlikedCount(
                likeNum,
                likedCount,
                unlikeDrawableRes
            )
        }
    }

    /** The feed rows' form of [showLikeCount]. */
    fun updateLikeCount(likeNum: TextView, likedCount: Long, likeStatus: Int) = showLikeCount(likeNum, likedCount, likeStatus)

    /** The object itself, for callers that reach it through instance. */
    val instance: PostLikeHelper get() = this

    /**
     * 点赞
     */
    fun likeDetail(
        likeNum: TextView,
        bean: PostDetailBean,
        @DrawableRes
        likedDrawableRes: Int = R.drawable.ic_like_black_full
    ) {
        // 修改bean的信息
        bean.userLikeStatus = 1
        // 点赞+1
        bean.likeCount++
        likeNum.text = AvatarLoader.formatNumber(bean.likeCount)
        // Does not check the previous status, so each call adds one more to likeCount.
        likeNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
            likedDrawableRes, 0, 0, 0
        )
    }

    /**
     * 已点过赞了，取消点赞
     */
    fun unlikeDetail(
        likeNum: TextView,
        bean: PostDetailBean,
        @DrawableRes
        unlikeDrawableRes: Int = R.drawable.ic_like_black
    ) {
        // 修改bean的信息
        bean.userLikeStatus = 0
        // 点赞-1
        bean.likeCount = if (bean.likeCount > 1) bean.likeCount - 1 else 0
        // The count floors at zero, so 1 becomes 0 and 0 stays 0.
        likeNum.text = AvatarLoader.formatNumber(bean.likeCount)
        likeNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
            unlikeDrawableRes, 0, 0, 0
        )
    }

    /**
     * 显示点赞的数量
     */
    fun showLikedCount(
        numView: TextView,
        likeCount: Long,
        @DrawableRes
        likedDrawableRes: Int = R.drawable.ic_like_green_full_small_borderless
    ) {
        // The drawable goes in the start slot, and the other three compound drawables are cleared.
        numView.text = AvatarLoader.formatNumber(likeCount)
        numView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            likedDrawableRes, 0, 0, 0
        )
    }

    /**
     * 显示取消点赞的数量
     */
    fun showUnlikedCount(
        numView: TextView,
        likeCount: Long,
        @DrawableRes
        unlikeDrawableRes: Int = R.drawable.ic_like_gray_very_small_borderless
    ) {
        // Same as showLikedCount except for the default drawable.
        numView.text = AvatarLoader.formatNumber(likeCount)
        numView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            unlikeDrawableRes, 0, 0, 0
        )
    }

    /**
     * Notifies listeners in the order they were added. A listener must not call addListener or
     * removeListener from inside this callback, because changing the ArrayList while the for loop
     * iterates it throws ConcurrentModificationException.
     */
    override fun onTopicLiked(topicId: String) {
        for (postLikeOrCancelListener in mPostLikeOrCancelListenerList) {
            postLikeOrCancelListener.onTopicLiked(topicId)
        }
    }

    /**
     * Same order and same rule as onTopicLiked.
     */
    override fun onTopicUnliked(topicId: String) {
        for (postLikeOrCancelListener in mPostLikeOrCancelListenerList) {
            postLikeOrCancelListener.onTopicUnliked(topicId)
        }
    }

}
