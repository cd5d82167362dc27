/*
 * Glide transformation that repaints every opaque pixel of an icon in one colour while keeping its
 * alpha. It identifies itself by the tint text in cache keys and equality, so icons in different
 * tints are cached apart.
 */
package cn.syrania.base.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Tints an icon with one colour, given as the colour int's decimal text. */
class IconTransformation(private val tint: String) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source size; outWidth and outHeight are not used.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The tint must be a decimal int, or toInt throws NumberFormatException. "-16777216" is
        // opaque black (0xFF000000). SRC_IN keeps the source's alpha and takes the tint's colour.
        paint.colorFilter = PorterDuffColorFilter(tint.toInt(), PorterDuff.Mode.SRC_IN)
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The tint is part of the disk-cache key, matching equals and hashCode below.
        messageDigest.update("IconTransformation$tint".toByteArray())
    }

    override fun equals(other: Any?) = other is IconTransformation && other.tint == tint

    override fun hashCode() = tint.hashCode()
}
