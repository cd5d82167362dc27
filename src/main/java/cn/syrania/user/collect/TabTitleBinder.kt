/*
 * Names each tab from the label of the PageItem at the same position, so this list must match the
 * pager's pages in order and size.
 */
package cn.syrania.user.collect

import app.widget.PageItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleBinder(private val pages: List<PageItem>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = pages[position].label
    }
}
