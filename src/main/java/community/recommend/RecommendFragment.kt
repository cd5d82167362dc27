/*
 * Asks RecommendViewModel for the topic types and, when the list of pages arrives, builds a pager
 * with one fragment per page and ties the tab strip to it. The create button opens the post
 * creation dialog.
 */
package community.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.widget.PageItem
import community.binding.RecommendFragmentBinding

/** The Community tab's recommend page: one tab of posts per topic type. */
class RecommendFragment : Fragment() {
    private lateinit var binding: RecommendFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecommendFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[RecommendViewModel::class.java]
        // Each emission replaces the whole adapter, so pages and tabs are rebuilt from scratch,
        // and setupWithViewPager runs again to pick up the new adapter.
        viewModel.mutableLiveData.observe(viewLifecycleOwner) { pages ->
            binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = pages.size

                override fun getItem(position: Int): Fragment = pages[position].listener.createFragment()

                override fun getPageTitle(position: Int): CharSequence = pages[position].label
            }
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
        // Runs on every view creation, so coming back to this page requests the topic types again.
        viewModel.loadTopicTypes()
        binding.createButton.setOnClickListener { community.release.publish.CreatePostDialog.show(requireContext()) }
    }
}
