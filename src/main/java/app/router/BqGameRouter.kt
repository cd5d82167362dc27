/*
 * Declares the contract for opening the BQ game screen; the title is optional.
 */
package app.router

import android.content.Context

/**
 * BQ游戏相关跳转
 */
interface BqGameRouter {
    fun openBqGame(context: Context, title: CharSequence? = null)
}
