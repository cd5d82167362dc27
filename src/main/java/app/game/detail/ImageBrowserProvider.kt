/*
 * Binds a game-detail row holding a horizontal strip of screenshots and opens a full-screen viewer
 * when one is tapped. convert fills a nested RecyclerView through ImageListAdapter, which draws
 * each URL as a center-cropped, rounded thumbnail. A click passes the tapped position and the
 * whole list to MNImageBrowser, whose pictures are loaded by ImageLoaderImpl.
 */
package app.game.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import cn.syrania.games.R
import cn.syrania.widget.NiuLinearLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.maning.imagebrowserlibrary.ImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

class ImageBrowserProvider : BaseItemProvider<AppDetail>() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_game_detail_image_browser

    override val itemViewType: Int
        get() = 10014

    override fun convert(helper: BaseViewHolder, item: AppDetail) {
        val context = helper.itemView.context

        val recyclerView =
            helper.getView<RecyclerView>(R.id.games_item_game_detail_image_browser).also {
                // A new horizontal layout manager is set on every bind, replacing whatever a
                // recycled holder carried.
                val layoutManager = NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.layoutManager = layoutManager
            }

        // sortOrder 2 selects the narrow thumbnail layout, and any other value, including 0 or
        // negative ones, gets the wide one.
        val itemLayout = if (item.sortOrder == 2) {
            R.layout.games_view_holder_image_browser_item_narrow
        } else {
            R.layout.games_view_holder_image_browser_item_wide
        }
        val adapter = ImageListAdapter(itemLayout, item.screenshots).apply {
            // The click position indexes item.screenshots, the same list the adapter shows, so the
            // viewer opens on the tapped picture.
            setOnItemClickListener { adapter, view, position ->
                openImageViewer(imageView = view, index = position, data = item.screenshots)
            }
        }

        recyclerView.adapter = adapter
    }

    private fun openImageViewer(imageView: View, index: Int, data: List<String>) {
        // The list is copied into a new ArrayList for the viewer, which runs portrait only and
        // full screen with the indicator shown, and is shown from the tapped view.
        MNImageBrowser.with(context).setCurrentPosition(index).setImageEngine(ImageLoaderImpl()).setImageList(ArrayList(data)).setIndicatorHide(false)
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait).setFullScreenMode(true)
            .show(imageView)
    }

    class ImageLoaderImpl : ImageEngine {
        override fun loadImage(
            context: Context, url: String?, imageView: ImageView, progressView: View, customImageView: View
        ) {
            // A null URL returns without loading, so the progress view keeps whatever visibility
            // it had.
            if (url == null) return
            ImageLoader.with(context).asDrawable().load(ImageUrl(url)).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // Both callbacks hide the progress view and return false, which lets Glide go
                    // on to put the error or loaded drawable into the target as usual.
                    progressView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressView.visibility = View.GONE
                    return false
                }
            }).into(imageView)
        }
    }

    class ImageListAdapter(layoutResId: Int, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: String) {

            // The item view itself is cast to ImageView, so both thumbnail layouts need an
            // ImageView as their root. CenterCrop runs before the rounding, so the corners are cut
            // on the cropped image.
            val context = holder.itemView.context

            // Corner radius of 5dp converted to pixels
            ImageLoader.with(context).load(ImageUrl(item)).transform(
                CenterCrop(),
                RoundedCorners(dpToPx(5, context).toInt())
            ).into(holder.itemView as ImageView)
        }
    }
}
