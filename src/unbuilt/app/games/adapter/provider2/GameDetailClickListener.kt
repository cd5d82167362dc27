package app.games.adapter.provider2

import android.content.Intent
import android.view.View
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * One stateless instance is shared by every adapter. Positions whose item is not an AppBaseInfo do
 * nothing.
 */
object GameDetailClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? AppBaseInfo
        if (item != null) {
            val intent = Intent(view.context, GameDetailActivity::class.java)
            intent.putExtra("appId", item.id)
            view.context.startActivity(intent)
        }
    }
}
