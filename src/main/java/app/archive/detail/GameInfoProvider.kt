/*
 * Binds a game row with an icon and a name. When the item has no bean, a local placeholder
 * drawable and a fixed placeholder text are shown. Otherwise the icon is loaded from the bean's
 * iconUrl, with the placeholder request as its thumbnail, and the bean's appName is shown.
 */
package app.archive.detail

import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.widget.dpToPxInt
import cn.syrania.archive.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

open class GameInfoProvider : BaseItemProvider<GameDetailItem>() {

    /**
     * The multi-type adapter sends items whose type matches this value to this provider, so it
     * must differ from the other providers' types.
     */
    override val itemViewType: Int
        get() = 10017

    override val layoutId: Int
        get() = R.layout.archive_view_holder_detail_game

    override fun convert(helper: BaseViewHolder, item: GameDetailItem) {
        val gameInfoBean = item.bean
        val gameIconIv = helper.getView<ImageView>(R.id.app_icon)
        val gameNameTv = helper.getView<TextView>(R.id.app_name)
        if (gameInfoBean == null) {
            ImageLoader.with(context).load(R.drawable.ic_placeholder)
                .transform(RoundedCorners(8.dpToPxInt(context).toInt()))
                .into(gameIconIv)
            gameNameTv.text = "游戏名"
        } else {
            // Both the thumbnail and the main request use the same 8 dp rounding, so the corners
            // do not change when the real icon replaces the placeholder.
            ImageLoader.with(context).load(gameInfoBean.iconUrl).thumbnail(
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(8.dpToPxInt(context).toInt()))
            ).transform(RoundedCorners(8.dpToPxInt(context).toInt()))
                .into(gameIconIv)
            gameNameTv.text = gameInfoBean.appName
        }
    }
}
