/*
 * Declares post navigation, with fragments for user posts, lists, follows and topics, and
 * suspending calls that open details and fetch titles.
 */
package app.router

import android.content.Context
import androidx.fragment.app.Fragment

interface PostRouter {
    fun getPostFragment(userId: String): Fragment

    /**
     * Suspends, so it must be called from a coroutine; newTask defaults to false.
     */
    suspend fun openPostDetail(context: Context, postId: String, newTask: Boolean = false)

    suspend fun getPostTitle(postId: String): String

    fun openPostList(context: Context)

    fun getPostListFragment(): Fragment

    /**
     * Same signature as BravimexWallRouter.getUserFragment; one override can satisfy both interfaces.
     */
    fun getUserFragment(userId: String): Fragment

    fun getFollowFragment(): Fragment

    fun getTopicFragment(userId: String): Fragment
}
