/*
 * Lists one game's posts with their first replies, page by page, with links to each post's wall,
 * reporting, and creating a post. The start helper puts appId, appIcon, isMod and appName into the
 * intent, and the activity reads them back by the same keys for the title, the view model and the
 * create screen. A GameBravimexViewModel built for appId supplies the paged list and a loading
 * state that toggles the loading and empty views. One multi-type adapter holds both the post rows
 * and a paging footer.
 */
package game.bravimex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseTitleActivity
import app.paging.BasePagedViewModel
import app.paging.PagingFooterAdapter
import app.router.UserSession
import app.widget.efficientSetVisibility
import bravimex.databinding.BravimexActivityGameBravimexBinding
import cn.syrania.bravimex.R
import cn.syrania.bravimex.create.BravimexCreateActivity
import cn.syrania.widget.NiuLinearLayoutManager
import widget.recycler.click.BaseMultiTypeAdapter

/** The posts about one game, each with its first replies (the game detail's "安利" link). */
class GameBravimexActivity : BaseTitleActivity() {
    companion object {
        fun start(context: Context, appId: String, appIcon: String, isMod: Int, appName: String) {
            val intent = Intent(context, GameBravimexActivity::class.java)
                .putExtra("appId", appId).putExtra("appIcon", appIcon).putExtra("isMod", isMod).putExtra("appName", appName)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: BravimexActivityGameBravimexBinding
    /**
     * Read from the intent on every access. A missing extra gives the empty string.
     */
    private val appId get() = intent.getStringExtra("appId").orEmpty()

    /**
     * Lazy, so it is built on first use inside onCreate, once the intent is available. The factory
     * exists because the view model takes appId in its constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return GameBravimexViewModel(appId) as T
            }
        })[GameBravimexViewModel::class.java]
    }

    private val adapter = object : BaseMultiTypeAdapter<GameBravimexItem>(object : DiffUtil.ItemCallback<GameBravimexItem>() {
        // Rows are the same item when their wall ids match. Their contents compare the whole data
        // class, so a change in expanded or replies redraws the row.
        override fun areItemsTheSame(oldItem: GameBravimexItem, newItem: GameBravimexItem) = oldItem.wall.id == newItem.wall.id
        override fun areContentsTheSame(oldItem: GameBravimexItem, newItem: GameBravimexItem) = oldItem == newItem
    }) {
        // A row whose wall id equals the footer's view type written as text is the paging footer.
        // Every other row gets type 0.
        override fun getItemViewType(position: Int): Int =
            if (getItem(position)?.wall?.id == PagingFooterAdapter.ITEM_VIEW_TYPE.toString()) PagingFooterAdapter.ITEM_VIEW_TYPE else 0
    }.apply {
        addItemProvider(GameBravimexProvider())
        addItemProvider(PagingFooterAdapter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BravimexActivityGameBravimexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(intent.getStringExtra("appName").orEmpty())
        binding.recyclerView.layoutManager = NiuLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A tap on a row opens that post's wall by id through the router. A position with no item
        // does nothing.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.getItemOrNull(position)?.let { UserSession.bravimexRouter().openBravimexWall(view.context, it.wall.id) }
        }
        adapter.addChildClickViewIds(R.id.game_bravimex_report, R.id.view_all_replies)
        // Only the two ids registered above send child clicks here: view-all-replies opens the
        // wall, and the other one, report, is handled below.
        adapter.setOnItemChildClickListener { _, view, position ->
            val wall = adapter.getItemOrNull(position)?.wall ?: return@setOnItemChildClickListener
            if (view.id == R.id.view_all_replies) {
                UserSession.bravimexRouter().openBravimexWall(view.context, wall.id)
            } else if (wall.userId != UserSession.currentUser().getUserId()) {
                UserSession.accountService.reportBravimex(this, wall.userId, wall.nick ?: "", wall.headImg ?: "", wall.id, wall.reason)
            }
        }
        binding.createButton.setOnClickListener {
            // The create screen gets the same extras this activity was started with. isMod falls
            // back to 0 when absent.
            BravimexCreateActivity.start(this, appId, intent.getStringExtra("appIcon").orEmpty(), intent.getIntExtra("isMod", 0), intent.getStringExtra("appName").orEmpty())
        }
        // The loading view and the empty view each show only for their own state code. Any other
        // code hides both.
        viewModel.loadingState.observe(this) {
            binding.loadingView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.emptyView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.pagedList.observe(this) { adapter.submitList(it) }
    }
}
