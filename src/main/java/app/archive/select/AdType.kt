package app.archive.select

import cn.syrania.archive.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** The notice row (mode 107) put before the browse history when no installed game supports cloud saves. */
class AdType : BaseItemProvider<AppBaseInfo>() {
    override val itemViewType: Int = 107

    override val layoutId: Int = R.layout.archive_view_holder_upload_select_game_empty

    override fun convert(helper: BaseViewHolder, item: AppBaseInfo?) = Unit
}
