/*
 * Lists the suggestions for the typed text, observed from the SearchViewModel scoped to the host
 * activity, and starts a search for the tapped one. Each new list rebuilds both the adapter and
 * the click listener. A null list shows as empty.
 */
package community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import community.binding.SearchLenovoFragmentBinding

/** The suggestions for what has been typed so far; a tap searches for one. */
class SearchLenovoFragment : Fragment() {
    private lateinit var binding: SearchLenovoFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchLenovoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        viewModel.suggestionLiveData.observe(viewLifecycleOwner) { suggestions ->
            val words = suggestions.orEmpty().map { it.toString() }
            binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, words)
            // The listener captures this update's words, so a tapped position maps into the same
            // list the adapter shows.
            binding.listView.setOnItemClickListener { _, _, position, _ -> (requireActivity() as SearchActivity).search(words[position]) }
        }
    }
}
