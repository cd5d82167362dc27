/*
 * Binds the title row of view type 201. It reuses the vertical-list title layout, sets a fixed
 * heading and hides the "more" view.
 */
package app.core.games.tencentchoice.provider

import android.view.View
import android.widget.TextView
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import widget.recycler.click.BaseItemProvider

/** The Tencent feed's title row above its game list (type 201, missing from the first commit). */
class TitleProvider(private val coroutineScope: CoroutineScope) : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 201

    override val layoutId: Int
        get() = R.layout.games_view_holder_vertical_version_title

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // The item is never read, so the row looks the same for any item, null included.
        helper.getView<TextView>(R.id.games_view_holder_vertical_version_title).text = "精品推荐"
        helper.getView<View>(R.id.games_view_holder_vertical_version_title_more).visibility = View.GONE
    }
}
