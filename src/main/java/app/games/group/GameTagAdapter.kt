/*
 * Shows each AppTag as one text item.
 */
package app.games.group

import android.widget.TextView
import cn.syrania.games.R
import cn.syrania.service.response.AppTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameTagAdapter(list: MutableList<AppTag>) :
    BaseQuickAdapter<AppTag, BaseViewHolder>(
        R.layout.games_view_holder_game_library_tag_item,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: AppTag) {
        // The layout's root view must be a TextView, or this cast throws ClassCastException.
        val textView = holder.itemView as TextView
        textView.text = item.name
    }

}
