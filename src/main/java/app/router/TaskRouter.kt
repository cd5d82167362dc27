package app.router

import android.content.Context

/** Runs a game task (the "go" button of a game's task row); registered by the task area. */
interface TaskRouter {
    fun execute(context: Context, appId: String, packageName: String, taskId: String)
}
