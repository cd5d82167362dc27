/*
 * Lets the current user pick one of the accounts they follow and returns it to the caller as
 * result extras. On create, the list is fetched off the main thread, sorted by pinyin initials,
 * and handed to the adapter on the main thread. A header row opens a search screen, whose pick is
 * returned the same way. A decoration asks the adapter for group breaks and titles, offsetting
 * positions by one for the header.
 */
package cn.syrania.user.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.core.common.PinyinUtils
import app.base.BaseTitleActivity
import app.user.UserSession
import app.user.api.UserApi
import user.binding.SelectUserBinding as UserActivitySelectUserBinding
import user.binding.SelectUserHeaderBinding as UserActivitySelectUserHeaderBinding
import app.core.user.search.UserIndexDecoration
import app.widget.efficientSetVisibility
import cn.syrania.user.service.UserResponse
import cn.syrania.widget.NiuLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class SelectUserActivity : BaseTitleActivity(), CoroutineScope {
    private lateinit var mBinding: UserActivitySelectUserBinding
    /**
     * Backs coroutineContext, so every launch in this class runs in this scope and cancel() in
     * onDestroy stops it.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * lazy calls the factory object once, on first access, to build the adapter.
     */
    private val mSelectUserAdapter by lazy(SelectUserAdapterFactory)

    private fun loadUserList() {
        launch(Dispatchers.IO) {
            // Asks for the first page of up to 1,000 followings; no further pages are requested.
            val data = UserApi.listFollowings(UserSession.getUserId(), 1, 1_000)
            // A failed call or null records yields null, so the list is left unset but the spinner
            // is still hidden.
            val data2 = if(data.isSuccessful) data.data?.records?.apply {
                sortWith { o1, o2 ->
                    // 按拼音首字母排序，非字母开头的排在最后
                    val a1 = PinyinUtils.getPinyinFirstLetters(o1.nick).uppercase(Locale.getDefault())
                    val a2 = PinyinUtils.getPinyinFirstLetters(o2.nick).uppercase(Locale.getDefault())
                    when {
                        // With uppercased keys, "B…" against "#…" reaches the third branch and
                        // returns -1, so B sorts first; two non-letter keys fall back to plain
                        // string order.
                        a1[0].isNonLetter() && a2[0].isNonLetter() -> a1.compareTo(a2)
                        a1[0].isNonLetter() -> 1
                        a2[0].isNonLetter() -> -1
                        else -> a1.compareTo(a2)
                    }
                }
            } else null
            withContext(Dispatchers.Main) {
                data2?.also(mSelectUserAdapter::setList)
                mBinding.loadingProgress.efficientSetVisibility(View.GONE)
            }
        }
    }

    private fun initViews() {
        val searchHeader = UserActivitySelectUserHeaderBinding.inflate(layoutInflater)
        searchHeader.searchInput.setOnClickListener { SearchUserActivity.startForResult(this, 105) }
        mSelectUserAdapter.setHeaderView(searchHeader.root)
        mSelectUserAdapter.setOnItemClickListener { adapter, _, position->
            val item = adapter.getItem(position) as? UserResponse
            item?.also{ setResultAndFinish(it) }
        }
        val llm = NiuLinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = llm
        mBinding.recyclerView.addItemDecoration(
            UserIndexDecoration(this,
            object : UserIndexDecoration.Callback {
                // Position 0 is the header view, so adapter item i sits at position i+1; position
                // 1 always opens a group.
                override fun isNewGroup(position: Int): Boolean {
                    if (position <= 0) return false
                    if (position - 1 == 0) return true
                    val user = mSelectUserAdapter.getItem(position - 1)
                    val previousUser = mSelectUserAdapter.getItem(position - 1 - 1)
                    val initial = PinyinUtils.getPinyinFirstLetter(user.nick).uppercase(Locale.getDefault())
                    val previousInitial = PinyinUtils.getPinyinFirstLetter(previousUser.nick).uppercase(Locale.getDefault())
                    // All non-letter initials form one group, so a break comes only when the
                    // previous initial was a letter.
                    return if (initial[0].isNonLetter()) {
                        !previousInitial[0].isNonLetter()
                    } else {
                        initial != previousInitial
                    }
                }

                override fun getGroupTitle(position: Int): String {
                    if (position <= 0) return ""
                    val user = mSelectUserAdapter.getItem(position - 1)
                    val initial = PinyinUtils.getPinyinFirstLetter(user.nick).uppercase(Locale.getDefault())
                    // Non-letter initials share the title "#".
                    return if (initial[0].isNonLetter()) "#" else initial
                }

            })
        )
        mBinding.recyclerView.adapter = mSelectUserAdapter
    }

    /**
     * Treats as non-letter anything below 'A', the symbols between 'Z' and 'a', and anything above
     * 'z'.
     */
    private fun Char.isNonLetter(): Boolean = this<'A'|| this in '['..'`' || this>'z'

    private fun setResultAndFinish(result: UserResponse) {
        val rt = Intent().apply {
            putExtra("userId", result.id.toString())
            // The nickname is rendered from HTML to plain text, and a null nick becomes an empty
            // name.
            val result1 = HtmlCompat.fromHtml(result.nick ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            putExtra("userName", result1.toString())
            putExtra("userIcon", result.headImg)
        }
        setResult(RESULT_OK, rt)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != RESULT_OK) return
        when (requestCode) {
            // 105 matches the request code passed to the search screen in initViews.
            105 -> data?.getParcelableExtra<UserResponse>("result_keys_data")?.apply(::setResultAndFinish)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivitySelectUserBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitle("@我的关注")
        initViews()
        loadUserList()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun interceptBackPress(): Boolean {
        // 0 is RESULT_CANCELED, telling the caller no user was chosen.
        setResult(0)
        return super.interceptBackPress()
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
