/*
 * Routes each ad slot's load request to a platform loader. A coroutine in the caller's scope
 * fetches the slot's advert list from AdRepository. selectAd then picks one entry in rotation, and
 * that entry's platformType decides whether GdtAdLoader, the app.ad.router.AdRouter loaders (which
 * receive the chosen advert) or TtAdLoader does the loading. Rotation state lives in
 * PreferenceStore under keys prefixed with the location id: the last seen id list, the stored next
 * index and the time the current period began. resumeAds and pauseAds fan out to every loader.
 */
package app.ad.router

import android.app.Activity
import app.advert.api.AdRepository
import app.ad.service.AdRouter
import app.imagebrowser.PreferenceStore
import cn.syrania.ad.service.Advert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AdRouterImpl : AdRouter {
    // 广告平台类型
    private const val NIU_AD_TYPE_TT = 0
    private const val NIU_AD_TYPE_GDT = 1
    private const val NIU_AD_TYPE_NIU = 2

    /**
     * 游戏详情页
     */
    private const val LOCATION_ID_GAME_DETAILS = "game_detail"

    /**
     * 下载管理
     */
    private const val LOCATION_ID_DOWNLOAD_MANAGER = "download_manage"

    /**
     * 存档详情
     */
    private const val LOCATION_ID_ARCHIVE_DETAILS = "archive_detail"

    /**
     * 用户存档详情
     */
    private const val LOCATION_ID_USER_ARCHIVE_DETAILS = "user_archive_detail"

    /**
     * Builds a placeholder Advert with blank strings, passing displayAdType as the first
     * constructor argument; selectAd returns it for a null or empty list so callers still get a
     * value to switch on.
     */
    private fun emptyAd(displayAdType: Int): Advert {
        return Advert(displayAdType, "", "", "", "", 1, "", "", "", "")
    }

    /**
     * Compares the comma-joined id string with the one saved for this location, and saves the new
     * string whenever they differ or nothing was saved yet; returns true only in that case, so an
     * identical list on a later call leaves the rotation alone.
     */
    private fun updateShowList(newShowAdListIdString: String, locationId: String): Boolean {
        val hasUpdate: Boolean
        val key = "${locationId}_Last_show_list"
        val lastShowAdListIdString = PreferenceStore.getString(key)
        if (lastShowAdListIdString.isNullOrEmpty() || lastShowAdListIdString != newShowAdListIdString) {
            hasUpdate = true
            PreferenceStore.putString(key, newShowAdListIdString)
        } else {
            hasUpdate = false
        }
        return hasUpdate
    }

    /**
     * Returns the stored next index unless TimeUtils.isExpired reports the saved period start as
     * expired; then it stamps the current time as the new start and returns 0 without touching the
     * stored index, which selectAd overwrites right after.
     */
    private fun getShowIndex(locationId: String): Int {
        val lastShowTimeKey = "${locationId}_LastShowTime"
        val lastShowTime = PreferenceStore.getLong(lastShowTimeKey)
        val lastShowIndexKey = "${locationId}_LastShowIndex"

        // 判断是否过期，过期则重置index并保存当前时间
        if (TimeUtils.isExpired(lastShowTime)) {
            PreferenceStore.putLong(lastShowTimeKey, System.currentTimeMillis())
            return 0
        }
        return PreferenceStore.getInt(lastShowIndexKey, 0)
    }

    /**
     * Picks one advert per location in round-robin order. Example with ids 5, 7, 9: the joined key
     * is "5,7,9,", so the first call sees a new list, shows index 0 (id 5) and saves 1. The next
     * calls show 7 then 9 and save 2 and 3. The fourth call finds 3 out of range, wraps to 0 and
     * saves 1.
     */
    private fun selectAd(
        advertList: List<Advert>?,
        locationId: String
    ): Advert {
        if (advertList == null) {
            return emptyAd(AdType.DEFAULT.value)
        }
        if (advertList.isEmpty()) {
            return emptyAd(AdType.DEFAULT.value)
        }
        // 根据广告id拼接字符串，与上次请求的列表进行比对，如果发生变化，则重置index
        val hasUpdate = updateShowList(
            StringBuilder().apply {
                // The comma after every id keeps keys distinct for lists such as [1, 23] and [12,
                // 3], which give "1,23," and "12,3,".
                advertList.forEach {
                    append("${it.id},")
                }
            }.toString(),
            locationId
        )

        // Read on every show, so the first show of a new list also starts the day's clock and the
        // next show moves on instead of finding the day expired.
        val dayIndex = getShowIndex(locationId)
        // A changed list restarts at the first entry even when the period has not expired, so the
        // list comparison must run before the stored index is trusted.
        var showIndex = if (hasUpdate) 0 else dayIndex

        // Guards against a stored index past the end, such as the value saved after the last entry
        // was shown.
        if (showIndex >= advertList.size) {
            showIndex = 0
        }
        // index 递增1后保存
        saveShowIndex(locationId, showIndex + 1)
        // Returns the entry at the index before the increment, so the saved value always names the
        // next entry to show.
        return advertList[showIndex]
    }

    private fun saveShowIndex(locationId: String, index: Int) {
        PreferenceStore.putInt("${locationId}_LastShowIndex", index)
    }

    //region 用户存档详情的广告
    override fun loadUserArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        // Fetch, selection and dispatch all run inside this coroutine, so the call returns before
        // any loader starts, and the callback is handed on unchanged to whichever loader is
        // chosen.
        coroutineScope.launch {
            val response =
                AdRepository.getAdverts(LOCATION_ID_USER_ARCHIVE_DETAILS)
            val advert = selectAd(response.data, LOCATION_ID_USER_ARCHIVE_DETAILS)
            // Any platformType other than the GDT or NIU constants, including NIU_AD_TYPE_TT,
            // falls through to TtAdLoader.
            when (advert.platformType) {
                NIU_AD_TYPE_GDT -> GdtAdLoader.loadUserArchiveDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                // Only this branch passes the selected advert itself; the GDT and TT loaders get
                // the slot parameters alone.
                NIU_AD_TYPE_NIU -> app.ad.router.AdRouter.loadExpressAdAlt(
                    advert,
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                else -> TtAdLoader.loadUserArchiveDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )
            }
        }
    }
    //endregion

    //region 存档详情的广告
    override fun loadArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        coroutineScope.launch {
            val response =
                AdRepository.getAdverts(LOCATION_ID_ARCHIVE_DETAILS)
            val advert = selectAd(response.data, LOCATION_ID_ARCHIVE_DETAILS)
            when (advert.platformType) {
                NIU_AD_TYPE_GDT -> GdtAdLoader.loadArchiveDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                // For archive details the NIU branch uses loadExpressAdWithCallback, not the
                // loadExpressAdAlt used for user archive details.
                NIU_AD_TYPE_NIU -> app.ad.router.AdRouter.loadExpressAdWithCallback(
                    advert,
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                else -> TtAdLoader.loadArchiveDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )
            }
        }
    }
    //endregion

    //region 下载管理的广告
    override fun loadGameManagerAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        expressViewHeight: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        // This slot also forwards expressViewHeight to every branch.
        coroutineScope.launch {
            val response =
                AdRepository.getAdverts(LOCATION_ID_DOWNLOAD_MANAGER)
            val advert = selectAd(response.data, LOCATION_ID_DOWNLOAD_MANAGER)
            when (advert.platformType) {
                NIU_AD_TYPE_GDT -> GdtAdLoader.loadGameManagerAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    expressViewHeight,
                    niuLoadAdCallback
                )

                // Download-manager NIU entries go through loadBannerAd, the only branch here that
                // takes a height.
                NIU_AD_TYPE_NIU -> app.ad.router.AdRouter.loadBannerAd(
                    advert,
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    expressViewHeight,
                    niuLoadAdCallback
                )

                else -> TtAdLoader.loadGameManagerAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    expressViewHeight,
                    niuLoadAdCallback
                )
            }
        }
    }
    //endregion

    override fun resumeAds(activity: Activity, coroutineScope: CoroutineScope) {
        // Resumes both SDK loaders first, then has app.ad.router.AdRouter preload its ad; pauseAds
        // keeps the same order but releases instead.
        TtAdLoader.resumeAds(activity, coroutineScope)
        GdtAdLoader.resumeAds(activity, coroutineScope)
        app.ad.router.AdRouter.preloadAd(activity, coroutineScope)
    }

    override fun pauseAds(activity: Activity, coroutineScope: CoroutineScope) {
        TtAdLoader.pauseAds(activity, coroutineScope)
        GdtAdLoader.pauseAds(activity, coroutineScope)
        app.ad.router.AdRouter.releaseAd(activity, coroutineScope)
    }

    //region 游戏详情页的广告
    override fun loadGameDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        coroutineScope.launch {
            val response =
                AdRepository.getAdverts(LOCATION_ID_GAME_DETAILS)
            val advert = selectAd(response.data, LOCATION_ID_GAME_DETAILS)
            when (advert.platformType) {
                NIU_AD_TYPE_GDT -> GdtAdLoader.loadGameDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                // Game-details NIU entries go through loadExpressAd.
                NIU_AD_TYPE_NIU -> app.ad.router.AdRouter.loadExpressAd(
                    advert,
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )

                else -> TtAdLoader.loadGameDetailsAD(
                    activity,
                    coroutineScope,
                    expressViewWidth,
                    niuLoadAdCallback
                )
            }
        }

    }
    //endregion
}
