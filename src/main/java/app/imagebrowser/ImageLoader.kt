/*
 * Thin entry points over Glide.with, so each request follows the lifecycle of the given context,
 * view or fragment and is paused or cleared with it.
 */
package app.imagebrowser

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's image loading, through Glide: `ImageLoader.with(context).load(url).into(imageView)`. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
