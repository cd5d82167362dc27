package app.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, one per PageItem; each page's fragment is made by its provider when first needed. */
class HomePagerAdapter(activity: FragmentActivity, private val items: List<PageItem>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragment = item.listener.createFragment()
        item.fragment = fragment
        return fragment
    }

    /** The fragment made for the page, or null while it has not been made. */
    fun getFragmentAt(position: Int): Fragment? = items.getOrNull(position)?.fragment
}
