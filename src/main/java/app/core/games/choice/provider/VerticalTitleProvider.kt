package app.core.games.choice.provider

import android.widget.TextView
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** The title row over a feed's vertical game list (VERTICAL_VERSION_TITLE); its "more" is a child click. */
class VerticalTitleProvider : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 201

    override val layoutId: Int
        get() = R.layout.games_view_holder_vertical_version_title

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        helper.getView<TextView>(R.id.games_view_holder_vertical_version_title).text = item?.title
    }
}
