/*
 * Sets each tab's text to the label of the page item at its position, so this list must match the
 * pager's page list.
 */
package cn.syrania.games.manager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.widget.PageItem

// 插入式Tab配置器
class TabConfigurator(
    private val list: List<PageItem>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = list[position].label
    }
}
