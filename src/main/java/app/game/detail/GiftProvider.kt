/*
 * Binds a game-detail row that shows one gift in one of three states, after the base title binding
 * from GameDetailTitleAdapter. A non-empty description means a gift code is held: the code is
 * shown with a copy button and a disabled status button. Otherwise a non-negative version is read
 * as a percentage that drives a progress bar and decides whether the status button can be pressed,
 * and a negative version hides every gift view. Each branch sets the visibility of every view it
 * touches, since a recycled holder may still show views left from another state.
 */
package app.game.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.widget.efficientSetVisibility
import cn.syrania.games.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GiftProvider : GameDetailTitleAdapter() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_game_detail_title_context_gift

    override val itemViewType: Int
        get() = 10011

    override fun convert(helper: BaseViewHolder, item: AppDetail) {
        super.convert(helper, item)
        val context = helper.itemView.context

        when {
            // This is checked before version, so an item with a description always takes this
            // branch whatever its version holds.
            !item.description.isNullOrEmpty() -> {
                helper.getView<TextView>(R.id.games_item_game_detail_gift_title).apply {
                    efficientSetVisibility(View.VISIBLE)
                    text = "礼包代码："
                }
                helper.getView<TextView>(R.id.games_item_game_detail_gift_content).apply {
                    efficientSetVisibility(View.VISIBLE)
                    text = item.description
                }
                helper.getView<ProgressBar>(R.id.games_item_game_detail_gift_progress).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.games_item_game_detail_gift_progress_text).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.games_item_game_detail_gift_copy).apply {
                    efficientSetVisibility(View.VISIBLE)
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The text is read from the content view at click time rather than
                            // captured from item, so the copy matches whatever the holder shows
                            // when tapped.
                            val clipboard: ClipboardManager =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip =
                                ClipData.newPlainText("礼包码", helper.getView<TextView>(R.id.games_item_game_detail_gift_content).text)
                            clipboard.setPrimaryClip(clip)

                            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
                helper.getView<TextView>(R.id.common_ranking_game_status).run {
                    // The button is disabled and given the booked background, so this state offers
                    // no action.
                    isEnabled = false
                    efficientSetVisibility(View.VISIBLE)
                    text = "已领取"
                    background = ContextCompat.getDrawable(
                        context, R.drawable.games_bg_reservation_game_booked
                    )
                }
            }
            // Here version acts as a percentage. For example, 40 gives a bar at 40, the text 40%
            // and an enabled button, while 100 or more disables the button with the booked
            // background.
            item.version >= 0 -> {
                helper.getView<TextView>(R.id.games_item_game_detail_gift_title).apply {
                    efficientSetVisibility(View.VISIBLE)
                    // Zero picks a different title from any positive value, and the text below
                    // pairs zero with 100% while the bar stays empty.
                    text = if (item.version == 0) {
                        "剩余"
                    } else {
                        "已领"
                    }
                }
                helper.getView<ProgressBar>(R.id.games_item_game_detail_gift_progress).apply {
                    efficientSetVisibility(View.VISIBLE)
                    // ProgressBar clamps the value to its range, so a version above the bar's
                    // maximum simply fills it.
                    progress = item.version
                }
                helper.getView<TextView>(R.id.games_item_game_detail_gift_progress_text).apply {
                    efficientSetVisibility(View.VISIBLE)
                    text = if (item.version == 0) {
                        "100%"
                    } else {
                        "${item.version}%"
                    }
                }
                helper.getView<TextView>(R.id.common_ranking_game_status).apply {
                    efficientSetVisibility(View.VISIBLE)
                    when {
                        item.version >= 100 -> {
                            isEnabled = false
                            text = "已领完"
                            background = ContextCompat.getDrawable(
                                context, R.drawable.games_bg_reservation_game_booked
                            )
                        }
                        else -> {
                            isEnabled = true
                            text = "领取"
                            background = ContextCompat.getDrawable(
                                context, R.drawable.bg_reservation_game_reservation
                            )
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the content view's space in the layout while no
                // code is shown.
                helper.getView<View>(R.id.games_item_game_detail_gift_content).efficientSetVisibility(View.INVISIBLE)
                helper.getView<View>(R.id.games_item_game_detail_gift_copy).efficientSetVisibility(View.GONE)
            }
            else -> {
                // With a negative version and no description, the whole gift block is hidden, but
                // the title only becomes INVISIBLE, so it still takes up space.
                helper.getView<View>(R.id.games_item_game_detail_gift_title).efficientSetVisibility(View.INVISIBLE)
                helper.getView<View>(R.id.games_item_game_detail_gift_content).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.games_item_game_detail_gift_copy).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.games_item_game_detail_gift_progress).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.games_item_game_detail_gift_progress_text).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.common_ranking_game_status).efficientSetVisibility(View.GONE)
            }
        }
    }
}
