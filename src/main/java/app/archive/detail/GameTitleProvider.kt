/*
 * Binds a title row by putting the item's title into a row whose root view is a TextView.
 */
package app.archive.detail

import android.widget.TextView
import cn.syrania.archive.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class GameTitleProvider : BaseItemProvider<GameDetailItem>() {

    override val itemViewType: Int
        get() = 10016

    override val layoutId: Int
        get() = R.layout.archive_view_holder_detail_game_title

    override fun convert(helper: BaseViewHolder, item: GameDetailItem) {
        // The cast needs the layout root to be a TextView; any other root throws
        // ClassCastException.
        val textView = helper.itemView as TextView
        textView.text = item.title
    }

}
