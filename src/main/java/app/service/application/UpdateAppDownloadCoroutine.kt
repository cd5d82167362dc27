/*
 * Reports an app download to updateAppDownload with the current local time, logging the running
 * thread first; any exception becomes createErrorResponse's result.
 */
package app.service.application

import app.log.Logger
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

suspend fun UpdateAppDownloadCoroutine(appId: String) = try {
    val t = Thread.currentThread()
    Logger.info("GlobalScope.launch", "updateAppDownload 当前线程 ${t.name}")
    val jsonObject: JSONObject = JSONObject().apply {
        put("appId", appId)
        // The current millis are formatted in the default time zone as year-month-day
        // hour:minute:second on a 24-hour clock.
        put("downloadTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis()))
    }
    AppApi.service.updateAppDownload(jsonObject.buildRequestBody())
} catch (e: Exception) {
    e.createErrorResponse()
}
