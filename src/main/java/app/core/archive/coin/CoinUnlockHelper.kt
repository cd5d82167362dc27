/*
 * Asks the user to confirm spending coins on an archive, then redeems the archive through the
 * server. On success it runs the caller's callback and notifies ArchiveCallbackRegistry; otherwise
 * it shows the server's message or a fallback toast.
 */
package app.core.archive.coin

import android.content.Context
import android.widget.Toast
import app.core.archive.manager.ArchiveCallbackRegistry
import app.service.application.AppApi
import app.ui.dialog.CommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Unlocks a paid archive with coins: asks first, then redeems it through the server (refused when coins are short). */
object CoinUnlockHelper {
    /**
     * The request runs in the caller's scope, so cancelling that scope also cancels a redemption
     * still in flight.
     */
    fun showCoinUnlock(context: Context, source: CoroutineScope, archiveId: String, coinCount: Int, onUnlocked: () -> Unit) {
        // For coinCount 30, the dialog's message asks whether to spend 30 coins on the archive.
        CommonDialog.Builder(context)
            .setTitle("提示")
            .setMessage2("是否花费${coinCount}金币兑换该存档？")
            .setLeftButtonText("取消", null)
            .setRightButtonText("兑换") { dialog, _ ->
                dialog.dismiss()
                source.launch {
                    // An exception becomes null, so it is handled as a failed redemption.
                    val response = try {
                        AppApi.exchangeArchive(archiveId)
                    } catch (e: Exception) {
                        null
                    }
                    if (response != null && response.isSuccessful) {
                        Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show()
                        // The caller's callback runs first, then the registry notifies the other
                        // screens listing archives.
                        onUnlocked()
                        ArchiveCallbackRegistry.dispatch(archiveId)
                    } else {
                        // The server's own message is shown when there is one; the fixed failure
                        // text is used when there is no response.
                        Toast.makeText(context, response?.msg ?: "兑换失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .show()
    }
}
