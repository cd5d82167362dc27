/*
 * Binds an AppSectionItem's title into a detail text row, shortening it and showing an expand
 * button until the user asks for the full text. The full bind picks a branch from item.visible and
 * item.selected. The click handler flips selected and sends a payload update, so the payload
 * overload only swaps in the full title and hides the button.
 */
package app.games.adapter

import android.view.View
import android.widget.TextView
import app.widget.efficientSetVisibility
import app.widget.setLastIndexForLimit
import cn.syrania.games.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AuthorSaysProvider : BaseItemProvider<AppSectionItem>() {
    override fun convert(helper: BaseViewHolder, item: AppSectionItem) {


        // Hidden or already expanded items skip the limit check and get the full title with no
        // button.
        if (item.visible && !item.selected) {
            val content = helper.getView<TextView>(R.id.games_item_game_detail_content)
            // when the text gets cut off, show the expand button
            if (content.setLastIndexForLimit(item.title, 5)) {
                val expansion = helper.getView<View>(R.id.games_content_text_expansion)
                expansion.efficientSetVisibility(View.VISIBLE)
                expansion.setOnClickListener {
                    item.selected = true
                    // Because selected is set first, any later full rebind of this item takes the
                    // outer else branch and stays expanded.
                    getAdapter()?.notifyItemChanged(helper.adapterPosition, "TextExpansion")
                }
            } else {
                helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.title
                helper.getView<View>(R.id.games_content_text_expansion)
                    .efficientSetVisibility(View.GONE)
            }
        } else {
            helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.title
            helper.getView<View>(R.id.games_content_text_expansion)
                .efficientSetVisibility(View.GONE)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AppSectionItem, payloads: List<Any>) {
        // Any payload, not only the one sent above, is handled as an expansion.
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            helper.getView<View>(R.id.games_content_text_expansion)
                .efficientSetVisibility(View.GONE)
            helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.title
        }
    }

    override val itemViewType: Int
        get() = 8194

    override val layoutId: Int
        get() = R.layout.games_view_holder_the_author_says
}
