package cn.syrania.archive

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.archive.free.FreeUserArchiveViewModel
import app.core.archive.main.ArchiveMainViewModel
import app.ui.dialog.CommonDialog

/** Cloud saves: set up at start with the app's key and channel; holds the user's cloud-save membership. */
class ArchiveLauncher private constructor() {
    var application: Application? = null
        private set
    var channel: String = ""
        private set

    /** 1 while the signed-in user holds a cloud-save membership (as the server last said: see checkMember), else 0. */
    var memberStatus: Int = 0

    /** 1 when the user's membership has run out, else 0. */
    var accountStatus: Int = 0

    fun init(application: Application, appKey: String, channel: String, secret: String) {
        this.application = application
        this.channel = channel
    }

    companion object {
        @JvmStatic
        val instance = ArchiveLauncher()

        /** Asks the server for the signed-in user's membership (into memberStatus), then runs [next]. */
        fun checkMember(scope: CoroutineScope, next: () -> Unit) {
            scope.launch { ArchiveMainViewModel.loadMember(); next() }
        }

        /** Offers the free trial membership, without telling anyone the outcome. */
        fun launch(context: Context) {
            launch(context, null, FreeUserArchiveViewModel()) { }
        }

        /**
         * Offers the free trial membership that cloud saves need; on "领取" claims it from the server and hands
         * the outcome to [callback].
         */
        fun launch(
            context: Context,
            owner: LifecycleOwner?,
            viewModel: FreeUserArchiveViewModel,
            isMemberFreeSource: Boolean = false,
            callback: (Boolean) -> Unit
        ) {
            CommonDialog.Builder(context)
                .setTitle("提示")
                .setMessage2(if (isMemberFreeSource) "导入存档需要云存档会员，是否免费领取7天体验？" else "领取7天云存档体验，免费、无限制上传您的存档？")
                .setLeftButtonText("取消", null)
                .setRightButtonText("立即领取") { dialog, _ ->
                    dialog.dismiss()
                    viewModel.claimFreeArchive { success, message ->
                        if (success) instance.memberStatus = 1
                        Toast.makeText(context, if (success) "领取成功" else message, Toast.LENGTH_SHORT).show()
                        callback(success)
                    }
                }
                .show()
        }
    }
}
