/*
 * Shows three collection pages in a ViewPager2 with a TabLayout, plus a title-bar button that
 * moves the current page into and out of an edit state. The same PageItem list feeds both the
 * pager adapter and the tab titles, so their positions match. The toggle reuses the ResultCallback
 * methods: onFailure locks paging and tab taps, then forwards to the current fragment, and
 * onSuccess unlocks them and forwards back.
 */
package cn.syrania.user.collect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseTitleActivity
import app.router.AccountService
import user.binding.MineCollectBinding
import app.widget.HomePagerAdapter
import app.widget.PageItem
import cn.syrania.user.R
import com.google.android.material.tabs.TabLayoutMediator

class MineCollectActivity : BaseTitleActivity(), AccountService.ResultCallback {

    private lateinit var binding: MineCollectBinding

    /**
     * List order fixes tab positions 0 to 2, which both the adapter and TabTitleBinder index into.
     */
    private val fragmentParams = createCollectTabs()

    private fun createCollectTabs(): List<PageItem> {
        return listOf(
            PageItem("001006", "游戏", GameCollectProvider),
            PageItem("001007", "游戏单", SheetCollectProvider),
            PageItem("001008", "帖子") { app.community.collect.MineCollectFragment() }
        )
    }

    private fun initTitleBar() {
        val titleView = layoutInflater.inflate(R.layout.common_title_right_button, null)

        titleView.findViewById<View>(R.id.common_title_back).setOnClickListener {
            onBackPressed()
        }

        titleView.findViewById<TextView>(R.id.common_title_text).apply {
            text = "我的收藏"
        }

        titleView.findViewById<TextView>(R.id.common_title_right_text).apply {
            text = "编辑"
            setOnClickListener {
                // The button text doubles as the mode flag: while it reads "编辑" a tap enters edit
                // mode through onFailure, otherwise onSuccess leaves it.
                if ((it as TextView).text == "编辑") {
                    onFailure()
                } else {
                    onSuccess()
                }
            }
        }

        setCustomTitleView(titleView)
    }

    private fun initViewPager() {
        binding.collectViewPager.adapter = HomePagerAdapter(this, fragmentParams)

        TabLayoutMediator(
            binding.collectTabLayout,
            binding.collectViewPager,
            TabTitleBinder(fragmentParams)
        ).attach()
    }

    private fun setTabsClickable(clickable: Boolean) {
        // The first child of the TabLayout is the strip holding the tab views
        val tabStrip = binding.collectTabLayout.getChildAt(0) as LinearLayout
        // Each tab view's clickability is set, so during editing a tap on a tab cannot switch
        // pages.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i)?.isClickable = clickable
        }
    }

    override fun onSuccess() {
        binding.collectViewPager.isUserInputEnabled = true
        setTabsClickable(true)
        findViewById<TextView>(R.id.common_title_right_text)?.text = "编辑"
        val adapter = binding.collectViewPager.adapter as HomePagerAdapter
        // Only the fragment at the current position is notified, which is the same page that
        // onFailure locked in place.
        val fragment = adapter.getFragmentAt(binding.collectViewPager.currentItem)
        if (fragment is AccountService.ResultCallback) {
            fragment.onSuccess()
        }
    }

    override fun onFailure() {
        val adapter = binding.collectViewPager.adapter as HomePagerAdapter
        val fragment: Fragment? = adapter.getFragmentAt(binding.collectViewPager.currentItem)
        // If the current page does not implement ResultCallback, nothing changes, so the button
        // keeps "编辑" and paging stays enabled.
        if (fragment is AccountService.ResultCallback) {
            findViewById<TextView>(R.id.common_title_right_text)?.text = "取消"
            binding.collectViewPager.isUserInputEnabled = false
            setTabsClickable(false)
            fragment.onFailure()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before initViewPager, and before any title tap reaches
        // onSuccess or onFailure, which both read it.
        binding = MineCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        initViewPager()
    }

}
