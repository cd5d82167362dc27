/*
 * Binds the feed's banner row of view type 102: a fixed title over a Banner whose pages are the
 * item's games. Each page loads, centre-cropped, the image whose address is the game's
 * producterId. A tap on a page opens that game's detail through the game router.
 */
package app.core.games.tencentchoice.provider

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.imagebrowser.ImageLoader
import app.router.UserSession
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.coroutines.CoroutineScope
import widget.recycler.click.BaseItemProvider

/**
 * The Tencent feed's banner (type 102, missing from the first commit): up to five games, each shown by
 * the banner picture the data source put in its producterId; a picture opens the game's detail.
 */
class BannerProvider(
    private val coroutineScope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner
) : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 102

    override val layoutId: Int
        get() = R.layout.games_view_holder_tencent_banner

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // A null item leaves the row untouched.
        item ?: return
        helper.getView<TextView>(R.id.tencent_banner_title).text = "推荐"
        val banner = helper.getView<Banner<AppBaseInfo, BannerImageAdapter<AppBaseInfo>>>(R.id.tencent_banner)
        // Observing lifecycleOwner makes the Banner follow the screen's lifecycle. The adapter
        // gets an empty list when appBaseInfoList is null. The click listener receives its data
        // untyped and casts it back to AppBaseInfo; any other value is ignored.
        banner.addBannerLifecycleObserver(lifecycleOwner)
            .setAdapter(object : BannerImageAdapter<AppBaseInfo>(item.appBaseInfoList.orEmpty()) {
                override fun onBindView(holder: BannerImageHolder, data: AppBaseInfo, position: Int, size: Int) {
                    ImageLoader.with(holder.itemView).load(data.producterId).transform(CenterCrop()).into(holder.imageView)
                }
            })
            .setOnBannerListener { data, _ ->
                (data as? AppBaseInfo)?.let { UserSession.gameRouter().gotoGameDetail(banner.context, it.id) }
            }
    }
}
