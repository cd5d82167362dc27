/*
 * Registers one provider per row type. The base adapter calls getItemType for each position and
 * draws the row with the provider whose itemViewType equals that value, so each row type needs a
 * registered provider with that number. IntroProvider reuses the title provider's binding and adds
 * a tag row; InformationProvider fills a fixed grid of six name and value pairs.
 */
package app.game.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.syrania.games.R
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The rows of a game's 详情 tab, as GameDetailFragment.buildItems makes them; each row's type picks
 * its provider: 10010 a titled text, 10011 a gift, 10012 the intro with the game's tags, 10013 the
 * game's information, 10014 the screenshots.
 */
class GameDetailAdapter : BaseProviderMultiAdapter<AppDetail>() {
    init {
        addItemProvider(GameDetailTitleAdapter())
        addItemProvider(GiftProvider())
        addItemProvider(IntroProvider())
        addItemProvider(InformationProvider())
        addItemProvider(ImageBrowserProvider())
    }

    override fun getItemType(data: List<AppDetail>, position: Int): Int = data[position].type

    /** The intro: the titled text and, under it, the game's tags. */
    private class IntroProvider : GameDetailTitleAdapter() {
        override val itemViewType: Int
            get() = 10012

        override val layoutId: Int
            get() = R.layout.games_view_holder_game_detail_title_context_labels

        override fun convert(helper: BaseViewHolder, item: AppDetail) {
            // Lets GameDetailTitleAdapter bind its part of the row first; this method only adds
            // the tags.
            super.convert(helper, item)
            val labels = helper.getView<LinearLayout>(R.id.games_item_game_detail_labels)
            // Rows are recycled, so the previous item's tags are cleared before the new ones are
            // added.
            labels.removeAllViews()
            item.tags?.forEach { tag ->
                labels.addView(TextView(labels.context).apply {
                    text = tag.name
                    // 24 pixels of right padding keep neighbouring tags apart; setPadding takes
                    // pixels, not dp.
                    setPadding(0, 0, 24, 0)
                })
            }
            // Null tags and an empty list both leave no children, so the label row is hidden
            // instead of leaving an empty gap.
            labels.visibility = if (labels.childCount > 0) View.VISIBLE else View.GONE
        }
    }

    /** 游戏信息: version, update date, size, developer (uploader of a mod), language, category. */
    private class InformationProvider : BaseItemProvider<AppDetail>() {
        override val itemViewType: Int
            get() = 10013

        override val layoutId: Int
            get() = R.layout.games_view_holder_game_detail_game_information

        override fun convert(helper: BaseViewHolder, item: AppDetail) {
            helper.setText(R.id.games_item_game_info_title, "游戏信息")
            val rows = listOf(
                "版本" to item.packageName,
                "更新时间" to item.downloadUrl,
                "大小" to item.developer,
                (if (item.installed) "上传者" else "开发商") to item.updateTime,
                "语言" to item.permission,
                "分类" to item.category
            )
            val names = intArrayOf(R.id.games_item_game_info_name_0, R.id.games_item_game_info_name_1, R.id.games_item_game_info_name_2,
                R.id.games_item_game_info_name_3, R.id.games_item_game_info_name_4, R.id.games_item_game_info_name_5)
            val values = intArrayOf(R.id.games_item_game_info_value_0, R.id.games_item_game_info_value_1, R.id.games_item_game_info_value_2,
                R.id.games_item_game_info_value_3, R.id.games_item_game_info_value_4, R.id.games_item_game_info_value_5)
            // Row i is written to name_i and value_i, so the rows and the two id arrays must stay
            // the same length; a seventh row would throw an index error. Null values show as empty
            // text.
            rows.forEachIndexed { i, (name, value) ->
                helper.setText(names[i], name)
                helper.setText(values[i], value.orEmpty())
            }
        }
    }
}
