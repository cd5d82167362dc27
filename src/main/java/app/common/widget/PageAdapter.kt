package app.common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.widget.PageItem

/** Pages of a ViewPager, one per PageItem, titled by its label; a page's fragment is made once and kept in its item. */
class PageAdapter(fragmentManager: FragmentManager, private val items: List<PageItem>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return item.fragment ?: item.listener.createFragment().also { item.fragment = it }
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].label
}
