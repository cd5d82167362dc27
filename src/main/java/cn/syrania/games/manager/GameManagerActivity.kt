/*
 * Hosts the game manager screen: a pager with download, reservation, update and installed tabs,
 * plus an ad container. The page list is built when the activity is constructed, and that one list
 * feeds both the pager adapter and the tab labeller, so tab titles and pages share positions. The
 * ad container is sized before the ad is requested, filled when it loads, and taken out of the
 * layout if the ad fails or is closed. The coroutine scope lasts until onDestroy.
 */
package cn.syrania.games.manager

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BaseTitleActivity
import app.games.binding.GameManagerBinding
import app.ad.service.AdRouter
import app.router.UserSession
import app.widget.HomePagerAdapter
import app.widget.PageItem
import app.widget.dpToPxInt
import app.widget.pxToDp
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class GameManagerActivity : BaseTitleActivity(), CoroutineScope {

    // CoroutineScope 接口实现
    private val scope = MainScope()
    /**
     * Exposes the main-thread scope so coroutines launched on this activity are cancelled with it
     * in onDestroy.
     */
    override val coroutineContext get() = scope.coroutineContext

    private lateinit var mBinding: GameManagerBinding

    // 页面列表
    private val mFragmentParams: List<PageItem> = createFragmentParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GameManagerBinding.inflate(layoutInflater)

        setContentView(mBinding.root)
        setTitle("游戏管理")

        val adapter = HomePagerAdapter(this, mFragmentParams)
        mBinding.viewPager.adapter = adapter

        // attach() links tabs to pages; each tab's title comes from the page item at its position
        // in mFragmentParams.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            TabConfigurator(mFragmentParams)
        ).attach()

        setupAd()

    }



    private fun setupAd() {
    // 1. 计算原始像素值
    val marginHorizontalPx = dpToPxInt(12, this)  // 12dp转像素
    val screenWidthPx = resources.displayMetrics.widthPixels
    val adjustedWidthPx = screenWidthPx - (marginHorizontalPx * 2) // 减去左右边距
    // Keeps a 6.4:1 width-to-height ratio; for example, a 1080 px screen with 36 px margins gives
    // 1008 px width and 157.5 px height, truncated to 157 below.
    val heightPx = adjustedWidthPx / 6.4f // 使用修正后的宽度计算

    // 2. 设置容器尺寸
    mBinding.adContainer.layoutParams = mBinding.adContainer.layoutParams.apply {
        height = heightPx.toInt() // 转换为整数像素
    }
    // 3. 准备挂载广告
    UserSession.adRouter().loadGameManagerAD(this, this,
        pxToDp(adjustedWidthPx, this),  // 使用修正后的宽度
        pxToDp(heightPx, this),
        object : AdRouter.AdLoadCallback {
        override fun onAdLoaded(adView: View) {
            // Clears any earlier ad view so a repeated load leaves only one in the container.
            mBinding.adContainer.removeAllViews()
            mBinding.adContainer.addView(
                adView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )

        }
        // Removing the container itself, not just emptying it, frees the height reserved in
        // setupAd; the safe cast skips a parent that is not a ViewGroup.
        override fun onAdFailed() {
            mBinding.adContainer.parent?.let { (it as? ViewGroup)?.removeView(mBinding.adContainer) }
        }
        override fun onAdClosed() {
            mBinding.adContainer.parent?.let { (it as? ViewGroup)?.removeView(mBinding.adContainer) }
        }
    })
}

    private fun createFragmentParams(): List<PageItem> = listOf(
        PageItem("001002", "下载", DownloadTabFactory),
        PageItem("001004", "预约", ReservationTabFactory),
        PageItem("001003", "更新", UpdateTabFactory),
        PageItem("001005", "已安装", InstalledTabFactory)
    )

    /**
     * Cancels the coroutine scope before the base teardown, then asks the ad router to pause this
     * activity's ads.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
        UserSession.adRouter().pauseAds(this,this)
    }
}
