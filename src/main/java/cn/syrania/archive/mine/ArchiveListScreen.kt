/*
 * Base screen for full archive lists: a title, an empty-state text and a RecyclerView. Subclasses
 * supply the title, a page loader and an adapter factory. reload fetches every page before showing
 * any rows, then installs a fresh adapter. It runs in onCreate and whenever a subclass calls it
 * again.
 */
package cn.syrania.archive.mine

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

/** The full lists behind the archive tab's "more" links: a title over every row of the list, page after page. */
abstract class ArchiveListScreen<T> : AppCompatActivity() {
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var emptyView: TextView

    abstract val screenTitle: String

    abstract suspend fun loadPage(pageNo: Int): BaseDataListResponse<T>

    abstract fun createAdapter(rows: MutableList<T>): BaseQuickAdapter<T, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTitle
        recyclerView = RecyclerView(this).apply { layoutManager = NiuLinearLayoutManager(this@ArchiveListScreen) }
        emptyView = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ArchiveListScreen).apply { text = screenTitle; textSize = 18f })
            addView(emptyView)
            addView(recyclerView)
        })
        reload()
    }

    /**
     * Pages start at 1 and run until pageNo reaches the server's page count. With pages = 3, pages
     * 1, 2 and 3 are fetched. With pages = 0, only page 1 is fetched.
     */
    protected fun reload() {
        lifecycleScope.launch {
            val rows = mutableListOf<T>()
            var pageNo = 1
            var message = ""
            while (true) {
                // A thrown exception, an unsuccessful response or missing data all end the loop.
                // Rows gathered so far are kept.
                val response = try {
                    loadPage(pageNo)
                } catch (e: Exception) {
                    null
                }
                val page = response?.data
                if (response == null || !response.isSuccessful || page == null) {
                    message = response?.msg ?: "加载失败"
                    break
                }
                rows.addAll(page.records ?: emptyList())
                if (pageNo >= page.pages) break
                pageNo++
            }
            // The message shows only when no rows were gathered. It is the server's msg, "加载失败"
            // after an exception, or "暂无存档" when loading succeeded with no records.
            emptyView.text = if (rows.isEmpty()) message.ifEmpty { "暂无存档" } else ""
            // Each reload replaces the adapter outright rather than updating the old one.
            recyclerView.adapter = createAdapter(rows)
        }
    }
}
