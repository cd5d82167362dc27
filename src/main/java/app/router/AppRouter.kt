package app.router

import android.content.Context

/** Opens the pages of a comment's subject: a game's home and an album's page. */
interface AppRouter {
    fun jumpGameHome(context: Context, appId: String)

    fun jumpGameCircle(context: Context, albumId: String)
}
