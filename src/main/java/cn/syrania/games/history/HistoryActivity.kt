/*
 * Shows a browsing-history list backed by HistoryViewModel, with an edit mode for deleting
 * selected entries or clearing everything. Paged data and a loading state flow from the view
 * model's LiveData into the adapter and the empty view. The adapter reports selection counts back
 * to the delete button. The title's right-hand label toggles edit mode, and a delete result always
 * returns the screen to normal mode. onCreate must inflate the binding before any setup, because
 * the adapter's listener and every setup method touch it.
 */
package cn.syrania.games.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.games.binding.HistoryBinding
import games.history.HistoryAdapter
import games.history.HistoryViewModel
import games.history.SectionDecoration
import app.widget.efficientSetVisibility
import widget.recycler.click.DividerDecoration
import cn.syrania.games.R
import cn.syrania.widget.NiuLinearLayoutManager

class HistoryActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Lazy, so the listener's use of binding only runs after onCreate has assigned it; a count of
     * 3 shows "删除(3)" and enables the button, while a count of 0 disables it.
     */
    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter().apply {
            onSelectChangeListener = (object : HistoryAdapter.OnSelectChangeListener {
                override fun onSelectCountChanged(count: Int) {
                    binding.deleteButton.text = "删除($count)"
                    binding.deleteButton.isEnabled = count > 0
                }

            })
        }
    }

    private lateinit var binding: HistoryBinding

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private val historyViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }


    private fun bindObservers() {
        // State 2 shows the empty view, state 1 shows the list
        historyViewModel.loadingState.observe(this, Observer {
            // Values other than 1 or 2, including null, leave the current visibility untouched.
            if (it != null && it == 2) {
                // The label lives in the custom title view, so it is looked up by id; INVISIBLE
                // keeps its space in the title bar.
                findViewById<TextView>(R.id.common_title_right_text)?.efficientSetVisibility(View.INVISIBLE)
                binding.emptyView.efficientSetVisibility(View.VISIBLE)
                binding.recyclerView.efficientSetVisibility(View.GONE)

            } else if (it != null && it == 1) {
                findViewById<TextView>(R.id.common_title_right_text)?.efficientSetVisibility(View.VISIBLE)
                binding.emptyView.efficientSetVisibility(View.GONE)
                binding.recyclerView.efficientSetVisibility(View.VISIBLE)
            }
        })
        historyViewModel.pagedList.observe(this, Observer {
            historyAdapter.submitList(it)
        })
        historyViewModel.deleteLiveData.observe(this, Observer {
            // Any emission ends edit mode, whatever value it carries.
            hideEditControls()
        })
    }

    private fun setupTitleBar() {
        val customView =
            layoutInflater.inflate(R.layout.common_title_right_button, null)
        customView.findViewById<View>(R.id.common_title_back).setOnClickListener { onBackPressed() }
        val textView = customView.findViewById<TextView>(R.id.common_title_text)
        textView.text = "浏览历史"
        val rightText = customView.findViewById<TextView>(R.id.common_title_right_text)
        rightText.text = "编辑"
        // The mode is chosen by comparing the label text with "编辑", so these strings must stay in
        // step with hideEditControls and showEditControls.
        rightText.setOnClickListener {
            val rightText = it as TextView
            if (rightText.text == "编辑") {
                showEditControls()
            } else {
                hideEditControls()
            }
        }
        setCustomTitleView(customView)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = NiuLinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerDecoration(this))
        binding.recyclerView.addItemDecoration(SectionDecoration(this, object : SectionDecoration.SectionCallback {
            override fun isGroupStart(position: Int): Boolean {
                // Position 0 always starts a group.
                if (position <= 0) {
                    return true
                }
                // If either this item or the previous one is not available, this position is not
                // treated as a group start; for example, with today, today, earlier, position 2
                // starts a group.
                val item = historyAdapter.getItemOrNull(position)
                if (item != null) {
                    val preItem = historyAdapter.getItemOrNull(position -1)
                    if (preItem != null) {
                        return item.isToday != preItem.isToday
                    }
                }
                return false

            }

            override fun isTodayGroup(position: Int): Boolean {
                // Negative positions count as the today group, and an unavailable item does not.
                if (position < 0) {
                    return true
                }
                val item = historyAdapter.getItemOrNull(position)
                if (item != null) {
                    return item.isToday
                }
                return false
            }

        }))
        binding.recyclerView.adapter = historyAdapter
        // Both buttons share this activity as their listener, and onClick tells them apart by
        // view.
        binding.clearAll.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
    }

    private fun hideEditControls() {
        findViewById<TextView>(R.id.common_title_right_text)?.let {
            it.text = "编辑"
        }
        historyAdapter.showSelected = false
        binding.bottomLine.efficientSetVisibility(View.GONE)
        binding.clearAll.efficientSetVisibility(View.GONE)
        binding.deleteButton.efficientSetVisibility(View.GONE)
    }


    private fun showEditControls() {
        findViewById<TextView>(R.id.common_title_right_text)?.let {
            it.text = "取消"
        }
        historyAdapter.showSelected = true
        binding.bottomLine.efficientSetVisibility(View.VISIBLE)
        binding.clearAll.efficientSetVisibility(View.VISIBLE)
        binding.deleteButton.efficientSetVisibility(View.VISIBLE)
    }

    override fun onClick(view: View) {
        if (view == binding.clearAll) {
            historyViewModel.clearBrowse()
        } else if (view == binding.deleteButton) {
            // The view model's deleteLiveData then fires and calls hideEditControls.
            historyViewModel.deleteBrowse(historyAdapter.selectData)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitleBar()
        // Observers bind last so that the first emitted list already has an attached adapter.
        setupRecyclerView()
        bindObservers()
    }
}
