package cn.syrania.games.collect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.activity.BaseActivity
import app.core.widget.TabItem
import app.core.widget.TabPagerAdapter
import cn.syrania.games.R
import cn.syrania.games.collect.game.GameCollectFragment
import cn.syrania.games.collect.list.GameListCollectFragment
import g.h.a.a.e0.b
import kotlinx.android.synthetic.main.games_activity_collect.*

class CollectActivity : BaseActivity() {
    
    // Order matters: index 0 is games and index 1 is game lists, matching the pager positions used
    // in startEditMode and exitEditMode.
    private val tabs = createTabs()
    
    private fun createTabs(): List<TabItem> {
        return listOf(
                TabItem("001006", "游戏") { GameCollectFragment.newInstance() },
                TabItem("001007", "游戏单") { GameListCollectFragment.newInstance() }
        )
    }
    
    private fun setupTitleBar() {
        val customView = layoutInflater.inflate(R.layout.common_title_right_button, null)
        customView.findViewById<View>(R.id.common_title_back).setOnClickListener { onBackPressed() }
        customView.findViewById<TextView>(R.id.common_title_text).text = "我的收藏"
        customView.findViewById<TextView>(R.id.common_title_right_text).apply {
            text = "编辑"
            setOnClickListener {
                // The button text is the edit-mode state: "编辑" means not editing. The texts set in
                // startEditMode and exitEditMode must match this exactly.
                if ((it as TextView).text == "编辑") {
                    startEditMode()
                } else {
                    exitEditMode()
                }
            }
        }
        
        setTitleView(customView)
    }
    
    private fun setupViewPager() {
        val tabList = tabs
        
        collect_view_pager.adapter = TabPagerAdapter(this, tabList)
        
        // Tab titles come from the same list the adapter uses, so each title lines up with its
        // page.
        b(collect_tab_layout, collect_view_pager) { tab, position ->
            tab.A(tabList[position].title())
        }
                .a()
    }
    
    private fun setTabsClickable(isEnable: Boolean) {
        // Assumes the tab layout's first child is the strip holding the tab views; any other child
        // type makes this cast throw.
        val tabStrip = this.collect_tab_layout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i)?.isClickable = isEnable
        }
    }
    
    private fun startEditMode() {
        findViewById<TextView>(R.id.common_title_right_text)?.text = "取消"
        
        when (collect_view_pager.currentItem) {
            0 -> {
                // Swiping and tab taps are locked while editing, so currentItem stays on the
                // edited page until exitEditMode reads it.
                collect_view_pager.isUserInputEnabled = false
                setTabsClickable(false)
                
                (tabs[0].fragment() as? GameCollectFragment)?.enterEditMode()
            }
            1 -> {
                collect_view_pager.isUserInputEnabled = false
                setTabsClickable(false)
                
                (tabs[1].fragment() as? GameListCollectFragment)?.enterEditMode()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.games_activity_collect)
        
        setupTitleBar()
        setupViewPager()
    }
    
    fun exitEditMode() {
        // Paging is unlocked first, but currentItem still points at the edited page because it was
        // locked until now.
        collect_view_pager.isUserInputEnabled = true
        setTabsClickable(true)
    
        findViewById<TextView>(R.id.common_title_right_text)?.text = "编辑"
        
        when (collect_view_pager.currentItem) {
            0 -> (tabs[0].fragment() as? GameCollectFragment)?.exitEditMode()
            1 -> (tabs[1].fragment() as? GameListCollectFragment)?.exitEditMode()
        }
    }
}
