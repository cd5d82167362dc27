/*
 * Hosts two collection pages, games and game lists, in a ViewPager2 with tabs, under a custom
 * title bar whose right button toggles an edit mode. The button's own text holds the mode: "编辑"
 * means not editing and "取消" means editing. Entering edit mode locks swiping and tab clicks so the
 * page cannot change, then tells the current page's fragment to edit. exitEditMode reverses both
 * steps.
 */
package cn.syrania.games.collect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseTitleActivity
import app.games.binding.CollectActivityBinding
import app.widget.HomePagerAdapter
import app.widget.PageItem
import cn.syrania.games.R
import cn.syrania.games.collect.game.GameCollectFragment
import cn.syrania.games.collect.list.GameListCollectFragment
import com.google.android.material.tabs.TabLayoutMediator

class CollectActivity : BaseTitleActivity() {
    private lateinit var binding: CollectActivityBinding
    
    /**
     * Each PageItem holds an id, the tab label and a factory for its fragment. The edit methods
     * reach the fragments through index 0 and 1 of this list.
     */
    private val tabs = createTabs()
    
    private fun createTabs(): List<PageItem> {
        return listOf(
                PageItem("001006", "游戏") { GameCollectFragment.newInstance() },
                PageItem("001007", "游戏单") { GameListCollectFragment.newInstance() }
        )
    }
    
    private fun setupTitleBar() {
        val customView = layoutInflater.inflate(R.layout.common_title_right_button, null)
        customView.findViewById<View>(R.id.common_title_back).setOnClickListener { onBackPressed() }
        customView.findViewById<TextView>(R.id.common_title_text).text = "我的收藏"
        customView.findViewById<TextView>(R.id.common_title_right_text).apply {
            text = "编辑"
            setOnClickListener {
                // The branch depends on the button's current text, so this string must exactly
                // match the "编辑" set above and in exitEditMode.
                if ((it as TextView).text == "编辑") {
                    startEditMode()
                } else {
                    exitEditMode()
                }
            }
        }
        
        setCustomTitleView(customView)
    }
    
    private fun setupViewPager() {
        val tabList = tabs
        
        binding.viewPager.adapter = HomePagerAdapter(this, tabList)
        
        // The adapter must already be set on the ViewPager2 before attach. Labels come from the
        // same list the adapter uses, so tab order matches page order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabList[position].label
        }
                .attach()
    }
    
    private fun setTabsClickable(isEnable: Boolean) {
        // This relies on the TabLayout's first child being the LinearLayout strip that holds one
        // view per tab.
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i)?.isClickable = isEnable
        }
    }
    
    private fun startEditMode() {
        findViewById<TextView>(R.id.common_title_right_text)?.text = "取消"
        
        // Only positions 0 and 1 are handled. The as? cast skips the call when that page's
        // fragment is null or of another type.
        when (binding.viewPager.currentItem) {
            0 -> {
                binding.viewPager.isUserInputEnabled = false
                setTabsClickable(false)
                
                (tabs[0].fragment as? GameCollectFragment)?.enterEditMode()
            }
            1 -> {
                binding.viewPager.isUserInputEnabled = false
                setTabsClickable(false)
                
                (tabs[1].fragment as? GameListCollectFragment)?.enterEditMode()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding must exist before setupViewPager and the edit methods use it.
        binding = CollectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupTitleBar()
        setupViewPager()
    }
    
    fun exitEditMode() {
        binding.viewPager.isUserInputEnabled = true
        setTabsClickable(true)
    
        findViewById<TextView>(R.id.common_title_right_text)?.text = "编辑"
        
        when (binding.viewPager.currentItem) {
            0 -> (tabs[0].fragment as? GameCollectFragment)?.exitEditMode()
            1 -> (tabs[1].fragment as? GameListCollectFragment)?.exitEditMode()
        }
    }
}
