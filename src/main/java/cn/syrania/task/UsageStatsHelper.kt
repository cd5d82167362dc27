// Written for the missing shared.app.usage.UsageStatsHelper (no class in the tree reads usage
// stats): GameJavascriptInterface.queryAppUseTime and GameWebViewActivity.onResume use it.
package cn.syrania.task

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Process
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Play time of other apps, read from the system's usage stats (needs the usage access grant). */
object UsageStatsHelper {

    /** Whether the user has granted this app usage access in the system settings. */
    fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * The time [packageName] was in the foreground from the start of [startDate] to the end of
     * [endDate] (both "yyyy-MM-dd"), as JSON {"packageName", "startDate", "endDate", "useTime"}
     * with useTime in milliseconds; 0 without a context or without usage access.
     */
    @Throws(ParseException::class, JSONException::class)
    fun queryAppUseTime(context: Context?, packageName: String, startDate: String, endDate: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val start = format.parse(startDate)!!.time
        val end = format.parse(endDate)!!.time + TimeUnit.DAYS.toMillis(1)
        var useTime = 0L
        if (context != null && isUsageAccessGranted(context)) {
            val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            useTime = manager.queryAndAggregateUsageStats(start, end)[packageName]?.totalTimeInForeground ?: 0L
        }
        return JSONObject()
            .put("packageName", packageName)
            .put("startDate", startDate)
            .put("endDate", endDate)
            .put("useTime", useTime)
            .toString()
    }
}
