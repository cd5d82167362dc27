/*
 * Starts activities by explicit class, logging the source and target class names before each
 * launch. All three methods share these steps and differ only in the starting context and whether
 * a result is requested.
 */
package app.imagebrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.log.Logger

/**
 * Description: 页面跳转。
 */
object Navigator {

    /**
     * 页面跳转
     */
    fun forward(
        fromActivity: Activity,
        toActivity: Class<out Activity?>,
        intent: Intent? = null
    ) {
        Logger.log("页面跳转", "forward FromActivity = " + fromActivity.javaClass.simpleName.toString() + " ToActivity = " + toActivity.simpleName.toString())
        // A passed intent keeps its extras and flags, but setClass replaces any component it
        // named, and the caller's own object is changed.
        val forwardIntent = intent ?: Intent()
        forwardIntent.setClass(fromActivity, toActivity)
        fromActivity.startActivity(forwardIntent)
    }

    fun forwardFromContext(
        context: Context,
        toActivity: Class<out Activity?>,
        intent: Intent? = null
    ) {
        Logger.log("页面跳转", "forward FromActivity = " + context.javaClass.simpleName.toString() + " ToActivity = " + toActivity.simpleName.toString())
        val forwardIntent = intent ?: Intent()
        forwardIntent.setClass(context, toActivity)
        context.startActivity(forwardIntent)
    }

    /**
     * 跳转页面, 并且要求返回数据
     */
    fun forwardForResult(
        fromActivity: Activity,
        toActivity: Class<out Activity?>,
        requestCode: Int,
        intent: Intent? = null
    ) {
        // requestCode comes back to fromActivity's onActivityResult when the started activity
        // finishes.
        Logger.log("页面跳转", "forwardForResult FromActivity = " + fromActivity.javaClass.simpleName.toString() + " ToActivity = " + toActivity.simpleName.toString())
        val forwardIntent = intent ?: Intent()
        forwardIntent.setClass(fromActivity, toActivity)
        fromActivity.startActivityForResult(forwardIntent, requestCode)
    }

}
