/*
 * Fills an activity row, view type 106, with a title, a description and a center-cropped cover
 * loaded through ImageLoader.
 */
package app.games.adapter.provider2

import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal class ActivityProvider : BaseItemProvider<AppContent>() {

    override val itemViewType: Int
        get() = 106

    override val layoutId: Int
        get() = R.layout.games_view_holder_activities

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // A null item leaves the recycled row's views as they were.
        if (item == null) return
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.title).text = item.title

        // The cover is requested only when pictureId is non-null. The placeholder drawable is the
        // thumbnail request, so it is shown while the cover loads.
        item.pictureId?.let {
            ImageLoader.with(context)
                .load(ImageUrl(it))
                .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder))
                .transform(CenterCrop())
                .into(helper.getView<ImageView>(R.id.cover_bg))
        }
        helper.getView<TextView>(R.id.description).text = item.description
    }
}
