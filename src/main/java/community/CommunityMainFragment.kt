/*
 * Hosts the attention and recommend pages as child fragments in one container, keyed by tag. It
 * switches between them by hiding one page and showing the other, adding it the first time it is
 * needed. The two buttons mark the shown page through their selected state. When the fragment is
 * re-created, the page that was visible is restored from the child fragment manager.
 */
package community

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import community.binding.MainFragmentBinding
import community.feed.AttentionFragment
import community.recommend.RecommendFragment
import community.search.SearchActivity

/** The Community tab: the attention / recommend switch over its post pages, and post search. */
class CommunityMainFragment : Fragment() {
    private lateinit var binding: MainFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.attention.setOnClickListener { show(TAG_ATTENTION) }
        binding.recommend.setOnClickListener { show(TAG_RECOMMEND) }
        binding.searchButton.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        // After re-creation the child fragment manager already holds the pages, so the first one
        // that is not hidden is shown again; with none, recommend is the default.
        show(childFragmentManager.fragments.firstOrNull { !it.isHidden }?.tag ?: TAG_RECOMMEND)
    }

    /** Shows the page of the tag (adding it the first time) and hides the other; the switch marks the shown one. */
    private fun show(tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        // Goes through both tags so that the requested page is shown or created and the other is
        // hidden if it exists; a page never opened stays absent.
        for (other in listOf(TAG_ATTENTION, TAG_RECOMMEND)) {
            val fragment = childFragmentManager.findFragmentByTag(other)
            if (other == tag) {
                if (fragment == null) {
                    transaction.add(binding.communityFragment.id, if (tag == TAG_ATTENTION) AttentionFragment() else RecommendFragment(), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the change at once, so a later findFragmentByTag sees the added page
        // and a second tap cannot add it twice.
        transaction.commitNow()
        binding.attention.isSelected = tag == TAG_ATTENTION
        binding.recommend.isSelected = tag == TAG_RECOMMEND
    }

    private companion object {
        const val TAG_ATTENTION = "attention"
        const val TAG_RECOMMEND = "recommend"
    }
}
