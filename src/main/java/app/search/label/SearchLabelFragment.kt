/*
 * Builds the label page from two requests made one after the other in the view's lifecycle scope:
 * history first, then hot tags. Each result feeds a show method that hides its title and action
 * when the list is empty, so a failed request looks the same as an empty one. Tapping a history
 * label hands the word to the host activity, which must be a SearchActivity for that cast to work.
 */
package app.search.label

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.search.SearchActivity
import app.search2.SearchService
import app.service.application.AppTagHotTagCall
import app.ui.binding2.FragmentSearchLabelBinding
import app.widget.efficientSetVisibility
import cn.syrania.games.library.categories.AllCategoriesActivity
import cn.syrania.games.library.search.GameLibrarySearchActivity
import cn.syrania.service.response.AppTag
import kotlinx.coroutines.launch

/**
 * The search page's labels (missing from the first commit): the user's search history (a tap searches
 * again; the bin clears it) and the hot tags (a tap lists the tag's games, "more" opens all categories).
 * No first-commit call names hot search words, so that row stays hidden.
 */
class SearchLabelFragment : Fragment() {
    private lateinit var binding: FragmentSearchLabelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.hotSearchTitle.efficientSetVisibility(View.GONE)
        binding.hotSearchLabels.efficientSetVisibility(View.GONE)
        binding.historySearchClear.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a successful clear empties the labels; a failed one leaves the history
                // shown.
                if (SearchService.clearHistory().isSuccessful) showHistory(emptyList())
            }
        }
        binding.hotLabelMore.setOnClickListener { AllCategoriesActivity.start(it.context, 0) }
        viewLifecycleOwner.lifecycleScope.launch {
            val history = SearchService.getSearchHistory()
            // Entries without a keyword are dropped rather than shown as blank labels.
            showHistory(if (history.isSuccessful) history.data.orEmpty().mapNotNull { it.keyword } else emptyList())
            // AppTagHotTagCall is invoked as a function, and the hot tags load only after the
            // history request has finished.
            val hot = AppTagHotTagCall()()
            showHotTags(if (hot.isSuccessful) hot.data.orEmpty() else emptyList())
        }
    }

    private fun showHistory(words: List<String>) {
        val visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        binding.historySearchTitle.efficientSetVisibility(visibility)
        binding.historySearchClear.efficientSetVisibility(visibility)
        // setLabels is called even for an empty list, so clearing replaces any labels already
        // shown.
        binding.historySearchLabels.setLabels(words) { (requireActivity() as SearchActivity).search(it) }
    }

    private fun showHotTags(tags: List<AppTag>) {
        val visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        binding.hotLabelTitle.efficientSetVisibility(visibility)
        binding.hotLabelMore.efficientSetVisibility(visibility)
        binding.hotLabelLabels.setLabels(tags.map { it.name.orEmpty() }) { name ->
            val tag = tags.first { it.name.orEmpty() == name }
            startActivity(
                Intent(requireContext(), GameLibrarySearchActivity::class.java)
                    .putParcelableArrayListExtra("TagIds", arrayListOf(tag))
                    .putExtra("sortType", 2)
            )
        }
    }
}
