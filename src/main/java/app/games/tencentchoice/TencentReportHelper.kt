package app.games.tencentchoice

import android.app.Activity
import android.content.Intent
import app.store.config.TencentChoiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 腾讯官方 choice 接口上报辅助工具
 *
 * 支持的上报类型：
 * - 曝光数据：exposure / exposureList
 * - 下载数据（全量）：downloadStart / downloadComplete / downloadFail
 * - 更新数据：updateDownloadStart
 * - 安装数据：installComplete / installFail
 */
object TencentReportHelper {

    private const val TYPE_EXPOSURE = 1
    private const val TYPE_DOWNLOAD = 4
    private const val TYPE_DOWNLOAD_START = 3
    private const val TYPE_INSTALL = 5
    private const val TYPE_CLICK = 2

    /** Download-button states the feed reports: a download started (5) and an install finished (17). */
    private const val STATE_DOWNLOAD = 5
    private const val STATE_INSTALLED = 17

    /**
     * Keyed by "areaId-pageId"; holds the full id list from the latest exposureList call for that
     * page area, not every id ever reported.
     */
    private val exposureCache = mutableMapOf<String, MutableList<String>>()

    /**
     * 第三方下载上报所需的游戏信息
     */
    class ReportData(val areaId: Int, val pageId: Int, val position: Int, val appId: String)

    private fun sendReport(url: String?, data: ReportData) {
        url ?: return
    }

    /**
     * 曝光数据上报（单个游戏）
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     */
    fun exposure(areaId: Int, pageId: Int, position: Int, appId: String) {
        // Launched on GlobalScope, so this returns before the report is sent and callers get no
        // result.
        GlobalScope.launch {
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_EXPOSURE, 0, 0, appId)
        }
    }

    /**
     * 曝光数据上报（列表，自动过滤已上报项）
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param gameIds 游戏ID列表
     * @param viewHeight 视图高度
     */
    fun exposureList(areaId: Int, pageId: Int, gameIds: MutableList<String>, viewHeight: Int) {
        GlobalScope.launch {
            val key = "$areaId-$pageId"

            // Filtering only drops ids in the previous call's list. For example, [a,b] sends
            // "a,b", then [b,c] sends "c", then [a,c] sends "a" because the cache now holds [b,c].
            val cachedList = synchronized(exposureCache) {
                val previous = exposureCache[key]
                // 缓存副本，避免下面的过滤同时改动缓存内容
                exposureCache[key] = ArrayList(gameIds)
                previous
            }

            val list = if (cachedList == null) {
                gameIds
            } else {
                // This removes ids from the caller's own list.
                gameIds.removeAll(cachedList)
                gameIds
            }

            // Returning here also keeps the substring below from getting an end index of -1.
            if (list.isEmpty()) return@launch

            val sb = StringBuilder()
            for (i in list) {
                sb.append(i).append(",")
            }

            // Drops the trailing comma, so "a,b," becomes "a,b".
            val exposureList = sb.substring(0, sb.length - 1)
            // viewHeight is passed where the other reports pass position.
            TencentChoiceClient.reportAreaData(areaId, pageId, viewHeight, TYPE_EXPOSURE, 0, 0, exposureList)
        }
    }

    /**
     * 下载开始上报
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     * @param reportUrl 腾讯下载上报URL，为 null 时跳过第三方上报
     */
    fun downloadStart(areaId: Int, pageId: Int, position: Int, appId: String, reportUrl: String?) {
        GlobalScope.launch {
            // The sixth argument is 1 here; updateDownloadStart sends 2 for an update download.
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_DOWNLOAD_START, 0, 1, appId)
            sendReport(reportUrl, ReportData(areaId, pageId, position, appId))
        }
    }

    /**
     * 下载完成上报
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     */
    fun downloadComplete(areaId: Int, pageId: Int, position: Int, appId: String) {
        GlobalScope.launch {
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_DOWNLOAD, 0, 1, appId)
        }
    }

    /**
     * 下载失败上报
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     */
    fun downloadFail(areaId: Int, pageId: Int, position: Int, appId: String) {
        GlobalScope.launch {
            // Uses the same type as downloadComplete; the fifth argument 1 marks failure, where
            // success sends 0.
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_DOWNLOAD, 1, 1, appId)
        }
    }

    /**
     * 更新包下载开始上报
     * 使用更新下载类型(dl_type=2)
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     * @param reportUrl 腾讯下载上报URL，为 null 时跳过第三方上报
     */
    fun updateDownloadStart(areaId: Int, pageId: Int, position: Int, appId: String, reportUrl: String?) {
        GlobalScope.launch {
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_DOWNLOAD_START, 0, 2, appId)
            sendReport(reportUrl, ReportData(areaId, pageId, position, appId))
        }
    }

    /**
     * 安装成功上报
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     */
    fun installComplete(areaId: Int, pageId: Int, position: Int, appId: String) {
        GlobalScope.launch {
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_INSTALL, 0, 1, appId)
        }
    }

    /**
     * 安装失败上报
     * @param areaId 资源位
     * @param pageId 页面ID
     * @param position 位置
     * @param appId 游戏配置表ID
     */
    fun installFail(areaId: Int, pageId: Int, position: Int, appId: String) {
        GlobalScope.launch {
            // The fifth argument 1 marks failure, where installComplete sends 0.
            TencentChoiceClient.reportAreaData(areaId, pageId, position, TYPE_INSTALL, 1, 1, appId)
        }
    }

    /**
     * The feed's reports: pageId and areaId (the row's cssId) name where the game was shown, and the
     * scene it came from takes the position's place; ids is the banner's id list.
     */
    fun reportExposure(scope: CoroutineScope, pageId: Int, areaId: Int, sourceScene: Int, ids: String) {
        scope.launch { TencentChoiceClient.reportAreaData(areaId, pageId, sourceScene, TYPE_EXPOSURE, 0, 0, ids) }
    }

    fun reportClick(scope: CoroutineScope, pageId: Int, areaId: Int, sourceScene: Int, ids: String) {
        scope.launch { TencentChoiceClient.reportAreaData(areaId, pageId, sourceScene, TYPE_CLICK, 0, 0, ids) }
    }

    fun reportDownload(scope: CoroutineScope, pageId: Int, areaId: Int, sourceScene: Int, ids: String, appId: String) {
        scope.launch { TencentChoiceClient.reportAreaData(areaId, pageId, sourceScene, TYPE_DOWNLOAD_START, 0, 1, ids) }
    }

    fun reportInstall(scope: CoroutineScope, pageId: Int, areaId: Int, sourceScene: Int, ids: String, appId: String) {
        scope.launch { TencentChoiceClient.reportAreaData(areaId, pageId, sourceScene, TYPE_INSTALL, 0, 1, ids) }
    }

    /** Game detail opened from the feed: the extras "sence", "source_sence" and "idList" that the feed put in. */
    fun reportOpen(activity: Activity, intent: Intent) {
        val ids = intent.getStringExtra("idList") ?: return
        reportClick(GlobalScope, 2, intent.getIntExtra("sence", 0), intent.getIntExtra("source_sence", 0), ids)
    }

    /** A download started or an install finished on a game detail opened from the feed. */
    fun reportDownload(activity: Activity, intent: Intent, state: Int, appId: String) {
        val ids = intent.getStringExtra("idList") ?: return
        val areaId = intent.getIntExtra("sence", 0)
        val sourceScene = intent.getIntExtra("source_sence", 0)
        when (state) {
            STATE_DOWNLOAD -> reportDownload(GlobalScope, 2, areaId, sourceScene, ids, appId)
            STATE_INSTALLED -> reportInstall(GlobalScope, 2, areaId, sourceScene, ids, appId)
        }
    }
}
