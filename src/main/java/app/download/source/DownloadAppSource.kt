/*
 * Builds one page of app info for the locally recorded downloads. fetchInitialPage reads every
 * download record from FileRecordStore on the IO dispatcher, then aggregation turns the records
 * into AppBaseInfo with a single AppApi.getAppsByIds call. The result is packed as page 1 of 1, so
 * fetchNextPage never has more data to add.
 */
package app.download.source

import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.file.room.AppFileParams
import cn.syrania.service.response.AppBaseInfo
import app.file.install.FileRecordStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadAppSource :
    BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {

    // All downloads are delivered with the initial page, so there is never a next page
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        val response = BaseDataListResponse<AppBaseInfo>()
        response.code = 2
        return response
    }

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        val list = withContext(Dispatchers.IO) {
            FileRecordStore.getAllDownloads()
        }

        val response = BaseDataListResponse<AppBaseInfo>()
        // An empty store gets the same code 2 that fetchNextPage returns, with no data and no
        // lookup request.
        if (list.isEmpty()) {
            response.code = 2
        } else {
            response.code = 1
            val data = BaseDataListResponse.Data<AppBaseInfo>()
            data.current = 1
            // total counts download records, not looked-up apps, so a failed lookup still reports
            // the record count alongside an empty records list.
            data.total = list.size
            data.pages = 1
            data.records = aggregation(list)
            response.data = data
        }
        return response
    }

    // Looks up the app info for every downloaded file; an empty list when the request fails
    private suspend fun aggregation(list: List<AppFileParams>): MutableList<AppBaseInfo>{
        return withContext(Dispatchers.IO) {
            // Slot i holds the appId of record i, so the ids keep the record order.
            val array: Array<String?> = arrayOfNulls(list.size)
            for (i in 0 until array.size) {
                val appId = list[i].appId
                array[i] = appId
            }

            val response =
                AppApi.getAppsByIds(array)
            // Only a successful response contributes apps; any other outcome yields an empty list
            // instead of an error.
            if (response.isSuccessful) {
                response.data.toMutableList()
            } else {
                ArrayList()
            }
        }
    }
}
