/*
 * Loads the app list for a game selection screen in one of two modes. The initial page sends the
 * installed package names, with excluded and repeated names dropped, to the server for version
 * data. If that call succeeds with records, archive mode stays on. convertData then keeps only
 * records whose version code equals the installed one, and fetchNextPage returns an empty
 * response. Otherwise haveArchiveGame becomes false and browse history is paged, unfiltered, with
 * fixed first and last marker items.
 */
package app.archive.select

import android.os.Build

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

import app.file.install.InstalledPackageProvider
import app.file.install.PackageFilter
import app.paging.BasePagedViewModel
import app.service.application.AppApi

import org.json.JSONArray

class GameSelectDataSource : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {
    /**
     * Marker item that getLastItem returns in history mode.
     */
    private val footerView = AppBaseInfo().apply {
        this.setIsMode(-513)
    }

    /**
     * Marker item that getFirstItem returns in history mode.
     */
    private val emptyView = AppBaseInfo().apply {
        this.setIsMode(107)
    }

    /**
     * Set to false only in fetchInitialPage and never set back to true here, so after one fallback
     * this instance stays in history mode.
     */
    private var haveArchiveGame = true

    override suspend fun convertData(list: List<AppBaseInfo>): List<AppBaseInfo> {
        if (!haveArchiveGame) {
            return list
        } else {
            val installedPackages = ArrayList(InstalledPackageProvider.getInstalledPackages())

            val result = ArrayList<AppBaseInfo>()
            for (item in list) {
                for (pkg in installedPackages) {
                    if (item.packageName == pkg.packageName) {
                        // From API 28 the long version code is read; older systems widen the int
                        // one. For example, a record with 42 is kept if the installed build is 42
                        // and dropped if it is 43.
                        val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            pkg.longVersionCode
                        } else {
                            @Suppress("DEPRECATION")
                            pkg.versionCode.toLong()
                        }
                        if (item.versionCode.toLong() == currentVersionCode) {
                            item.haveUpdate = 100
                            result.add(item)
                            // Stops at the first matching package, so each record is added at most
                            // once.
                            break
                        }
                    }
                }
            }
            return result
        }
    }

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<AppBaseInfo> {
        if (haveArchiveGame) {
            // Archive mode fetches no more pages: the response has code 0 and no data.
            return BaseDataListResponse<AppBaseInfo>().apply {
                this.code = 0
            }
        } else {
            return AppApi.getBrowseHistory(adjacentPageKey, pageSize)
        }
    }

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int
    ): BaseDataListResponse<AppBaseInfo> {
        val installedPackages = ArrayList(InstalledPackageProvider.getInstalledPackages())
        val packages = JSONArray(ArrayList<String>().also { list ->
            for (pkg in installedPackages) {
                val packageName = pkg.packageName
                if (PackageFilter.isExcluded(packageName)) {
                    continue
                } else {
                    // Skips repeated names, so installed names a, b, a send ["a","b"].
                    if (list.indexOf(packageName) < 0) {
                        list += packageName
                    }
                }
            }
        })
        val result = AppApi.getPackageVersions(packages, 1)
        if (result.isSuccessful && !result.data.isNullOrEmpty()) {
            return BaseDataListResponse<AppBaseInfo>()
                .also {
                    it.code = result.code
                    it.msg = result.msg
                    it.data = BaseDataListResponse.Data<AppBaseInfo>().apply {
                        this.records = result.data
                        this.current = result.current
                        this.total = result.total
                        this.size = result.size
                    }
                }
        } else {
            // The flag is set before history loads, so convertData passes history records through
            // unfiltered.
            haveArchiveGame = false
            return AppApi.getBrowseHistory(firstPage, pageSize)
        }
    }

    override fun getFirstItem(): AppBaseInfo? {
        return if (haveArchiveGame) super.getFirstItem() else emptyView
    }

    override fun getLastItem(): AppBaseInfo? {
        return if (haveArchiveGame) super.getLastItem() else footerView
    }


}
