package app.game.detail

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import cn.syrania.games.R
import cn.syrania.widget.NiuLinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.imagebrowser.ImageBrowserActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageBrowserProvider : BaseItemProvider<AppDetail>() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_game_detail_image_browser

    override val itemViewType: Int
        get() = 10014

    override fun convert(helper: BaseViewHolder, item: AppDetail) {
        val context = helper.itemView.context

        val recyclerView =
            helper.getView<RecyclerView>(R.id.games_item_game_detail_image_browser).also {
                // A fresh horizontal layout manager is set on every bind, so a recycled holder
                // never keeps the previous item's scroll state or orientation.
                val layoutManager = NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.layoutManager = layoutManager
            }

        // A sortOrder of exactly 2 selects the narrow item layout; every other value, including
        // unknown ones, falls back to the wide layout.
        val itemLayout = if (item.sortOrder == 2) {
            R.layout.games_view_holder_image_browser_item_narrow
        } else {
            R.layout.games_view_holder_image_browser_item_wide
        }
        val adapter = ImageListAdapter(itemLayout, item.screenshots).apply {
            setOnItemClickListener { adapter, view, position ->
                openImageViewer(imageView = view, index = position, data = item.screenshots)
            }
        }

        recyclerView.adapter = adapter
    }

    private fun openImageViewer(imageView: View, index: Int, data: List<String>) {
        ImageBrowserActivity.start(imageView.context, index, ArrayList(data))
    }

    class ImageListAdapter(layoutResId: Int, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        /**
         * The item layout's root view must be an ImageView, or the cast below throws.
         */
        override fun convert(holder: BaseViewHolder, item: String) {

            val context = holder.itemView.context

            // Corner radius of 5dp converted to pixels
            ImageLoader.with(context).load(ImageUrl(item)).transform(
                CenterCrop(),
                RoundedCorners(5.dpToPxInt(context).toInt())
            ).into(holder.itemView as ImageView)
        }
    }
}
