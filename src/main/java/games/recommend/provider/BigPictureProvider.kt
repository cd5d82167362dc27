/*
 * Renders a large promo picture with an app's icon, name, description and download button. It
 * reports the row's exposure, click, download and install events through TencentReportHelper.
 * convert binds the views and wires the click and download callbacks, launchGameDetail reports a
 * click and then opens the detail screen, and reportBannerExposure runs at the end of each full
 * bind. Every report uses the id list from the item's tag, which is cast to
 * TencentGetBannerListBannersBean, along with the item's cssId and source scene 305.
 */
package games.recommend.provider

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.booking.list.DownloadButtonHelper
import app.booking.list.OnAppBookingClickListener
import app.games.tencentchoice.TencentReportHelper
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.games.tencent_choice.service.TencentGetBannerListBannersBean
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import cn.syrania.widget.DownloadProgressButton
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope

class BigPictureProvider(
        private val coroutineScope: CoroutineScope,
        private val onAppBookingClickListener: OnAppBookingClickListener
) : BaseItemProvider<AppContent>() {

    /**
     * RecommendAdapter routes each item by its type field, so only items whose type is 100 reach
     * this provider.
     */
    override val itemViewType: Int
        get() = 100

    override val layoutId: Int
        get() = R.layout.games_view_holder_tencent_big_picture

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // A null item leaves the holder unbound.
        item ?: return
        val context = helper.itemView.context
        val imageUrl = item.pictureId
        val view = helper.getView<ImageView>(R.id.tencent_big_picture_image_view)
        ImageLoader.with(view)
                .load(imageUrl)
                .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(context).toInt())
                )
                .into(view)

        // Without appBaseInfo, only the big picture is bound: no icon, text, click listener,
        // download button or exposure report is set up.
        val appBaseInfo = item.appBaseInfo ?: return
        // iconLoaded is false when iconId is null, and the branch below then draws the placeholder
        // in the icon slot instead.
        val iconLoaded = appBaseInfo.iconId?.let { iconId ->
            ImageLoader.with(context)
                    .load(ImageUrl(iconId))
                    .thumbnail(
                            ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(
                                    RoundedCorners(15.dpToPx(context).toInt())
                            )
                    )
                    .transform(
                            CircleCrop(),
                            RoundedCorners(15.dpToPx(context).toInt())
                    )
                    .into(helper.getView<ImageView>(R.id.big_picture_game_icon))
        } != null
        // The placeholder uses the same circle crop as a real icon so both cases look alike, and
        // dontAnimate skips the load transition.
        if (!iconLoaded) {
            ImageLoader.with(context)
                    .load(R.drawable.ic_placeholder)
                    .dontAnimate()
                    .transform(
                            CircleCrop(),
                            RoundedCorners(15.dpToPx(context).toInt())
                    )
                    .into(helper.getView<ImageView>(R.id.big_picture_game_icon))
        }
        helper.getView<TextView>(R.id.game_name).text = appBaseInfo.appName
        helper.getView<TextView>(R.id.editor_s_choice).text = item.description

        // The lambda captures this bind's item, so the click opens whatever was bound to the
        // holder most recently.
        helper.itemView.setOnClickListener {
            launchGameDetail(helper.itemView.context, item, appBaseInfo)
        }

        DownloadButtonHelper.bindDownloadApp(
                helper.getView<DownloadProgressButton>(R.id.common_app_base_info_status),
                appBaseInfo,
                onAppBookingClickListener
        ) { view, downloadState ->
            val idList = (item.tag as TencentGetBannerListBannersBean).id
            val cssId = item.cssId
            val sourceScene = 305
            // Only states 5 and 17 are reported, as a download and an install respectively. Any
            // other state is ignored.
            when (downloadState) {
                5 -> {
                    TencentReportHelper.reportDownload(coroutineScope, 2, cssId, sourceScene, idList, appBaseInfo.id)
                }
                17 -> {
                    TencentReportHelper.reportInstall(coroutineScope, 2, cssId, sourceScene, idList, appBaseInfo.id)
                }
            }
        }
        // This runs on every full bind, so a row that is rebound reports its exposure again.
        reportBannerExposure(item)
    }

    private fun launchGameDetail(context: Context, content: AppContent, appBaseInfo: AppBaseInfo) {
        val intent = Intent(context, GameDetailActivity::class.java)
        intent.putExtra("appId", appBaseInfo.id)

        // 当前模块的 tag 是一个 TencentGetBannerListBannersBean 的对象
        val idList = (content.tag as TencentGetBannerListBannersBean).id
        val cssId = content.cssId
        val sourceScene = 305
        // The click is reported before the activity starts, using the same cssId, scene and id
        // list that are then passed as extras.
        TencentReportHelper.reportClick(coroutineScope, 2, cssId, sourceScene, idList)
        intent.putExtra("sence", cssId)
        intent.putExtra("source_sence", sourceScene)
        intent.putExtra("idList", idList)
        context.startActivity(intent)
    }

    private fun reportBannerExposure(content: AppContent) {
        // 当前模块的 tag 是一个 TencentGetBannerListBannersBean 的对象
        val idList = (content.tag as TencentGetBannerListBannersBean).id
        val cssId = content.cssId
        val sourceScene = 305
        // The constant 2 and scene 305 match the values that the click, download and install
        // reports pass.
        TencentReportHelper.reportExposure(coroutineScope, 2, cssId, sourceScene, idList)
    }
}
