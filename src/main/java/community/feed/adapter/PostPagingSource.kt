/*
 * Supplies pages of hot posts to the paged base class. The first page and each later page are
 * fetched with the same repository call, which passes the page key and page size straight through.
 * A fixed default post is offered as the first item.
 */
package community.feed.adapter

import app.paging.BasePagedViewModel
import app.community.service.CommunityRepository
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PostBean

/* 分页数据管理器
 *
 * 基于 BasePagedViewModel 实现，负责分页帖子数据的加载：
 * 1. 首次加载时获取帖子列表
 * 2. 支持下一页数据加载
 * 3. 提供默认的第一个项目
 */
class PostPagingSource : BasePagedViewModel<PostBean, PostBean>() {

    /**
     * 加载下一页数据
     */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<PostBean> {
        return CommunityRepository.getHotPosts(adjacentPageKey, pageSize)
    }

    /**
     * 加载初始页面数据
     */
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<PostBean> {
        return CommunityRepository.getHotPosts(firstPage, pageSize)
    }

    /**
     * 获取默认的第一个项目
     */
    override fun getFirstItem(): PostBean {
        // Built only from constant values, so every call returns a new instance with identical
        // fields.
        val defaultPost = PostBean(
            "100", "", "", -513, "", "", "", 0L, null, null, null, null, 0, 0, "", "", 0, null, "", "",
            ""
        )
        return defaultPost
    }
}
