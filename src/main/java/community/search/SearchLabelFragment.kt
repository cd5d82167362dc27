/*
 * Shows the user's search history as tappable labels with a clear button, and keeps the hot-search
 * section hidden. When the view is created, it fetches the history from CommunityRepository in the
 * view's lifecycle scope. A thrown error or an unsuccessful response shows an empty list. Tapping
 * a label searches again through the host activity. Clearing empties the labels only when the
 * server reports success.
 */
package community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.community.service.CommunityRepository
import app.widget.efficientSetVisibility
import community.binding.SearchLabelFragmentBinding
import kotlinx.coroutines.launch

/** The search history as labels (a tap searches again) and its clear button. */
class SearchLabelFragment : Fragment() {
    private lateinit var binding: SearchLabelFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchLabelFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.hotSearchTitle.efficientSetVisibility(View.GONE)
        binding.hotSearchRecyclerView.efficientSetVisibility(View.GONE)
        binding.historySearchClear.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // runCatching turns a thrown error into false, so the labels stay as they are when
                // clearing fails.
                if (runCatching { CommunityRepository.clearHistory().isSuccessful }.getOrDefault(false)) showHistory(emptyList())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val history = runCatching { CommunityRepository.getSearchHistory() }.getOrNull()
            showHistory(if (history?.isSuccessful == true) history.data.orEmpty().map { it.keyword } else emptyList())
        }
    }

    private fun showHistory(words: List<String>) {
        // An empty list hides both the title and the clear button, so there is nothing to clear
        // when there is no history.
        val visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        binding.historySearchTitle.efficientSetVisibility(visibility)
        binding.historySearchClear.efficientSetVisibility(visibility)
        // Labels call search on the host cast to SearchActivity, so this fragment only works
        // inside that activity.
        binding.historySearchLabels.setLabels(words) { (requireActivity() as SearchActivity).search(it) }
    }
}
