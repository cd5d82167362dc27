/*
 * Shows a game detail title row in a multi-type list and folds a long subtitle behind an expansion
 * toggle until the user opens it. The full bind picks between the folded and plain layouts.
 * Tapping the toggle sets pinned on the AppDetail and asks for a partial rebind with a payload.
 * The payload overload handles that rebind by hiding the toggle and showing the whole subtitle.
 * Because pinned is stored on the item, later full rebinds keep the text open.
 */
package app.game.detail

import android.view.View
import android.widget.TextView
import app.widget.efficientSetVisibility
import app.widget.setLastIndexForLimit
import cn.syrania.games.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

open class GameDetailTitleAdapter : BaseItemProvider<AppDetail>() {

  /**
   * The owning multi-type adapter sends rows with this view type to this provider, so the value
   * has to differ from the other providers' types.
   */
  override val itemViewType: Int
    get() = 10010

  override val layoutId: Int
    get() = R.layout.games_view_holder_game_detail_title_context

  override fun convert(helper: BaseViewHolder, item: AppDetail) {
    helper.getView<TextView>(R.id.games_item_game_info_title).text = item.title
    if (item.visible) {
      if (!item.pinned) {
        val columns = item.columns
        val gameDetailInfo: TextView =
          helper.getView(R.id.games_item_game_detail_content)
        val text = item.subtitle
        // The Boolean result picks the branch: true shows the toggle, and false falls back to the
        // plain full subtitle.
        if (gameDetailInfo.setLastIndexForLimit(text, columns)) {
          val expand = helper.getView<View>(R.id.games_content_text_expansion)
          expand.efficientSetVisibility(View.VISIBLE)
          expand.setOnClickListener {
            item.pinned = true
            getAdapter()?.notifyItemChanged(
              helper.adapterPosition,
              "TextExpansion"
            )
          }
        } else {
          helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.subtitle
          helper.getView<View>(R.id.games_content_text_expansion)
            .efficientSetVisibility(View.GONE)
        }
      } else {
        helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.subtitle
        helper.getView<View>(R.id.games_content_text_expansion)
          .efficientSetVisibility(View.GONE)
      }
    } else {
      helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.subtitle
      helper.getView<View>(R.id.games_content_text_expansion)
        .efficientSetVisibility(View.GONE)
    }
  }

  override fun convert(helper: BaseViewHolder, item: AppDetail, payloads: List<Any>) {
    // Any non-empty payload list takes the partial path, not only the one sent by the toggle.
    if (payloads.isEmpty()) {
      convert(helper, item)
    } else {
      // Partial update after expanding: hide the toggle and show the full text
      helper.getView<View>(R.id.games_content_text_expansion).efficientSetVisibility(
        View.GONE
      )
      helper.getView<TextView>(R.id.games_item_game_detail_content).text = item.subtitle
    }
  }
}
