/*
 * Finds installed apps for which the server lists a newer version. Non-excluded installed package
 * names go to AppApi.getAppsByPackageNames, then matchUpdates pairs each installed PackageInfo
 * with the highest newer server entry of the same name on the IO dispatcher. All matches come back
 * as one page with code 1, and every other outcome gets code 0.
 */
package games.update

import android.content.pm.PackageInfo
import android.os.Build
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.games.manager.update.AppUpdateBaseInfo
import cn.syrania.service.response.AppBaseInfo
import app.file.install.InstalledPackageProvider
import app.file.install.PackageFilter
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class UpdateAppPageSource : BasePagedViewModel<AppUpdateBaseInfo, AppUpdateBaseInfo>() {
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppUpdateBaseInfo> {
        val installPackageList: MutableList<PackageInfo> = mutableListOf()
        installPackageList.addAll(InstalledPackageProvider.getInstalledPackages())

        val resultResponse = AppApi.getAppsByPackageNames(JSONArray().also { array ->
            installPackageList.forEach {
                if (!PackageFilter.isExcluded(it.packageName)) array.put(it.packageName)
            }
        })

        // Code 1 needs a successful lookup, a non-empty list and at least one update. A failure, a
        // null or empty list, or no newer versions all fall through to code 0.
        if (resultResponse.isSuccessful) {
            val appBaseInfoList = resultResponse.data
            if (appBaseInfoList != null && appBaseInfoList.isNotEmpty()) {
                val updateList = matchUpdates(installPackageList, appBaseInfoList)
                if (updateList.isNotEmpty()) {
                    return BaseDataListResponse<AppUpdateBaseInfo>().apply {
                        code = 1
                        data = BaseDataListResponse.Data<AppUpdateBaseInfo>().apply {
                            this.current = 1
                            this.pages = 1
                            // Everything sits on page 1, so total is just the match count; three
                            // outdated apps give total 3.
                            this.total = updateList.size
                            this.records = updateList
                        }
                    }
                }
            }
        }

        return BaseDataListResponse<AppUpdateBaseInfo>().apply {
            code = 0
        }
    }

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<AppUpdateBaseInfo> {
        return BaseDataListResponse<AppUpdateBaseInfo>().apply {
            code = 0
        }
    }

    suspend fun matchUpdates(
        installPackages: List<PackageInfo>,
        appBaseInfoList: List<AppBaseInfo>
    ): List<AppUpdateBaseInfo> =
        withContext(Dispatchers.IO) {
            // From SDK 28 the long version code is compared, and older devices widen the int
            // versionCode.
            val myApiVersion = android.os.Build.VERSION.SDK_INT

            installPackages.mapNotNull { pkg ->
                // Keep the highest server version that is newer than the installed one
                var matchedInfo: AppBaseInfo? = null
                appBaseInfoList.forEach { info ->
                    if (info.packageName == pkg.packageName) {
                        if (matchedInfo == null) {
                            // The first entry must beat the installed version, and later ones only
                            // need to beat the current match, which is already newer. With
                            // installed 10 and entries 9, 12, 11: 9 is rejected, 12 is taken, and
                            // 11 is not above 12, so 12 wins.
                            if (info.versionCode > (if (myApiVersion >= 28) pkg.longVersionCode else pkg.versionCode.toLong())) {
                                matchedInfo = info
                            }
                        } else if (info.versionCode > matchedInfo!!.versionCode) {
                            matchedInfo = info
                        }
                    }
                }
                // Packages with no newer entry yield null, and mapNotNull drops them. The server's
                // stationUrl becomes the download address.
                matchedInfo?.let {
                    AppUpdateBaseInfo().apply {
                        this.baseInfo = it
                        this.updateTime = pkg.lastUpdateTime
                        this.downloadUrl = it.stationUrl
                    }
                }

            }
        }
}
