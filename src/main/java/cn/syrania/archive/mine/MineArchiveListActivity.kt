/*
 * Lists every archive the user uploaded, twenty per request, by way of ArchiveListScreen. Tapping
 * a row opens its details. Tapping its status button first refreshes membership, then either
 * downloads the archive or offers the free trial. It listens for archive changes, and each change
 * reloads the whole list from page 1.
 */
package cn.syrania.archive.mine

import android.content.Context
import android.content.Intent
import app.archive.ArchiveManager
import app.archive.UserArchiveChangeListener
import app.archive.UserArchiveChangeNotifier
import app.router.UserSession
import androidx.lifecycle.lifecycleScope
import app.service.application.AppApi
import archive.adapter.MineArchiveAdapter
import cn.syrania.archive.ArchiveLauncher
import cn.syrania.archive.R
import cn.syrania.archive.detail.UserArchiveDetailsActivity
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.MineArchiveBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.core.archive.free.FreeUserArchiveViewModel
import androidx.lifecycle.ViewModelProvider

/** Every archive the user uploaded (the archive tab's "my archives" "more"). */
class MineArchiveListActivity : ArchiveListScreen<MineArchiveBean>(), UserArchiveChangeListener {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, MineArchiveListActivity::class.java))
    }

    override val screenTitle = "我的存档"

    override suspend fun loadPage(pageNo: Int): BaseDataListResponse<MineArchiveBean> = AppApi.getMineArchives(pageNo, 20)

    override fun createAdapter(rows: MutableList<MineArchiveBean>): BaseQuickAdapter<MineArchiveBean, *> =
        MineArchiveAdapter(rows).apply {
            addChildClickViewIds(R.id.archive_user_get_status)
            // The branch runs only after checkMember's server call finishes, so it sees the
            // refreshed state.
            setOnItemChildClickListener { _, view, position -> ArchiveLauncher.checkMember(lifecycleScope) {
                if (UserSession.taskCount == 1) {
                    ArchiveManager.downloadMineArchive(view.context, lifecycleScope, getItem(position))
                } else {
                    // The trial offer uses the import wording. Its outcome is ignored, so after
                    // claiming, the user taps the button again to download.
                    ArchiveLauncher.launch(this@MineArchiveListActivity, this@MineArchiveListActivity,
                        ViewModelProvider(this@MineArchiveListActivity)[FreeUserArchiveViewModel::class.java], true) { }
                }
            } }
            setOnItemClickListener { _, _, position -> UserArchiveDetailsActivity.start(this@MineArchiveListActivity, getItem(position)) }
        }

    /**
     * Registered on start but removed only on destroy, so changes reported while stopped still
     * trigger reload.
     */
    override fun onStart() {
        super.onStart()
        UserArchiveChangeNotifier.addListener(this)
    }

    override fun onDestroy() {
        UserArchiveChangeNotifier.removeListener(this)
        super.onDestroy()
    }

    override fun onArchiveChanged() = reload()
}
