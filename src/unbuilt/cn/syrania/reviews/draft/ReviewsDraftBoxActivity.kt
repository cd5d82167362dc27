/*
 * Shows the user's review drafts in a paged list with an edit mode for selecting, deleting or
 * clearing drafts, and opens a tapped draft in the edit screen. The view model supplies the paged
 * list, an empty flag and a delete-finished signal. The activity observes these to switch between
 * the list and the empty view, and to leave edit mode. The title bar's right button toggles edit
 * mode. In edit mode the adapter ignores taps for opening drafts and reports a selection count to
 * the delete button. Edit-screen results trigger a reload, and one that matches this screen's
 * subject makes the back press return RESULT_OK.
 */
package cn.syrania.reviews.draft

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import cn.syrania.reviews.R
import cn.syrania.reviews.edit.ReviewsEditActivity
import cn.syrania.service.response.AppReviews
import cn.syrania.widget.NiuLinearLayoutManager
import kotlinx.android.synthetic.main.reviews_activity_reviews_draft_box.*
import lib.common.base.activity.BaseActivity
import lib.common.base.util.ViewUtils
import lib.common.reviews.draft.ReviewsDraftAdapter
import lib.common.reviews.draft.ReviewsDraftBoxViewModel
import lib.common.list.adapter.ItemAdapter
import widget.recycler.click.OnItemClickListener

class ReviewsDraftBoxActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first use. Its selection-count callback relabels the delete button and enables it
     * only when at least one draft is selected, so 3 selected gives "删除(3)" and 0 disables it.
     */
    private val adapter: ReviewsDraftAdapter by lazy {
        ReviewsDraftAdapter().apply {
            setOnSelectedCountListener { count ->
                delete.text = "删除($count)"
                delete.isEnabled = count > 0
            }
        }
    }
    /**
     * These hold the subject this screen was opened with, read from the intent in observeData.
     * onActivityResult compares edit results against them.
     */
    private lateinit var mSubjectType: String
    private lateinit var mSubjectId: String
    private val viewModel: ReviewsDraftBoxViewModel by lazy {
        ViewModelProvider(this).get(ReviewsDraftBoxViewModel::class.java)
    }
    /**
     * Stays false until an edit result matches mSubjectType and mSubjectId, and onBackPressed
     * reports RESULT_OK only while it is true.
     */
    private var dataChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reviews_activity_reviews_draft_box)

        initTitleBar()
        initRecyclerView()
        observeData()
    }

    private fun initTitleBar() {
        val customView = layoutInflater.inflate(R.layout.common_title_right_button, null)
        customView.findViewById<View>(R.id.common_title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        customView.findViewById<TextView>(R.id.common_title_text).text = "草稿箱"

        customView.findViewById<TextView>(R.id.common_title_right_text).apply {
            text = "编辑"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The button's own text holds the mode: "编辑" means normal mode, so a tap
                    // enters edit mode. Any other text, such as the "取消" set by showEditTitle,
                    // returns to normal mode.
                    if ((v as TextView).text == "编辑") {
                        showEditTitle()
                    } else {
                        showNormalTitle()
                    }
                }
            })
        }
        setCustomTitleBar(customView)
    }

    private fun initRecyclerView() {
        clear_all.setOnClickListener(this)
        delete.setOnClickListener(this)
        adapter.setOnItemClickListener(object : OnItemClickListener<AppReviews> {
            override fun onItemClick(adapter: ItemAdapter<AppReviews>, view: View, position: Int) {
                // In edit mode a tap only affects selection inside the adapter, so no editor is
                // opened.
                if (this@ReviewsDraftBoxActivity.adapter.editMode) {
                    return
                }
                adapter.getItem(position)?.let {
                    // Passes the draft's subject, app details and the whole AppReviews to the
                    // editor. Request code 20021 is the only one onActivityResult handles.
                    startActivityForResult(Intent(this@ReviewsDraftBoxActivity,
                            ReviewsEditActivity::class.java).apply {
                        putExtra("subjectType", it.subjectType.toString())
                        putExtra("subjectId", it.subjectId.toString())
                        putExtra("appName", it.appName)
                        putExtra("appIcon", it.iconId)
                        putExtra("isMod", it.mod)
                        putExtra("reviews", it)
                    }, 20021)
                }
            }

        })
        draft_box_recycler_view.apply {
            layoutManager = NiuLinearLayoutManager(this@ReviewsDraftBoxActivity)
            adapter = this@ReviewsDraftBoxActivity.adapter
        }
    }

    private fun observeData() {

        // A true value hides the title's right button and the list and shows the empty view. A
        // false value restores the list and the button.
        viewModel.emptyState().observe(this, Observer {
            if (it) {
                //显示空view
                onBackPressed()
                // The safe call skips the change when the custom title bar does not contain this
                // view.
                findViewById<TextView>(R.id.common_title_right_text)?.let {
                    ViewUtils.setVisibility(it, View.INVISIBLE)
                }
                ViewUtils.setVisibility(draft_box_empty_view, View.VISIBLE)
                ViewUtils.setVisibility(draft_box_recycler_view, View.GONE)
            } else {
                //显示recyclerView
                findViewById<TextView>(R.id.common_title_right_text)?.let {
                    ViewUtils.setVisibility(it, View.VISIBLE)
                }
                ViewUtils.setVisibility(draft_box_empty_view, View.GONE)
                ViewUtils.setVisibility(draft_box_recycler_view, View.VISIBLE)
            }
        })

        viewModel.pagedList().observe(this, Observer<PagedList<AppReviews>> {
            adapter.submitList(it)
        })
        // Fires after a delete or clear-all completes and drops back to normal mode, hiding the
        // bottom buttons.
        viewModel.deleteFinished().observe(this, Observer {
            showNormalTitle()
        })

        // A missing extra becomes an empty string, so a result that also lacks these extras still
        // counts as a match.
        mSubjectType = intent.getStringExtra("subjectType") ?: ""
        mSubjectId = intent.getStringExtra("subjectId") ?: ""
    }

    /**
     * This and showNormalTitle set the right button text that the title toggle reads, keep
     * adapter.editMode in step, and show or hide the bottom bar together.
     */
    private fun showEditTitle() {
        findViewById<TextView>(R.id.common_title_right_text)?.text = "取消"
        adapter.editMode = true
        ViewUtils.setVisibility(bottom_line, View.VISIBLE)
        ViewUtils.setVisibility(clear_all, View.VISIBLE)
        ViewUtils.setVisibility(delete, View.VISIBLE)
    }

    private fun showNormalTitle() {
        findViewById<TextView>(R.id.common_title_right_text)?.text = "编辑"
        adapter.editMode = false
        ViewUtils.setVisibility(bottom_line, View.GONE)
        ViewUtils.setVisibility(clear_all, View.GONE)
        ViewUtils.setVisibility(delete, View.GONE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK is ignored entirely, with no reload and no change to
        // dataChanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                20021 -> {
                    data?.let {
                        //刷新草稿箱列表
                        val type = it.getStringExtra("subjectType") ?: ""
                        val id = it.getStringExtra("subjectId") ?: ""
                        // Only a result for the same subjectType and subjectId this screen was
                        // opened with marks data as changed. Once set, the flag stays set, so a
                        // later result for another subject does not clear it.
                        dataChanged = dataChanged || (type == mSubjectType && id == mSubjectId)
                    }
                    // Runs for every OK result with request code 20021, including when data is
                    // null or the subject differs.
                    viewModel.reload()
                }
            }
        }
    }

    override fun onBackPressed() {
        // When no matching edit happened, no result is set here before the activity finishes.
        if (dataChanged) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against the two bottom buttons. Delete hands the
        // adapter's current selection to the view model.
        when (v) {
            clear_all -> {
                //清空全部
                viewModel.clearAll()
            }
            delete -> {
                //删除选中
                viewModel.deleteSelected(adapter.selectedItems)
            }
        }
    }
}
