/*
 * Central wrappers over Glide.with, so image requests go through one entry point.
 */
package cn.syrania.base.image

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's entry to Glide. */
object GlideApp {
    /**
     * Requests started here are tied to the activity's lifecycle and pause or clear with it.
     */
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    /**
     * Tied to the fragment's lifecycle, not its activity's.
     */
    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
