/*
 * Observers are attached before the loads start, so the first results reach the search hint and
 * the pager. Each pages list from the view model replaces both the pager's adapter and the pages
 * field. The page-change listener reads that field to count a view under the selected page's key.
 */
package app.main.find

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.ui.binding2.FragmentFindMainBinding
import app.widget.PageItem
import cn.syrania.points.PointsConfig
import cn.syrania.points.PointsMainActivity
import message.center.ui.MessageCenterActivity
import cn.syrania.games.manager.GameManagerActivity

/** The Find tab: search box, sub-tabs and the download, message and sign-in icons. */
class FindMainFragment : Fragment() {
    private lateinit var binding: FragmentFindMainBinding
    private val viewModel: FindMainViewModel by viewModels()
    private var pages: List<PageItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFindMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A TabLayout set up this way follows later adapter changes, so the tabs are rebuilt each
        // time showPages sets a new adapter.
        binding.findMainTabLayout.setupWithViewPager(binding.findMainViewPager)
        binding.findMainViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position outside the current list instead of throwing.
                pages.getOrNull(position)?.let { viewModel.addPositionViewCount(it.key) }
            }
        })
        viewModel.defaultSearch.observe(viewLifecycleOwner) { binding.searchInput.hint = it }
        viewModel.mutableLiveData.observe(viewLifecycleOwner) { pages -> showPages(pages) }
        binding.searchInput.setOnClickListener { startActivity(Intent(it.context, app.search.SearchActivity::class.java)) }
        binding.findMainTopDownload.setOnClickListener {
            startActivity(Intent(it.context, GameManagerActivity::class.java))
        }
        binding.findMainTopMessage.setOnClickListener { startActivity(Intent(it.context, MessageCenterActivity::class.java)) }
        binding.findMainTopSignIn.setOnClickListener {
            startActivity(Intent(it.context, PointsMainActivity::class.java).putExtra("url", PointsConfig.signInUrl).putExtra("title", "每日签到"))
        }
        viewModel.loadDefaultSearch()
        viewModel.loadFindLabel()
    }

    private fun showPages(pages: List<PageItem>) {
        this.pages = pages
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed; neighbouring
        // pages are created but stay started.
        binding.findMainViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size

            override fun getItem(position: Int): Fragment =
                pages[position].fragment ?: pages[position].listener.createFragment().also { pages[position].fragment = it }

            override fun getPageTitle(position: Int): CharSequence = pages[position].label
        }
    }
}
