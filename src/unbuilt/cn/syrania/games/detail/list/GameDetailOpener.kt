/*
 * Opens GameDetailActivity for a tapped row: a casts the adapter's m0 value at that position to
 * GameListItem and, only when it carries appBaseInfo, passes that id as the "appId" extra.
 */
package cn.syrania.games.detail.list

import android.content.Intent
import android.view.View
import app.core.common.feature.gamelist.GameListItem
import cn.syrania.games.detail.GameDetailActivity
import g.d.a.c.a.b0.g_2
import g.d.a.c.a.f_2

object GameDetailOpener : g_2 {
    override fun a(adapter: f_2<*, *>, view: View, position: Int) {
        val entity = adapter.m0(position) as? GameListItem
        entity?.appBaseInfo?.let {
            val intent = Intent(view.context, GameDetailActivity::class.java)
            intent.putExtra("appId", it.getId())
            view.context.startActivity(intent)
        }
    }
}
