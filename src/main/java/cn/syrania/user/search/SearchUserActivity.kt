/*
 * Hosts one SearchUserFragment, created with true, in the frame and puts a search field in the
 * title bar. The search action hands the trimmed term to the fragment's onSearch.
 */
package cn.syrania.user.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import app.base.BaseTitleActivity
import cn.syrania.user.R
import user.binding.SearchUserBinding

/** Searches users by nick for the "@" picker; the picked user comes back as "result_keys_data" with RESULT_OK. */
class SearchUserActivity : BaseTitleActivity() {
    private lateinit var searchInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SearchUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = SearchUserFragment.newInstance(true)
        // commitNow attaches the fragment at once, so onSearch never reaches a fragment that has
        // not been added yet.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commitNow()
        // The watcher does nothing; only the trailing lambda, the search action, acts on the text.
        searchInput = showSearchTitle("搜索用户昵称", "", object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }) {
            val term = searchInput.text.toString().trim()
            // An empty or all-space term shows a toast and never reaches the fragment, so the
            // results shown stay as they are.
            if (term.isEmpty()) {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            } else {
                fragment.onSearch(term)
            }
        }
    }

    companion object {
        /**
         * Started for a result, so the caller gets the picked user back in onActivityResult under
         * its own request code.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SearchUserActivity::class.java), requestCode)
        }
    }
}
