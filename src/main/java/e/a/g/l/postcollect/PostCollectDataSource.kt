/*
 * Pages through a user's collected posts. Each page of PosCollectBean records is fetched from
 * CommunityRepository by userId and unwrapped to its PostBean. Two posts built once in init are
 * returned as the first and last items.
 */
package e.a.g.l.postcollect

import app.community.service.CommunityRepository
import cn.syrania.topic.TopicNavigator
import app.paging.BasePagedViewModel
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PosCollectBean
import cn.syrania.community.service.PostBean

class PostCollectDataSource(private val userId: String) :BasePagedViewModel<PosCollectBean, PostBean>(){
    private val header: PostBean
    private val footer: PostBean
    /**
     * The initial and next pages run the same query, so only the page number passed in differs.
     */
    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int
    ): BaseDataListResponse<PosCollectBean> =
        CommunityRepository.getCollectsByType(userId, firstPage, pageSize)

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<PosCollectBean> =
        CommunityRepository.getCollectsByType(userId, adjacentPageKey, pageSize)

    /**
     * The output keeps the input's order and size, one post per record.
     */
    override suspend fun convertData(dataList: List<PosCollectBean>): List<PostBean> {
        return dataList.map {
            it.communityPost
        }
    }

    /**
     * Returns the post built from type -513, and it is the same instance on every call.
     */
    override fun getFirstItem(): PostBean {
        return footer
    }

    override fun getLastItem(): PostBean {
        return header
    }

    /**
     * Both posts are created once per instance, before any page is loaded.
     */
    init {
        header = TopicNavigator.createPostOfType(-514)
        footer = TopicNavigator.createPostOfType(-513)
    }
}
