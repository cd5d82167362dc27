/*
 * Observes the view model's game list with the view's lifecycle and starts the load once the view
 * exists. The header row is added the first time a non-empty list arrives, and a tapped row opens
 * that game's detail page.
 */
package app.search.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.UserSession
import app.ui.binding2.FragmentSearchGameDefaultBinding
import app.ui.binding2.ViewHolderSearchGameHeaderBinding

/** "Guess you want" under the search labels (missing from the first commit): the user's games; a row opens its game. */
class SearchGameDefaultFragment : Fragment() {
    private lateinit var binding: FragmentSearchGameDefaultBinding
    private val viewModel: SearchGameViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchGameDefaultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SearchGameAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The header is inflated with the list as its parent but is not attached, so the adapter
        // can add it later.
        val header = ViewHolderSearchGameHeaderBinding.inflate(layoutInflater, binding.recyclerView, false)
        header.header.text = "猜你想要"
        adapter.setOnItemClickListener { _, v, position ->
            UserSession.gameRouter().gotoGameDetail(v.context, adapter.getItem(position).id)
        }
        binding.recyclerView.adapter = adapter
        viewModel.gameListLiveData.observe(viewLifecycleOwner) { games ->
            if (games.isNotEmpty() && !adapter.hasHeaderLayout()) adapter.addHeaderView(header.root)
            adapter.setList(games)
        }
        viewModel.loadGuessYouWantBravimex()
    }
}
