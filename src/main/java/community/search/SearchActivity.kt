/*
 * Switches one container between three fragments as the search field changes. The history shows
 * while the field is empty, suggestions while typing, and results once a term is set in the
 * activity-scoped SearchViewModel. Typing feeds loadSuggestions. The search action, history labels
 * and suggestions all go through search, which sets the term. The term observer then writes the
 * term back into the field and shows the results. The fragments read that same view model, so the
 * term is always set before a result fragment reads it.
 */
package community.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import community.binding.SearchBinding

/**
 * Post search: the history while the field is empty, suggestions as one types, the results once a
 * search is made (the search button, a history label or a suggestion).
 */
class SearchActivity : BaseTitleActivity() {
    private lateinit var binding: SearchBinding
    private lateinit var viewModel: SearchViewModel
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        input = showSearchTitle("搜索帖子", "", object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim().orEmpty()
                if (text.isEmpty()) {
                    show(SearchLabelFragment())
                } else if (text != viewModel.searchTermLiveData.value) {
                    show(SearchLenovoFragment())
                    viewModel.loadSuggestions(text)
                }
            }
        }) { search(input.text.toString()) }
        viewModel.searchTermLiveData.observe(this) { term ->
            if (input.text.toString() != term) {
                input.setText(term)
                input.setSelection(term.length)
            }
            show(SearchResultFragment())
        }
        show(SearchLabelFragment())
    }

    /** Searches for the words, when there are any. */
    fun search(words: String) {
        val term = words.trim()
        if (term.isNotEmpty()) viewModel.updateSearchTerm(term)
    }

    private fun show(fragment: Fragment) {
        val current = supportFragmentManager.findFragmentById(binding.root.id)
        // A fragment of the class already shown is kept, so typing does not rebuild the
        // suggestions each time. The result fragment is the exception: it is always replaced,
        // because it reads the term only once, when its view is created.
        if (current != null && current.javaClass == fragment.javaClass && fragment !is SearchResultFragment) return
        // commitNow runs the swap at once, so the next findFragmentById already sees the new
        // fragment.
        supportFragmentManager.beginTransaction().replace(binding.root.id, fragment).commitNow()
    }
}
