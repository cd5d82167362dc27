/*
 * Supplies pages of messages of one fixed msgType. The initial load and each later page call the
 * same list endpoint with a page key and size. read marks one message on the server, and readAll
 * marks all of this type.
 */
package message.center.ui

import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.message2.MessageApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppMessage
import kotlinx.coroutines.launch

class MessageListViewModel(private val msgType: Int) :
    BasePagedViewModel<AppMessage, AppMessage>() {

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppMessage> {
        return MessageApi.getMinePageList(adjacentPageKey, pageSize, msgType)
    }

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppMessage> {
        return MessageApi.getMinePageList(firstPage, pageSize, msgType)
    }

    /**
     * The result is ignored and the list is not reloaded, so the row's unread flag changes only
     * after a later reload.
     */
    fun read(appMessage: AppMessage) {
        viewModelScope.launch {
            MessageApi.read(appMessage.id)
        }
    }

    fun readAll() {
        viewModelScope.launch {
            val response = MessageApi.readAll(msgType)
            // The list is invalidated only on success, so the pages reload and pick up the new
            // read status.
            if (response.isSuccessful) {
                invalidate()
            }
        }
    }
}
