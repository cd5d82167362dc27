/*
 * Binds the wall's header row: it selects either the newest or the hottest tab from the item's
 * like status, and shows an image banner of the item's app tags, or hides the banner when there
 * are none. The provider reports view type 514, which the adapter returns for rows whose id equals
 * that number. On every bind the banner gets a new indicator, adapter and click listener. A weak
 * map records which banner views already have a lifecycle observer, so each view gets one only
 * once. Banner clicks are routed by the tag's type.
 */
package app.bravimex.wall

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import bravimex.config.LikeUtils
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.h5.WebViewActivity
import cn.syrania.service.response.AppTag
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import java.util.WeakHashMap

class WallHeaderDelegate : BaseItemProvider<BravimexWall>() {

    companion object {
        const val ITEM_VIEW_TYPE = 514
    }

    /**
     * Keys are held weakly, so a banner view dropped by the recycler is not kept alive by this
     * map; the Boolean value only marks presence.
     */
    private val observedBanners = WeakHashMap<View, Boolean>()

    override val itemViewType: Int
        get() = ITEM_VIEW_TYPE
    override val layoutId: Int
        get() = R.layout.bravimex_view_holder_bravimex_wall_header

    override fun convert(helper: BaseViewHolder, item: BravimexWall?) {
        // status 2 (also used when there is no item) selects the "newest" tab
        val likeStatus = item?.userLikeStatus ?: 2
        // Exactly one of the two tabs ends up selected; a status of 1, or any value other than 2,
        // selects hottest.
        if (likeStatus == 2) {
            helper.getView<View>(R.id.bravimex_wall_newest).isSelected = true
            helper.getView<View>(R.id.bravimex_wall_hottest).isSelected = false
        } else {
            helper.getView<View>(R.id.bravimex_wall_newest).isSelected = false
            helper.getView<View>(R.id.bravimex_wall_hottest).isSelected = true
        }

        val bannerView = helper.getView<Banner<AppTag, BannerImageAdapter<AppTag>>>(R.id.bravimex_wall_banner)
        // A null item, or a null or empty tag list, hides the banner and skips all of the banner
        // setup below.
        if (null == item || item.appTagList.isNullOrEmpty()) {
            bannerView.efficientSetVisibility(View.GONE)
        } else {
            bannerView.efficientSetVisibility(View.VISIBLE)
            val context = helper.itemView.context

            // The banner lifecycle observer is attached once per banner view, and only when the
            // view's context is a LifecycleOwner.
            if (context is LifecycleOwner && observedBanners.put(bannerView, true) == null) {
                bannerView.addBannerLifecycleObserver(context)
            }
            // Indicator, adapter and listener are replaced on every bind, so a recycled header
            // shows the current item's tags instead of the previous ones.
            bannerView.setIndicator(CircleIndicator(context))
                .setAdapter(WallBannerAdapter(item.appTagList))
                .setOnBannerListener(WallBannerListener(context))
        }
    }

    private class WallBannerAdapter(datas: List<AppTag>?) : BannerImageAdapter<AppTag>(datas) {

        /**
         * If either the holder or the data is null, the slot is left unbound. Otherwise the image
         * is center-cropped first and then rounded with a 10 dp radius converted to pixels for the
         * holder's context.
         */
        override fun onBindView(holder: BannerImageHolder?, data: AppTag?, position: Int, size: Int) {
            if (null != holder && null != data) {
                ImageLoader.with(holder.itemView)
                    .load(ImageUrl(data.iconId))
                    .transform(CenterCrop(), RoundedCorners(10.dpToPxInt(holder.imageView.context).toInt()))
                    .into(holder.imageView)
            }
        }
    }

    private class WallBannerListener(private val context: Context) : OnBannerListener<AppTag?> {

        override fun OnBannerClick(data: AppTag?, position: Int) {
            if (null != data) {
                // Type 3 passes the tag name to WebViewActivity, type 7 opens the bravimex page, and
                // clicks on any other type do nothing.
                when (data.type) {
                    3 -> WebViewActivity.start(context, data.name)
                    7 -> LikeUtils.openBravimexPage(context)
                }
            }
        }
    }
}
