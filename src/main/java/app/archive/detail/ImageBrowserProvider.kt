/*
 * Shows a game's images as a horizontal strip inside a detail row, and opens a full-screen browser
 * when one is tapped. convert hides the strip when the list is null or empty. Otherwise it sets a
 * horizontal layout manager, picks the item layout from imageStyle and installs a new
 * ImageBrowserAdapter. That adapter's click listener calls showImages with the tapped position.
 * The browser loads each page through ImageBrowserLoader, whose listener hides the progress view
 * when a load ends.
 */
package app.archive.detail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import cn.syrania.archive.R
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.maning.imagebrowserlibrary.ImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

class ImageBrowserProvider : BaseItemProvider<GameDetailItem>() {

    override val itemViewType: Int
        get() = 10014

    override val layoutId: Int
        get() = R.layout.archive_view_holder_detail_image_browser

    override fun convert(helper: BaseViewHolder, item: GameDetailItem) {
        val context = helper.itemView.context
        val imageRecyclerView = helper.getView<RecyclerView>(R.id.image_browser_recycler_view)
        val imageUrlList = item.imageList
        // Besides the early return, isNullOrEmpty smart-casts the list to non-null for the adapter
        // below.
        if (imageUrlList.isNullOrEmpty()) {
            imageRecyclerView.efficientSetVisibility(View.GONE)
            return
        }
        imageRecyclerView.efficientSetVisibility(View.VISIBLE)
        // Turning off nested scrolling keeps the inner horizontal list out of the outer list's
        // nested scroll handling.
        imageRecyclerView.isNestedScrollingEnabled = false
        // A new layout manager and adapter are made on each bind, so a recycled holder never keeps
        // another item's images.
        imageRecyclerView.layoutManager = NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Example: imageStyle 2 picks the narrow item layout, and 0, 1 or any other value picks
        // the wide one.
        val layoutResId = when {
            item.imageStyle == 2 -> {
                R.layout.archive_view_holder_image_browser_item_narrow
            }
            else -> {
                R.layout.archive_view_holder_image_browser_item_wide
            }
        }
        imageRecyclerView.adapter = ImageBrowserAdapter(layoutResId, imageUrlList)
            .apply {
                setOnItemClickListener { adapter, view, pos ->
                    showImages(view, pos, imageUrlList)
                }
            }
    }

    /**
     * The browser gets an ArrayList copy of the list and opens at the tapped position. The page
     * indicator stays visible, the screen is locked to portrait and full-screen mode is on.
     */
    private fun showImages(view: View, position: Int, imageList: List<String>) {
        //预览图片
        MNImageBrowser.with(context)
            .setCurrentPosition(position)
            .setImageEngine(ImageBrowserLoader())
            .setImageList(ArrayList(imageList))
            .setIndicatorHide(false)
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
            .setFullScreenMode(true)
            .show(view)
    }

    /**
     * Each item root must be an ImageView. The URL is center-cropped first and then rounded by 5
     * dp, so the corners apply to the cropped bitmap.
     */
    internal class ImageBrowserAdapter(layoutResId: Int, mutableList: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, mutableList) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val context = holder.itemView.context
            ImageLoader.with(context).load(ImageUrl(item)).transform(
                CenterCrop(),
                RoundedCorners(5.dpToPxInt(context).toInt())
            ).into(holder.itemView as ImageView)
        }
    }

    private class ImageBrowserLoader : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView, progressView: View, customImageView: View) {
            // When url is null no request starts, so the listener never runs and progressView
            // stays as it was.
            if (url != null) {
                ImageLoader.with(context).asBitmap().load(ImageUrl(url)).listener(
                    ImageLoadListener(
                        context,
                        url,
                        progressView,
                        imageView
                    )
                ).into(
                    imageView
                )
            }
        }

        /**
         * Both callbacks hide the progress view and return false. Under Glide's RequestListener
         * contract, false lets Glide still put the bitmap, or its error handling, on the target.
         */
        private class ImageLoadListener(private val context: Context, private val url: String, private val progressView: View, private val imageView: ImageView) : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                progressView.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                progressView.visibility = View.GONE
                return false
            }
        }
    }
}
