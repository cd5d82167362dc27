/*
 * Lets a signed-in user pick one of their save slots for a game and upload a save into it.
 * Launcher.start checks login and passes the game's AppBaseInfo as an extra, and onCreate needs
 * that info to build the UploadArchiveManager and to observe the view model's upload result.
 * Tapping a row's status view leads through a confirm dialog to a name-and-details dialog, whose
 * confirm hands the slot, title and details to the manager. Tapping a row whose isMode is -105
 * opens the VIP flow and refreshes the list afterwards, and activity results are forwarded to the
 * manager.
 */
package cn.syrania.archive.upload

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import cn.syrania.archive.R
import cn.syrania.archive.service.MineArchiveBean
import cn.syrania.service.response.AppBaseInfo
import app.archive.UserArchiveChangeNotifier
import shared.app.archive.manager.UploadArchiveManager
import app.archive.select.ArchiveNameDialog
import shared.app.archive.upload.UploadSelectAdapter
import shared.app.archive.upload.UploadSelectViewModel
import shared.app.archive.vip.VipHelper
import app.ui.dialog.CommonDialog
import app.ui.list.BaseListActivity
import app.router.UserSession
import widget.recycler.click.PagedClickAdapter
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener

/**
 * 上传游戏存档位置
 */
class UploadSelectActivity : BaseListActivity<MineArchiveBean, UploadSelectViewModel>() {
    /**
     * Assigned in onCreate only after the game info check passes; the dialog callbacks and
     * onActivityResult read it.
     */
    private lateinit var uploadArchiveManager: UploadArchiveManager

    /**
     * Read lazily from the same "app_base_info" key that Launcher.start writes; it is null when
     * the activity is opened without that extra, and onCreate then finishes.
     */
    private val appBaseInfo: AppBaseInfo? by lazy { intent.getParcelableExtra("app_base_info") }

    override fun navigationIconRes(): Int {
        return R.drawable.ic_base_left_back_black
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun createViewModel(): UploadSelectViewModel {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return ViewModelProvider(this)[UploadSelectViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base handling runs first, then the upload manager receives every result this
        // activity gets.
        uploadArchiveManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 展示二次确认弹窗
     */
    private fun showConfirmDialog(bean: MineArchiveBean) {
        // An isNull of 1 marks an empty slot, and the prompt asks whether to use it; any other
        // value asks whether to replace the existing save. Both answers lead to the same name
        // dialog.
        val isNull = bean.isNull == 1
        val message = if (isNull) "你确定使用该存档位吗？" else "你确定要替换该存档吗？"
        // The dialog cannot be cancelled, so only its two buttons close it. Confirming dismisses
        // it before the name dialog opens.
        CommonDialog.Builder(this)
            .setTitle("提醒")
            .setMessage2(message)
            .setLeftButtonText("取消") { dialog, _ -> dialog.dismiss() }
            .setRightButtonText("确定") { dialog, _ ->
                dialog.dismiss()
                showArchiveInfoDialog(bean)
            }
            .setCancelable2(false)
            .show()
    }


    /**
     * 展示存档信息弹窗
     */
    private fun showArchiveInfoDialog(bean: MineArchiveBean) {
        // The game name, or an empty string when none is known, is shown in the dialog; its
        // confirm returns the title and details typed by the user.
        ArchiveNameDialog(this, appBaseInfo?.appName.orEmpty(), object : ArchiveNameDialog.OnDetermineListener {
            override fun onDetermine(dialogInterface: DialogInterface, archiveTitle: String, archiveDetails: String) {
                dialogInterface.dismiss()
                // The outcome of this upload arrives later through viewModel.uploadResult(), which
                // onCreate observes.
                uploadArchiveManager.uploadArchive(bean, archiveTitle, archiveDetails)
            }
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "请选择上传的存档位"
        val info = appBaseInfo
        // Without game info nothing can be uploaded, so a message is shown and the activity
        // finishes on dismissal. The early return skips creating the manager and the observer.
        if (info == null) {
            showMessageDialog("请选择游戏") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            return
        }
        uploadArchiveManager = UploadArchiveManager(this, viewModel, info)
        // On success it shows a toast, notifies UserArchiveChangeNotifier and closes. On failure
        // it shows the error message and stays open, so another slot can be chosen.
        viewModel.uploadResult().observe(this) {
            if (it.isSuccess()) {
                Toast.makeText(this@UploadSelectActivity, "存档已经上传", Toast.LENGTH_SHORT).show()
                UserArchiveChangeNotifier.onArchiveChanged()
                finish()
            } else {
                showMessageDialog(it.errorMessage()) { dialog, _ -> dialog.dismiss() }
            }
        }
    }

    override fun createAdapter(): PagedListAdapter<MineArchiveBean, *> {
        return UploadSelectAdapter().apply {
            // Only taps on this child view start the upload flow. getItemOrNull drops positions
            // that have no loaded item.
            addChildClickViewIds(R.id.archive_user_get_status)
            setOnItemChildClickListener(object : OnItemChildClickListener<MineArchiveBean> {
                override fun onItemChildClick(adapter: PagedClickAdapter<MineArchiveBean>, childView: View, position: Int) {
                    adapter.getItemOrNull(position)?.let { showConfirmDialog(it) }
                }
            })
            setOnItemClickListener(object : OnItemClickListener<MineArchiveBean> {
                override fun onItemClick(adapter: PagedClickAdapter<MineArchiveBean>, itemView: View, position: Int) {
                    // Row taps act only when isMode is -105: the VIP flow opens with the view
                    // model's vipInfo, and its callback refreshes the list. Any other value is
                    // ignored.
                    adapter.getItemOrNull(position)?.let { bean ->
                        when (bean.isMode) {
                            -105 -> {
                                VipHelper.openVip(this@UploadSelectActivity, obtainViewModel().vipInfo()) {
                                    obtainViewModel().refresh()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
    }

    companion object Launcher {
        fun start(context: Context, appBaseInfo: AppBaseInfo) {
            // When needLogin reports that a login is required, nothing is started.
            if (UserSession.accountService.needLogin(context)) {
                return
            }
            val intent = Intent(context, UploadSelectActivity::class.java)
            intent.putExtra("app_base_info", appBaseInfo)
            context.startActivity(intent)
        }
    }
}
