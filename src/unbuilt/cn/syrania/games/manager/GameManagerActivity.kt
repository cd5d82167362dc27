package cn.syrania.games.manager

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.base.ScreenHelper
import app.base.BaseTitleActivity
import app.core.games.databinding.GamesActivityGameManagerBinding
import app.core.router.AdLoader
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
     * Delegates to MainScope, which onDestroy cancels.
     */
    override val coroutineContext get() = scope.coroutineContext

    private lateinit var mBinding: GamesActivityGameManagerBinding

    // 页面列表
    private val mFragmentParams: List<PageItem> = createFragmentParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GamesActivityGameManagerBinding.inflate(layoutInflater)

        setContentView(mBinding.root)
        setTitle("游戏管理")

        val adapter = HomePagerAdapter(this, mFragmentParams)
        mBinding.gameManagerViewPager.adapter = adapter

        // Tab labels come from the same list as the pages, so positions match.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.gameManagerViewPager,
            TabConfigurator(mFragmentParams)
        ).attach()

        setupAd()

    }



    private fun setupAd() {
    // 1. 计算原始像素值
    val marginHorizontalPx = dpToPxInt(12, this)  // 12dp转像素
    val screenWidthPx = ScreenHelper.getScreenWidth(this)
    val adjustedWidthPx = screenWidthPx - (marginHorizontalPx * 2) // 减去左右边距
    // The banner is 6.4:1. For example, a 1080px screen with 36px margins gives a banner 1008px
    // wide and 157.5px high.
    val heightPx = adjustedWidthPx / 6.4f // 使用修正后的宽度计算

    // 2. 设置容器尺寸
    mBinding.gameDetailFragmentAd.layoutParams = mBinding.gameDetailFragmentAd.layoutParams.apply {
        // Truncated to whole pixels, so 157.5 becomes 157. The ad request still gets the unrounded
        // height.
        height = heightPx.toInt() // 转换为整数像素
    }
    // 3. 准备挂载广告
    UserSession.adRouter().loadBanner(this, this,
        pxToDp(adjustedWidthPx, this),  // 使用修正后的宽度
        pxToDp(heightPx, this),
        object : AdLoader.AdLoadCallback {
        override fun onAdLoaded(adView: View) {
            // Clears any earlier ad so repeated loads don't stack banners.
            mBinding.gameDetailFragmentAd.removeAllViews()
            mBinding.gameDetailFragmentAd.addView(
                adView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )

        }
        override fun onAdFailed() {
            // Removes the whole container from the layout rather than hiding it. Nothing here
            // re-adds it.
            mBinding.gameDetailFragmentAd.parent?.let { (it as? ViewGroup)?.removeView(mBinding.gameDetailFragmentAd) }
        }
        override fun onAdClosed() {
            mBinding.gameDetailFragmentAd.parent?.let { (it as? ViewGroup)?.removeView(mBinding.gameDetailFragmentAd) }
        }
    })
}

    /**
     * The order here is the tab order. The adapter and TabConfigurator both index this list by
     * position.
     */
    private fun createFragmentParams(): List<PageItem> = listOf(
        PageItem("001002", "下载", DownloadTabFactory),
        PageItem("001004", "预约", ReservationTabFactory),
        PageItem("001003", "更新", UpdateTabFactory),
        PageItem("001005", "已安装", InstalledTabFactory)
    )

    override fun onDestroy() {
        // Coroutines are cancelled before the base teardown. The ad session is released last.
        scope.cancel()
        super.onDestroy()
        UserSession.adRouter().release(this,this)
    }
}
