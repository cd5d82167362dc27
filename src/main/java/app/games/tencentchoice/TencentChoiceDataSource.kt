/*
 * Feeds a paged list of AppContent rows built from remote game lists, launching every load on
 * Dispatchers.IO in the supplied coroutineScope. The initial load first collects up to three
 * header items, from getHeader, getTencentChoice and getTencentBanner in that order, then adds a
 * type 201 item and page 0 of the vertical game list. loadAfter fetches later pages by their
 * integer key. Every section resolves remote package names through AppApi.isHasByPackageName and
 * drops entries whose status is 0 or 2. dataSourceLoadingCallback is told when loading starts and
 * whether the result is empty.
 */
package app.games.tencentchoice

import app.store.config.TencentChoiceClient
import app.paging.DataSourceLoadingCallback2
import app.service.application.AppApi
import androidx.paging.PageKeyedDataSource
import cn.syrania.games.tencent_choice.service.TencentGetBannerListBean
import cn.syrania.games.tencent_choice.service.TencentGetGameListBean
import cn.syrania.games.tencent_choice.service.TencentGetGameListGamesBean
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class TencentChoiceDataSource(
    private val coroutineScope: CoroutineScope,
    private val dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PageKeyedDataSource<Int, AppContent>() {
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, AppContent>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, AppContent>
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val list = mutableListOf<AppContent>()
            val currentPage = params.key
            // The page key is the one returned as nextPage by the previous load, so the first call
            // here asks for page 1 after loadInitial fetched page 0.
            val contentList = TencentChoiceClient.getVerticalGameList(currentPage)
            // Each early exit passes the still-empty list with a null next key, which ends paging.
            if (contentList.code != 0) {
                callback.onResult(list, null)
                return@launch
            }
            val dataList = contentList.getData()
            if (dataList == null || dataList.isEmpty()) {
                callback.onResult(list, null)
                return@launch
            }
            // Only the first element of the response data is read; it is cast without a check.
            val dataSource = dataList[0] as TencentGetGameListBean
            val gameList = dataSource.getGames()
            if (gameList == null || gameList.isEmpty()) {
                callback.onResult(list, null)
                return@launch
            }
            var nextPage: Int? = currentPage + 1
            // For example, with total_page 3, page 2 yields next key 3 and page 3 yields null, so
            // no further pages are requested.
            if (currentPage >= dataSource.getTotal_page()) {
                nextPage = null
            }
            val sence = dataSource.getSence()

            list.addAll(dataAggregation(sence, gameList))

            // Set to false here even if dataAggregation matched none of the games and list stays
            // empty.
            dataSourceLoadingCallback.setEmpty(false)
            callback.onResult(list, nextPage)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, AppContent>
    ) {
        coroutineScope.launch(Dispatchers.IO) {

            // Called before any network work, so the loading state is shown while the header
            // sections are fetched in turn.
            dataSourceLoadingCallback.startLoading()

            val list = mutableListOf<AppContent>()

            // 获取Banner
            getHeader()?.let { list.add(it) }
            // 腾讯精选
            getTencentChoice()?.let { list.add(it) }
            // 推荐
            getTencentBanner()?.let { list.add(it) }

            // The vertical list starts at page 0, and loadAfter continues from the key computed
            // below.
            val currentPage = 0

            val contentList = TencentChoiceClient.getVerticalGameList(currentPage)
            if (contentList.code != 0) {
                // Emptiness reflects only whether any header section was added, so the screen is
                // not marked empty when headers loaded but the game list failed.
                dataSourceLoadingCallback.setEmpty(list.isEmpty())
                callback.onResult(list, null, null)
                return@launch
            }
            val dataList = contentList.getData()
            if (dataList == null || dataList.isEmpty()) {
                dataSourceLoadingCallback.setEmpty(list.isEmpty())
                callback.onResult(list, null, null)
                return@launch
            }
            val dataSource = dataList[0] as TencentGetGameListBean
            val gameList = dataSource.getGames()
            if (gameList == null || gameList.isEmpty()) {
                dataSourceLoadingCallback.setEmpty(list.isEmpty())
                callback.onResult(list, null, null)
                return@launch
            }
            var nextPage: Int? = currentPage + 1
            if (currentPage >= dataSource.getTotal_page()) {
                nextPage = null
            }

            // This marker item is added only when page 0 returned games, and it separates the
            // header items from the game rows.
            val newNodeList = AppContent()
            newNodeList.type = 201
            list.add(newNodeList)

            val sence = dataSource.getSence()

            list.addAll(dataAggregation(sence, gameList))

            dataSourceLoadingCallback.setEmpty(false)
            // No previous key is given, so loadBefore is never asked for earlier pages.
            callback.onResult(list, null, nextPage)
        }
    }

    /**
     * 数据聚合
     */
    private suspend fun dataAggregation(
        sence: Int,
        dataList: MutableList<TencentGetGameListGamesBean>
    ): List<AppContent> {
        // Package names are sent in one batch, in the order of the game list.
        val packages = JSONArray()
        dataList.forEach {
            packages.put(it.app_name)
        }
        val baseInfoList = AppApi.isHasByPackageName(packages, 0, 1)
        val list = mutableListOf<AppContent>()
        // An unsuccessful lookup returns an empty list, so the page then contributes no rows.
        if (baseInfoList.isSuccessful) {
            val baseInfos = baseInfoList.data
            // 移除状态为0或2的应用
            val iterator = baseInfos.iterator()
            while (iterator.hasNext()) {
                val content = iterator.next()
                if (content.status == 0 || content.status == 2) {
                    iterator.remove()
                }
            }
            // Output order follows dataList, not the lookup result; a game with no remaining info
            // is skipped, and only the first matching info is used. Example: games a, b, c with
            // infos c and a, where a has status 2, gives a single row for c.
            dataList.forEach {
                val pkgName = it.app_name
                for (info in baseInfos) {
                    if (info.packageName == pkgName) {
                        val content = AppContent()
                        content.type = 202
                        content.appBaseInfo = info
                        content.cssId = sence
                        content.description = it.desc
                        content.tag = it
                        list.add(content)
                        break
                    }

                }
            }
        }
        return list
    }

    private suspend fun getHeader(): AppContent? = withContext(Dispatchers.IO) {
        val getBannerList = TencentChoiceClient.getHeaderList()

        // Any nonzero code means the header is left out.
        if (getBannerList.code != 0) return@withContext null


        val list = getBannerList.getData()
        if (list == null || list.isEmpty()) return@withContext null

        // Only the first banner of the first data entry is used, so the header is at most one
        // item.
        val dataSource = list[0]
        val dataList = dataSource.getBanners()
        if (dataList == null || dataList.isEmpty()) return@withContext null

        val dataInfo = dataList[0]

        val array = JSONArray()
        array.put(dataInfo.getApp_name())
        val baseInfoList = AppApi.isHasByPackageName(array, 0, 1)

        if (baseInfoList.isSuccessful) {

            val baseInfos = baseInfoList.data


            val iterator = baseInfos.iterator()
            while (iterator.hasNext()) {
                val content = iterator.next()
                if (content.status == 0 || content.status == 2) {
                    iterator.remove()
                }
            }

            // Only the first remaining info entry is used; the banner picture, scene and slogan
            // come from the banner data.
            if (baseInfos.isNotEmpty()) {

                val content = AppContent()
                content.appBaseInfo = baseInfos[0]
                content.type = 100
                content.pictureId = dataInfo.getPicture_url()
                content.cssId = dataSource.getSence()
                content.description = dataInfo.getGame_slogan()
                content.tag = dataInfo

                return@withContext content
            }


        }
        null
    }

    /**
     * Tencent Choice图标与数据
     */
    private suspend fun getTencentChoice(): AppContent? = withContext(Dispatchers.IO) {

        val contentList = TencentChoiceClient.getHorizontallyGameList()
        // Unlike getHeader, the response code is not checked here; only empty or missing data
        // stops this section.
        val dataList = contentList.getData()
        if (dataList == null || dataList.isEmpty()) {
            return@withContext null
        }
        val dataSource = dataList[0] as TencentGetGameListBean?
            ?: return@withContext null
        val gameList = dataSource.getGames()

        val appBaseInfoList = mutableListOf<AppBaseInfo>()

        val packages = JSONArray()
        gameList.forEach {
            packages.put(it.app_name)
        }

        val baseInfoList = AppApi.isHasByPackageName(packages, 0, 1)
        if (baseInfoList.isSuccessful) {
            val baseInfos = baseInfoList.data

            val iterator = baseInfos.iterator()
            while (iterator.hasNext()) {
                val content = iterator.next()
                if (content.status == 0 || content.status == 2) {
                    iterator.remove()
                }
            }
            if (baseInfos.isNotEmpty()) {

                // Order follows gameList; a game that matches two info entries adds both.
                gameList.forEach { game ->
                    baseInfos.forEach { info ->
                        if (game.app_name == info.packageName) {
                            appBaseInfoList.add(info)
                        }
                    }
                }

                // Returned whenever some info survived filtering, even if none matched a game and
                // appBaseInfoList is empty.
                val content = AppContent()
                content.type = 101
                content.appBaseInfoList = appBaseInfoList
                content.tag = dataSource
                return@withContext content
            }
        }
        null
    }

    /**
     * Tencent Banner图标与数据
     */
    private suspend fun getTencentBanner(): AppContent? = withContext(Dispatchers.IO) {
        val getBannerList = TencentChoiceClient.getBannerList()
        val dataSource = getBannerList.data ?: return@withContext null
        val gameList = dataSource.getOrNull(0) as TencentGetBannerListBean? ?: return@withContext null
        val dataList = gameList.getBanners()

        val packages = JSONArray()

        // Entries with a null or empty app_name are left out of the lookup.
        dataList.forEach {
            if (it.app_name != null)
                if (it.app_name.isNotEmpty()) {
                    packages.put(it.app_name)
                }
        }
        val baseInfoList = AppApi.isHasByPackageName(packages, 0, 1)
        if (baseInfoList.isSuccessful) {

            val baseInfos = baseInfoList.data ?: return@withContext null
            val iterator = baseInfos.iterator()
            while (iterator.hasNext()) {
                val content = iterator.next()
                if (content.status == 0 || content.status == 2) {
                    iterator.remove()
                }
            }

            val appBaseInfoList = mutableListOf<AppBaseInfo>()

            // 最多取5个
            for (game in dataList) {
                if (game.app_name != null)
                    // A game needs a non-empty name and picture URL to count toward the list.
                    if (game.app_name.isNotEmpty() && game.picture_url.isNotEmpty()) {
                        for (info in baseInfos) {
                            if (info.packageName == game.app_name) {

                                if (game.picture_url.length > 0) {
                                    // The banner picture URL is written into producterId on the
                                    // returned AppBaseInfo object itself.
                                    info.producterId = game.picture_url
                                    appBaseInfoList.add(info)
                                    break
                                }
                            }
                        }
                        // Checked after each qualifying game; each game adds at most one entry, so
                        // the list stops at five.
                        if (appBaseInfoList.size >= 5) {
                            break
                        }
                    }
            }
            // Returns null when no banner game matched, so this section is left out of the header.
            if (appBaseInfoList.isNotEmpty()) {
                val content = AppContent()
                content.type = 102
                content.appBaseInfoList = appBaseInfoList
                content.tag = gameList
                return@withContext content
            }
        }
        null
    }

}
