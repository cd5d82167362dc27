/*
 * Fills each row of the "guess you want" list with a game's icon and name, taken from an
 * AppBaseInfo.
 */
package app.core.amway.guess

import android.widget.ImageView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import cn.syrania.bravimex.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The games of "guess you want": icon and name. */
class GuessYouWantAmwayAdapter : BaseQuickAdapter<AppBaseInfo, BaseViewHolder>(R.layout.bravimex_view_holder_guess_you_want_bravimex) {
    /**
     * Called for each visible row; it sets both views every time, so a recycled row never keeps
     * the previous game's icon or name.
     */
    override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
        // The placeholder drawable stays in the icon view until the image for the game's iconId
        // has loaded.
        ImageLoader.with(holder.itemView).load(ImageUrl(item.iconId)).placeholder(R.drawable.ic_placeholder)
            .into(holder.getView<ImageView>(R.id.guess_you_want_game_icon))
        holder.setText(R.id.guess_you_want_game_name, item.appName)
    }
}
