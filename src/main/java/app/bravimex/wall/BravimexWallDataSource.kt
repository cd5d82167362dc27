/*
 * Supplies paged wall items for one sort type, framing the list with fixed header and footer
 * placeholder items. The first page loads banner tags from the content repository, attaches them
 * to the header placeholder, then requests page 1 of 10 items. Later pages pass the page key
 * through with the same sort and size. Banner tags are cached once a load returns records.
 */
package app.bravimex.wall

import app.bravimex.api.BravimexWallService
import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import app.recommend.ContentRepository
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppTag
import kotlinx.coroutines.CoroutineScope

class BravimexWallDataSource(
    private val sortType: Int,
    coroutineScope: CoroutineScope,
    dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PagingBaseDataListDataSource<BravimexWall, BravimexWall>(coroutineScope, dataSourceLoadingCallback) {

    /**
     * Set only when a banner load returns records, so a failed or empty load is retried on the
     * next first-page fetch.
     */
    private lateinit var mBannerList: List<AppTag>

    // Placeholder items backing the header and footer views
    private val headerViewHolder: BravimexWall = BravimexWall("514", "", "", "", "", 0, "", "", "", -1, "", "", -1, -1, -1, "", "", "", "", sortType, emptyList(), null)

    private val footerViewHolder: BravimexWall = BravimexWall("-513", "", "", "", "", 0, "", "", "", -1, "", "", -1, -1, -1, "", "", "", "", sortType, emptyList(), null)

    override fun getLeadingItem(): BravimexWall = headerViewHolder

    override fun getTrailingItem(): BravimexWall = footerViewHolder

    override suspend fun fetchFirstPage(): BaseDataListResponse<BravimexWall> {
        val banners = loadBanner()
        // Mutates the header instance that getLeadingItem returns; a banner failure gives an empty
        // list instead of aborting the page fetch.
        headerViewHolder.appTagList = banners
        return BravimexWallService.pageBravimexListByToken(sortType, 1, 10)
    }

    private suspend fun loadBanner(): List<AppTag> {
        // Reading mBannerList before assignment would throw, hence the check.
        if (this::mBannerList.isInitialized) {
            return mBannerList
        }
        val response = ContentRepository.loadContentPage("7", 1, 10)
        if (!response.isSuccessful) {
            return emptyList()
        }
        val data = response.data
        val records = data?.records
        if (records.isNullOrEmpty()) {
            return emptyList()
        }
        val imgList = records.map { cc ->
            val tag = AppTag()
            tag.id = cc.id.toString()
            tag.iconId = cc.pictureId
            tag.type = cc.type
            tag.name = cc.content
            tag
        }
        mBannerList = imgList
        return imgList
    }

    /**
     * The key is used directly as the page number.
     */
    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<BravimexWall> {
        return BravimexWallService.pageBravimexListByToken(sortType, adjacentPageKey, 10)
    }
}
