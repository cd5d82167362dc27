/*
 * Shared, stateless click handler that opens the detail page of the tapped game through the game
 * router.
 */
package app.games.adapter.provider2

import android.view.View
import app.router.UserSession
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object GameDetailClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The safe cast means any item that is not an AppBaseInfo, or a missing item, is ignored
        // and nothing is navigated.
        val item = adapter.getItem(position) as? AppBaseInfo
        if (item != null) {
            UserSession.gameRouter().gotoGameDetail(view.context, item.id)
        }
    }
}
