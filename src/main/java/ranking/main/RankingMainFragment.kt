/*
 * Builds the ranking screen's tabs from the labels that RankingMainViewModel loads. Each label
 * becomes a pager page whose fragment comes from that item's listener. Selecting a page reports
 * the page's key through addPositionViewCount. The search and download buttons each start their
 * own activity.
 */
package ranking.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.games.binding.RankingMainBinding
import app.search.SearchActivity
import app.widget.PageItem
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The ranking page (missing from the first commit): one tab per ranking position, each a
 * RankingListFragment; the search, download icons as on the Find tab.
 */
class RankingMainFragment : Fragment() {
    private lateinit var binding: RankingMainBinding
    private val viewModel: RankingMainViewModel by viewModels()
    /**
     * Kept for the page callback, which looks up the selected page's key. It stays empty until the
     * labels arrive, so no count is reported before then.
     */
    private var pages: List<PageItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull gives null for a position past the current list, and no count is sent
                // then.
                pages.getOrNull(position)?.let { viewModel.addPositionViewCount(it.key) }
            }
        })
        binding.searchButton.setOnClickListener { startActivity(Intent(it.context, SearchActivity::class.java)) }
        binding.downloadButton.setOnClickListener {
            startActivity(Intent(it.context, cn.syrania.games.manager.GameManagerActivity::class.java))
        }
        viewModel.mutableLiveData.observe(viewLifecycleOwner) { showPages(it) }
        viewModel.loadRankingLabel()
    }

    private fun showPages(pages: List<PageItem>) {
        this.pages = pages
        // Each new label list gets a new adapter and a new tab mediator, so the pages and tabs are
        // rebuilt from that list. The adapter closes over the parameter, not the field.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size

            // The pager asks for a page's fragment when it needs that position, and the item's
            // listener creates it.
            override fun createFragment(position: Int): Fragment = pages[position].listener.createFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = pages[position].label }.attach()
    }
}
