package bravimex.config

import android.content.Context
import android.widget.TextView
import app.router.UserSession
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import java.text.SimpleDateFormat
import java.util.Locale

/** Likes on the recommendation wall; handed to the locator. */
object LikeUtils {

    /** Opens the recommendation wall. */
    fun openBravimexPage(context: Context) {
        UserSession.bravimexRouter().openWallList(context)
    }

    /** Whether a game's "new" mark still holds: its end date ("yyyy-MM-dd HH:mm:ss") is in the future. */
    fun isNewDate(endNewDate: String?): Boolean {
        if (endNewDate.isNullOrEmpty()) return false
        val end = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endNewDate)
        } catch (e: Exception) {
            null
        } ?: return false
        return end.time > System.currentTimeMillis()
    }

    /** Shows the post's like count, with the liked icon when the user likes it. */
    fun bindLikeCount(textView: TextView, wall: BravimexWall) {
        textView.text = "${wall.likeCount}"
        val icon = if (wall.userLikeStatus == 1) R.drawable.ic_like_green_full_small else R.drawable.ic_like_gray_small
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /** Opens the detail of the game the post recommends. */
    fun openGameDetail(context: Context, wall: BravimexWall) {
        UserSession.gameRouter().gotoGameDetail(context, wall.subjectId)
    }

    /** Opens the home page of the post's author. */
    fun openUserHome(context: Context, wall: BravimexWall) {
        UserSession.accountService.openUserProfile(context, wall.userId, wall.nick ?: "", wall.headImg ?: "")
    }
}
