/*
 * Hosts the search screen. A content frame swaps between the label page, live suggestions and
 * results, and a second frame below it shows the guess list only next to the labels. The title's
 * text watcher picks the page from the field's text, while the model's search term drives the
 * results. Setting a term both fills the field and shows the results, so history labels and the
 * search action take the same path.
 */
package app.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.search.game.SearchGameDefaultFragment
import app.search.label.SearchLabelFragment
import app.search.lenovo.SearchLenovoFragment
import app.search.result.SearchResultsFragment

/**
 * Game search (missing from the first commit), opened by the Find tab's search box: the history and
 * hot tags with "guess you want" while the field is empty, suggestions as one types, the results once
 * a search is made. The default keyword is the hint; searching with an empty field searches for it.
 */
class SearchActivity : BaseTitleActivity() {
    private lateinit var model: SearchModel
    private lateinit var input: EditText
    private lateinit var content: FrameLayout
    private lateinit var guess: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = FrameLayout(this).apply { id = View.generateViewId() }
        guess = FrameLayout(this).apply { id = View.generateViewId() }
        // Both frames have equal weight and split the height while both are shown; hiding guess
        // gives content the full height.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(guess, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        model = ViewModelProvider(this, SearchModelFactory(true))[SearchModel::class.java]
        input = showSearchTitle("搜索", "", object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim().orEmpty()
                if (text.isEmpty()) {
                    showIdle()
                } else if (text != model.searchTermLiveData.value) {
                    show(SearchLenovoFragment())
                    model.suggestion(text)
                }
            }
        }) { search(input.text.toString().ifBlank { model.defaultSearch.value.orEmpty() }) }
        model.defaultSearch.observe(this) { input.hint = it }
        model.searchTermLiveData.observe(this) { term ->
            if (input.text.toString() != term) {
                input.setText(term)
                input.setSelection(term.length)
            }
            show(SearchResultsFragment())
        }
        // The guess list is attached only here; show only toggles its frame's visibility.
        supportFragmentManager.beginTransaction().replace(guess.id, SearchGameDefaultFragment()).commitNow()
        showIdle()
        model.loadDefaultSearch()
    }

    /** Searches for the words, when there are any. */
    fun search(words: String) {
        val term = words.trim()
        if (term.isNotEmpty()) model.setSearchTerm(term)
    }

    private fun showIdle() {
        show(SearchLabelFragment())
    }

    private fun show(fragment: Fragment) {
        guess.visibility = if (fragment is SearchLabelFragment) View.VISIBLE else View.GONE
        val current = supportFragmentManager.findFragmentById(content.id)
        // A page of the same class stays, so typing keeps one suggestion page, but results are
        // always replaced, so a new term gets a fresh results page.
        if (current != null && current.javaClass == fragment.javaClass && fragment !is SearchResultsFragment) return
        supportFragmentManager.beginTransaction().replace(content.id, fragment).commitNow()
    }
}
