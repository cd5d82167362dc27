package cn.syrania.archive.redemption

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.archive.ArchiveManager
import app.core.archive.main.ArchiveMainViewModel
import app.service.application.AppApi
import archive.adapter.UserRedemptionArchiveAdapter
import cn.syrania.archive.R
import app.router.UserSession
import cn.syrania.archive.mine.ArchiveListScreen
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.UserRedemptionArchiveBean
import com.chad.library.adapter.base.BaseQuickAdapter

/** Every entry of the archive tab's "my redemptions" list ("more"). */
class ArchiveOfMyRedemptionActivity : ArchiveListScreen<UserRedemptionArchiveBean>() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ArchiveOfMyRedemptionActivity::class.java))
    }

    override val screenTitle = "我兑换的存档"

    override suspend fun loadPage(pageNo: Int): BaseDataListResponse<UserRedemptionArchiveBean> =
        AppApi.getRedeemArchive(ArchiveMainViewModel.TYPE_ARCHIVE, pageNo, 20)

    override fun createAdapter(rows: MutableList<UserRedemptionArchiveBean>): BaseQuickAdapter<UserRedemptionArchiveBean, *> =
        UserRedemptionArchiveAdapter(rows).apply {
            addChildClickViewIds(R.id.archive_user_get_status)
            setOnItemChildClickListener { _, view, position ->
                ArchiveManager.downloadRedemptionArchive(view.context, lifecycleScope, getItem(position))
            }
            setOnItemClickListener { _, _, position ->
                getItem(position).archiveId?.let { UserSession.gameRouter().quicklyJumpGameRole(this@ArchiveOfMyRedemptionActivity, it) }
            }
        }
}
