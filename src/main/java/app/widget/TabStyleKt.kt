/*
 * Restyles a TabLayout as selection changes. A listener gives each tab a custom text layout on its
 * first event, then makes the selected tab bold at selectedTextSize and the deselected one regular
 * at unselectedTextSize. Tabs change only when they gain or lose selection.
 */
package app.widget

import android.graphics.Typeface
import android.widget.TextView

import cn.syrania.widget.R

import com.google.android.material.tabs.TabLayout

/**
 * 修改tab样式
 */
fun TabLayout.changeSelectStyle(unselectedTextSize: Float, selectedTextSize: Float) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView == null) {
                // Inflated once per tab. The layout's TextView must carry android.R.id.text1, or
                // findViewById yields null and the style block below is skipped.
                tab.setCustomView(R.layout.custom_tab_layout_text)
            }
            tab.customView?.let { it.findViewById<TextView>(android.R.id.text1) }?.apply {
                this.setTextColor(tabTextColors)
                this.typeface = Typeface.DEFAULT_BOLD
                this.textSize = selectedTextSize
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text)
            }
            tab.customView?.let { it.findViewById<TextView>(android.R.id.text1) }?.apply {
                this.setTextColor(tabTextColors)
                this.typeface = Typeface.DEFAULT
                this.textSize = unselectedTextSize
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

    })
}
