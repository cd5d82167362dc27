/*
 * Shows the activity's search suggestions in a list and turns a tap on one into a search on the
 * hosting SearchActivity. The SearchModel is scoped to the activity, so this fragment sees the
 * suggestions that other code puts into the same model. Each new suggestion list replaces both the
 * adapter and the click handler.
 */
package app.search.lenovo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.search.SearchActivity
import app.search.SearchModel
import app.ui.binding2.FragmentSearchLenovoBinding
import cn.syrania.niucooapp.R

/** The suggestions for what has been typed so far (missing from the first commit); a tap searches for one. */
class SearchLenovoFragment : Fragment() {
    /**
     * Set in onCreateView and read only from onViewCreated onward.
     */
    private lateinit var binding: FragmentSearchLenovoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchLenovoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = ViewModelProvider(requireActivity())[SearchModel::class.java]
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed even if
        // the fragment lives on.
        model.suggestionLiveData.observe(viewLifecycleOwner) { suggestions ->
            binding.listView.adapter = ArrayAdapter(view.context, R.layout.item_search_lenovo, suggestions)
            // Set again with each list so that the captured suggestions always match the adapter's
            // rows; toString() gives the term passed to search.
            binding.listView.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as SearchActivity).search(suggestions[position].toString())
            }
        }
    }
}
