/*
 * Shows the paged search results from the activity-scoped SearchModel in a RecyclerView, and a tap
 * opens that game's detail screen. The "nothing found" view depends on two inputs, the model's
 * loadingState and the adapter's row count. The update lambda reads both, and it runs whenever
 * either one changes. The empty view is visible only when loadingState is 0 and the adapter holds
 * no rows.
 */
package app.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.UserSession
import app.search.SearchModel
import app.ui.binding2.FragmentSearchResultsBinding
import app.widget.efficientSetVisibility

/** The games found for the search term (missing from the first commit), paged; a row opens its game, "nothing found" when empty. */
class SearchResultsFragment : Fragment() {
    private lateinit var binding: FragmentSearchResultsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = ViewModelProvider(requireActivity())[SearchModel::class.java]
        val adapter = SearchResultAdapter()
        // getItem can return null; tapping such a row does nothing.
        adapter.setOnItemClickListener { a, v, position ->
            a.getItem(position)?.let { UserSession.gameRouter().gotoGameDetail(v.context, it.id) }
        }
        binding.searchResultsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.searchResultsRecyclerView.adapter = adapter
        // Hidden at first; the first loadingState value or row change decides after that.
        binding.searchResultsEmpty.efficientSetVisibility(View.GONE)
        // Each new paged list goes to the adapter, which produces the insert and remove events
        // watched below.
        model.searchResult.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The loading ends just before a page's rows arrive, so the rows arriving or going count too.
        val update = {
            val empty = model.loadingState.value == 0 && adapter.itemCount == 0
            binding.searchResultsEmpty.efficientSetVisibility(if (empty) View.VISIBLE else View.GONE)
        }
        model.loadingState.observe(viewLifecycleOwner) { update() }
        // Row inserts and removals run update again, so the empty view follows the row count as
        // well as the loading state.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        })
    }
}
