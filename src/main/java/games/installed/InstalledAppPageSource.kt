/*
 * Fetches server details for the device's installed apps: non-excluded package names go to
 * AppApi.getAppsByPackageNames as one JSON array, and the reply's code, message, records and
 * paging fields are copied into a BaseDataListResponse. Every load after the first gets only a
 * response with code 0.
 */
package games.installed

import android.content.pm.PackageInfo
import app.file.install.InstalledPackageProvider
import app.file.install.PackageFilter
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import org.json.JSONArray

class InstalledAppPageSource : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        val installPackageList: MutableList<PackageInfo> = mutableListOf()
        installPackageList.addAll(InstalledPackageProvider.getInstalledPackages())
        val resultResponse = AppApi.getAppsByPackageNames(JSONArray().apply {
            installPackageList.forEach {
                // Excluded names are left out of the array, so the server is never asked about
                // them.
                if (!PackageFilter.isExcluded(it.packageName)) put(it.packageName)
            }
        })

        return BaseDataListResponse<AppBaseInfo>().apply {
            this.code = resultResponse.code
            this.msg = resultResponse.msg
            this.data = BaseDataListResponse.Data<AppBaseInfo>().apply {
                this.records = resultResponse.data
                this.current = resultResponse.current
                this.total = resultResponse.total
                this.size = resultResponse.size
            }
        }
    }

    /**
     * No further pages are fetched, and the paging fields of this response are left unset.
     */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        return BaseDataListResponse<AppBaseInfo>().apply {
            code = 0
        }
    }
}
