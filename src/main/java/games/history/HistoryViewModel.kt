/*
 * Pages the user's browsing history and deletes it. Both fetch methods call pageHistory with the
 * key the paged base class supplies. clearBrowse and deleteBrowse run in viewModelScope and report
 * through deleteLiveData. On success they call invalidate so the list reloads.
 */
package games.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory
import kotlinx.coroutines.launch

class HistoryViewModel : BasePagedViewModel<AppUserHistory, AppUserHistory>() {
    /**
     * True after a successful clear or delete, false after a failed one. Observers cannot tell
     * which operation it came from.
     */
    val deleteLiveData = MutableLiveData<Boolean>()
    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<AppUserHistory> {
        return AppApi.pageHistory(adjacentPageKey, pageSize)
    }

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int
    ): BaseDataListResponse<AppUserHistory> {
        return AppApi.pageHistory(firstPage, pageSize)
    }

    fun clearBrowse() {
        viewModelScope.launch {
            val response = AppApi.clearBrowse()
            if (response.isSuccessful()) {
                // Setting value directly is allowed here because viewModelScope runs on the main
                // dispatcher.
                deleteLiveData.value = true
                invalidate()
            } else {
                deleteLiveData.value = false
            }
        }
    }

    fun deleteBrowse(list: MutableList<AppUserHistory>) {
        viewModelScope.launch {
            // Ids of the records to delete, each followed by a comma
            val sb = StringBuilder()
            for (history in list) {
                sb.append(history.id).append(",")
            }
            // For example, records with ids 3 and 8 give "3,8,", trailing comma included.
            val ids: String = sb.toString()
            val response = AppApi.deleteBrowse(ids)
            if (response.isSuccessful()) {
                deleteLiveData.value = true
                // The list reloads only on success, so a failed delete leaves the shown rows
                // unchanged.
                invalidate()
            } else {
                deleteLiveData.value = false
            }
        }
    }
}
