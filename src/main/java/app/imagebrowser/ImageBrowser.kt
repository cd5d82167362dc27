/*
 * Opens a full-screen, portrait image viewer over a list of image URLs, overlaying a custom layout
 * that carries a page counter and an optional save button. show inflates that layout, wires the
 * listeners and hands everything to MNImageBrowser. PageIndicatorListener keeps the counter in
 * step as pages change, and ImageLoaderAdapter loads each page, hiding its progress view once
 * loading ends either way. Saving goes through SaveClickListener, which asks for storage write
 * permission and then runs saveImage on the IO dispatcher for the page the browser currently
 * shows.
 */
package app.imagebrowser

import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.permission.PermissionRequester
import cn.syrania.common.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.maning.imagebrowserlibrary.ImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

object ImageBrowser {
    /**
     * With a null parent, the root's own layout_ attributes are not applied, and the view is
     * returned unattached for the browser to host.
     */
    private fun inflateView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.comment_image_browser_custom, null)
    }

    fun show(
        coroutineScope: CoroutineScope,
        imageView: ImageView,
        currentPosition: Int,
        imageList: ArrayList<String>,
        needSave: Boolean = false
    ) {

        val customView = inflateView(imageView.context)

        // When needSave is false, the button is hidden rather than left without a listener, so no
        // inert control is shown.
        customView.run { findViewById<View>(R.id.save) }
            .apply {
                if (!needSave)
                    visibility = View.GONE
                else
                    setOnClickListener(SaveClickListener(coroutineScope, imageView, imageList))
            }

        // The counter is 1-based: currentPosition 0 in a list of 5 shows "1/5".
        customView.run { findViewById<TextView>(R.id.number_indicator) }
            .text = "${currentPosition + 1}/${imageList.size}"

        MNImageBrowser.with(imageView.context)
            .setCurrentPosition(currentPosition)
            .setImageEngine(ImageLoaderAdapter())
            .setCustomShadeView(customView)
            .setOnPageChangeListener(PageIndicatorListener(customView))
            .setImageList(imageList)
            .setIndicatorHide(false)
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
            .setFullScreenMode(true)
            .show(imageView)
    }

    /**
     * The page to save is read from MNImageBrowser at grant time rather than captured here, so it
     * follows swipes made after the browser opened.
     */
    private class SaveClickListener(
        private val coroutineScope: CoroutineScope,
        private val imageView: ImageView,
        private val imageList: ArrayList<String>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The request is made from the browser's current activity rather than the ImageView's
            // context; this callback only overrides onGranted.
            PermissionRequester.requestPermissionsFromActivity(
                MNImageBrowser.getCurrentActivity(),
                "权限",
                mapOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE to "文件"
                ),
                object : PermissionRequester.GrantCallback {
                    override fun onGranted() {
                        // saveImage blocks while the image downloads, so it is launched on the IO
                        // dispatcher inside the scope passed to show.
                        coroutineScope.launch(Dispatchers.IO) {
                            saveImage(
                                context = imageView.context,
                                imageUrl = imageList[MNImageBrowser.getCurrentPosition()]
                            )
                        }
                    }
                }
            )
        }
    }

    private class PageIndicatorListener(
        private val customView: View
    ) : OnPageChangeListener {
        /**
         * p is 0-based, so index 2 of 7 shows "3/7"; the total comes from the browser's list
         * rather than the list given to show.
         */
        override fun onPageSelected(p: Int) {
            customView.findViewById<View>(R.id.number_indicator).let {
                (it as TextView).text = "${p + 1}/${MNImageBrowser.getImageList().size}"
            }
        }
    }

    private class ImageLoaderAdapter : ImageEngine {
        override fun loadImage(
            context: Context,
            url: String?,
            imageView: ImageView,
            progressView: View,
            customImageView: View
        ) {
            // A null URL is skipped, leaving the ImageView and its progress view untouched.
            if (url == null) return
            ImageLoader.with(context)
                .asDrawable()
                .load(url)
                // 加载状态
                .listener(
                    GlideLoadListener(
                        context = context,
                        url = url,
                        progressView = progressView,
                        imageView = imageView
                    )
                ).into(imageView)
        }

        /**
         * Returning false from both callbacks lets Glide go on to set the drawable on success or
         * apply its failure handling, so this listener only hides the progress view.
         */
        private class GlideLoadListener(
            private val context: Context,
            private val url: String,
            private val progressView: View,
            private val imageView: ImageView
        ) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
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
        }
    }

    /**
     * Downloads the image as a Bitmap, inserts it into the shared image collection, asks the media
     * scanner to index the returned path, then toasts success on the main thread. Because
     * submit().get() blocks, this must run off the main thread.
     */
    suspend fun saveImage(context: Context, imageUrl: String) {
        ImageLoader
            .with(context.applicationContext)
            .asBitmap()
            .load(imageUrl)
            .submit()
            .let {
                try {
                    // get() waits for the load to finish; ExecutionException (a failed load) and
                    // InterruptedException both become null, which skips the run block and reaches
                    // the elvis failure message.
                    it.get()
                } catch (e: ExecutionException) {
                    null
                } catch (e: InterruptedException) {
                    null
                }
            }
            ?.run {
                // The millisecond timestamp keeps names distinct unless two saves land in the same
                // millisecond.
                val fileName = "JPEG_${System.currentTimeMillis()}.jpg"
                val path = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    this,
                    fileName,
                    "description"
                )
                if (path == null) {
                    ToastUtils.show("保存图片失败")
                    // return@run makes the block yield Unit, not null, so the elvis branch below
                    // does not show the failure message a second time.
                    return@run
                }
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(path),
                    null,
                    null
                )
                // A Toast needs a Looper thread, so only this step switches to Main while the
                // download and insert stay on IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT)
                        .show()
                }
            } ?: ToastUtils.show("保存图片失败")
    }
}
