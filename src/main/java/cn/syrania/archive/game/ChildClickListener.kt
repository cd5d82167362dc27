/*
 * Handles taps on the status area of an archive row. Items that are free or already obtained are
 * downloaded at once; all other items open the coin unlock dialog first. When an unlock succeeds,
 * the item is marked as obtained in place and its row is rebound, so the next tap downloads
 * directly.
 */
package cn.syrania.archive.game

import android.content.Context
import android.view.View
import app.core.archive.coin.CoinUnlockHelper
import app.archive.ArchiveManager
import app.imagebrowser.SimpleDateFormatFactory as DateFormatFactory
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.service.response.GameArchiveBean
import java.util.Date

internal class ChildClickListener(
    private val fragment: GameArchiveListFragment,
    private val context: Context
) : OnItemChildClickListener<GameArchiveBean> {

    override fun onItemChildClick(adapter: PagedClickAdapter<GameArchiveBean>, childView: View, position: Int) {
        // Ends without action when the adapter gives no item for this position.
        val item = adapter.getItemOrNull(position) ?: return

        // 检查是否需要金币解锁
        if (item.isFree == 1 || item.userGetStatus == 1) {
            // 不需要解锁，直接下载
            ArchiveManager.downloadGameArchive(
                childView.context,
                fragment.archiveViewModel.source,
                item
            )
        } else {
            // 需要解锁，显示金币解锁对话框
            CoinUnlockHelper.showCoinUnlock(
                context = context,
                source = fragment.archiveViewModel.source,
                archiveId = item.id,
                coinCount = item.coin
            ) {
                // 解锁成功后的回调，即更新当前点击的条目、刷新列表
                item.apply {
                    // Setting the status to 1 makes the check above take the download branch on
                    // later taps. The obtain time is stored as the current time, formatted like
                    // the server's date strings.
                    userGetStatus = 1
                    userGetTime = DateFormatFactory
                        .create("yyyy-MM-dd HH:mm:ss")
                        .format(Date())
                }
                adapter.notifyItemChanged(position)

            }
        }
    }
}
