/*
 * Opens the archive details screen with the tapped item's id, and ignores positions for which the
 * adapter gives no item.
 */
package cn.syrania.archive.game

import android.view.View
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.archive.detail.ArchiveDetailsActivity
import cn.syrania.service.response.GameArchiveBean

internal class ItemClickListener : OnItemClickListener<GameArchiveBean> {

    override fun onItemClick(adapter: PagedClickAdapter<GameArchiveBean>, itemView: View, position: Int) {
        val item = adapter.getItemOrNull(position) ?: return
        ArchiveDetailsActivity.start(itemView.context, item.id)
    }
}
