/*
 * Pages a list of walls for one appId and turns each page into GameBravimexItem rows whose reply
 * previews are already loaded. Both page fetches call the same service with the fixed "1" argument
 * and the page key. convertData fetches the replies for each wall one after another before the
 * page is handed on, so a page of 20 walls waits on 20 reply requests.
 */
package game.bravimex

import app.bravimex.api.BravimexWallService
import app.comment.api.CommentRepository
import app.comment.api.replyPageListBySubject
import app.paging.BasePagedViewModel

import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameBravimexViewModel(private val appId: String) : BasePagedViewModel<BravimexWall, GameBravimexItem>() {

    // Footer item built around an otherwise empty wall
    private val footerItem = createFooterItem((-513).toString())

    private fun createFooterItem(id: String): GameBravimexItem {
        return GameBravimexItem(
            BravimexWall(
                id, "", "", "", "", 0L, "", "", "", 0, "", "", -1, -1, -1, "", "", "", "", 0,
                emptyList(), null
            ),
            false,
            emptyList()
        )
    }

    /**
     * The first item is always the fixed footerItem, which is built once per view model.
     */
    override fun getFirstItem(): GameBravimexItem = footerItem

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return BravimexWallService.pageBravimexListBySubject("1", appId, firstPage, pageSize)
    }

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return BravimexWallService.pageBravimexListBySubject("1", appId, adjacentPageKey, pageSize)
    }

    /**
     * Runs on Dispatchers.Default; expanded is left to the constructor default.
     */
    override suspend fun convertData(list: List<BravimexWall>): List<GameBravimexItem> =
        withContext(Dispatchers.Default) {
            val returnList = mutableListOf<GameBravimexItem>()
            list.forEach {
                val id = it.id
                returnList.add(
                    GameBravimexItem(
                        wall = it,
                        replies = fetchReplies(id)
                    )
                )
            }
            returnList
        }

    suspend fun fetchReplies(id: String): List<AppComment> {
        return withContext(Dispatchers.Default) {
            val response = CommentRepository.replyPageListBySubject(id, "2", 1, 3, 3)
            // A failed request or null data gives an empty list, so a reply error never fails the
            // page. The provider then hides the reply section.
            if (response.isSuccessful) {
                response.data?.records ?: kotlin.run { listOf() }
            } else {
                listOf()
            }
        }
    }

}
