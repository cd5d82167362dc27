package cn.syrania.comment.draft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import app.comment.config.CommentDraftBoxViewModel
import app.ui.dialog.CommonDialog
import app.widget.efficientSetVisibility
import cn.syrania.comment.edit.CommentEditActivity
import comment.binding.CommentDraftBoxBinding

/**
 * Stand-in for the draft box screen (missing from the first commit, which holds its binding and
 * view model; CommentEditActivity starts it with request code 203). It lists the user's unpublished
 * comments. A row reopens the draft in the edit screen; when that publishes it, this screen
 * returns RESULT_OK too. The title's "编辑" turns on edit mode (the binding's bottom bar and each
 * row's check box): the checked drafts can be deleted, or all of them cleared; "取消" leaves it.
 */
class CommentDraftBoxActivity : BaseTitleActivity() {

    private lateinit var binding: CommentDraftBoxBinding

    private val viewModel by lazy { ViewModelProvider(this)[CommentDraftBoxViewModel::class.java] }

    private val adapter = CommentDraftBoxAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentDraftBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showRightButtonTitle("草稿箱", "编辑") { setEditMode((it as TextView).text == "编辑") }
        setEditMode(false)

        adapter.setOnItemClickListener { adp, _, position ->
            // In edit mode a tap never opens the editor.
            if (adapter.editMode) return@setOnItemClickListener
            val draft = adp.getItemOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent(this, CommentEditActivity::class.java)
            intent.putExtra("commentId", draft.id)
            startActivityForResult(intent, REQUEST_CODE_EDIT_DRAFT)
        }
        adapter.onSelectedCountChanged = { count ->
            binding.delete.text = "删除($count)"
            binding.delete.isEnabled = count > 0
        }
        binding.draftBoxRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.draftBoxRecyclerView.adapter = adapter

        binding.delete.setOnClickListener {
            if (adapter.selectedItems.isNotEmpty()) {
                viewModel.batchDelete(adapter.selectedItems.toList())
            }
        }
        binding.clearAll.setOnClickListener {
            CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage2("确定清空草稿箱吗？")
                .setLeftButtonText("取消") { dialog, _ -> dialog.dismiss() }
                .setRightButtonText("清空") { dialog, _ ->
                    dialog.dismiss()
                    viewModel.clearDraftBox()
                }
                .show()
        }

        viewModel.getDeleteLiveData().observe(this) { deleted ->
            if (deleted) {
                setEditMode(false)
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show()
            }
        }
        // 0 loading, 1 drafts shown, 2 no draft.
        viewModel.loadingState.observe(this) { state ->
            val empty = state == 2
            binding.draftBoxEmptyView.efficientSetVisibility(if (empty) View.VISIBLE else View.GONE)
            binding.draftBoxRecyclerView.efficientSetVisibility(if (empty) View.GONE else View.VISIBLE)
            findViewById<View>(cn.syrania.comment.R.id.common_title_right_text)?.efficientSetVisibility(if (empty) View.INVISIBLE else View.VISIBLE)
            if (empty) setEditMode(false)
        }
        viewModel.pagedList.observe(this) { adapter.submitList(it) }
    }

    private fun setEditMode(on: Boolean) {
        findViewById<TextView>(cn.syrania.comment.R.id.common_title_right_text)?.text = if (on) "取消" else "编辑"
        adapter.editMode = on
        val bar = if (on) View.VISIBLE else View.GONE
        binding.bottomLine.efficientSetVisibility(bar)
        binding.clearAll.efficientSetVisibility(bar)
        binding.delete.efficientSetVisibility(bar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_DRAFT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (requestCode == REQUEST_CODE_EDIT_DRAFT) {
            // The edit screen may have saved the draft again.
            viewModel.invalidate()
        }
    }

    companion object {
        private const val REQUEST_CODE_EDIT_DRAFT = 204
    }
}
