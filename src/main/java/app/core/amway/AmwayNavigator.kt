package app.core.amway

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syrania.service.response.AppBaseInfo

/** Where a game tapped in the create flow's game picker goes: back to the post being written. */
object AmwayNavigator {
    const val EXTRA_APP = "app"

    fun openAppDetail(context: Context, info: AppBaseInfo) {
        val activity = context as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_APP, info))
        activity.finish()
    }
}
