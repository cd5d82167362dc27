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
import app.imagebrowser.loader.ImageLoader
import app.permission.PermissionRequester
import cn.syrania.common.R
import f.c.a.r.a_2
import f.c.a.r.p.q_2
import f.c.a.v.g_2
import f.c.a.v.l.p_2
import f.m.a.b
import f.m.a.c_2
import f.m.a.d.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageBrowser {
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

        customView.run { findViewById<View>(R.id.save) }
            .apply {
                // The save button gets a click listener only when needSave is true; otherwise it
                // is hidden and does nothing.
                if (!needSave)
                    visibility = View.GONE
                else
                    setOnClickListener(SaveClickListener(coroutineScope, imageView, imageList))
            }

        // The indicator is 1-based: position 0 of a 5-item list shows "1/5". PageIndicatorListener
        // rewrites it on every page change.
        customView.run { findViewById<TextView>(R.id.number_indicator) }
            .text = "${currentPosition + 1}/${imageList.size}"

        c_2.J(imageView.context)
            .k(currentPosition)
            .p(ImageLoaderAdapter())
            .n(customView)
            .A(PageIndicatorListener(customView))
            .q(imageList)
            .t(false)
            .C(f.m.a.e.a_2.b.ScreenOrientation_Portrait)
            .o(true)
            .H(imageView)
    }

    private class SaveClickListener(
        private val coroutineScope: CoroutineScope,
        private val imageView: ImageView,
        private val imageList: ArrayList<String>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Only onGranted is handled, so nothing is saved and no message is shown unless write
            // permission is granted.
            PermissionRequester.requestPermissionsFromActivity(
                c_2.b(),
                "权限",
                mapOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE to "文件"
                ),
                object : PermissionRequester.GrantCallback {
                    override fun onGranted() {
                        coroutineScope.launch(Dispatchers.IO) {
                            saveImage(
                                context = imageView.context,
                                imageUrl = imageList[c_2.d()]
                            )
                        }
                    }
                }
            )
        }
    }

    private class PageIndicatorListener(
        private val customView: View
    ) : d_2 {
        override fun onPageSelected(p: Int) {
            customView.findViewById<View>(R.id.number_indicator).let {
                (it as TextView).text = "${p + 1}/${c_2.e().size}"
            }
        }
    }

    private class ImageLoaderAdapter : b {
        override fun a(
            context: Context,
            url: String?,
            imageView: ImageView,
            progressView: View,
            customImageView: View
        ) {
            if (url == null) return
            ImageLoader.with(context)
                .v()
                .a(url)
                .D()
                // 加载状态
                .r1(
                    GlideLoadListener(
                        context = context,
                        url = url,
                        progressView = progressView,
                        imageView = imageView
                    )
                ).p1(imageView)
        }

        private class GlideLoadListener(
            private val context: Context,
            private val url: String,
            private val progressView: View,
            private val imageView: ImageView
        ) : g_2<Drawable> {
            override fun a(
                e: q_2?,
                model: Any?,
                target: p_2<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Load failure hides the progress view too, so the spinner never stays up after a
                // failed load.
                progressView.visibility = View.GONE
                return false
            }

            override fun c(
                resource: Drawable?,
                model: Any?,
                target: p_2<Drawable>?,
                dataSource: a_2?,
                isFirstResource: Boolean
            ): Boolean {
                progressView.visibility = View.GONE
                return false
            }
        }
    }

    suspend fun saveImage(context: Context, imageUrl: String) {
        ImageLoader
            .with(context.applicationContext)
            .u()
            .a(imageUrl)
            .F1()
            .get()
            .run {
                // The millisecond timestamp keeps repeated saves from sharing a name; two saves in
                // the same millisecond would still get the same name.
                val fileName = "JPEG_${System.currentTimeMillis()}.jpg"
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            this,
                            fileName,
                            "description"
                        )
                    ),
                    null,
                    null
                )
                // Toast must be shown from the main thread, but this code runs on the IO
                // dispatcher launched by SaveClickListener, so it switches to Main first.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }
}
