package app.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a ViewPager2, one per PageItem, each made by its provider the first time it is shown. */
class HomePagerAdapter(activity: FragmentActivity, private val items: List<PageItem>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment =
        items[position].listener.createFragment().also { items[position].fragment = it }

    /** The page's fragment once it was made, else null. */
    fun getFragmentAt(position: Int): Fragment? = items.getOrNull(position)?.fragment
}
