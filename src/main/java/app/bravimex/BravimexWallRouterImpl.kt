/*
 * Maps the router's calls for the recommendation wall onto this module's fragments and activities.
 * Screens opened by post id, and the wall list, go through start, which decides whether the launch
 * needs a new task. The two mini-app entries hand their arguments straight to each activity's own
 * start method.
 */
package app.bravimex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.bravimex.view.BravimexListFragment
import app.bravimex.wall.BravimexWallActivity
import app.bravimex.wall.BravimexWallFragment
import app.router.BravimexWallRouter
import cn.syrania.bravimex.create.BravimexCreateActivity
import cn.syrania.bravimex.detail.BravimexWallDetailActivity
import game.bravimex.GameBravimexActivity

/** The recommendation wall's screens, handed to the locator (UserSession.bravimexRouter()). */
object BravimexWallRouterImpl : BravimexWallRouter {
    override fun getBravimexWallFragment(): Fragment = BravimexWallFragment()

    /** The Find tab's "安利墙" page. */
    fun recommendWallFragment(): Fragment = BravimexWallFragment()

    override fun openWallList(context: Context) = start(context, Intent(context, BravimexWallActivity::class.java), false)

    /** Writes a post about the game. */
    override fun openMiniApp(context: Context, appId: String, appIcon: String, isMod: Int, appName: String, status: Int) =
        BravimexCreateActivity.start(context, appId, appIcon, isMod, appName)

    override fun openBravimexWall(context: Context, bravimexWallId: String, newTask: Boolean) =
        start(context, Intent(context, BravimexWallDetailActivity::class.java).putExtra("BravimexWallId", bravimexWallId), newTask)

    /** The posts about the game. */
    override fun openMiniAppDetails(context: Context, appId: String, appIcon: String, isMod: Int, appName: String, status: Int) =
        GameBravimexActivity.start(context, appId, appIcon, isMod, appName)

    /**
     * With an empty userId the list shows the signed-in user's own posts; any other id shows that
     * user's posts.
     */
    override fun getUserFragment(userId: String): Fragment = BravimexListFragment.newInstance(userId)

    /**
     * newTask true adds FLAG_ACTIVITY_NEW_TASK even from an Activity. A context that is not an
     * Activity always gets the flag, because startActivity from such a context throws without it.
     */
    private fun start(context: Context, intent: Intent, newTask: Boolean) {
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
