/*
 * Lets the picker's grid load thumbnails without depending on one image library.
 */
package com.ralrafen.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/** Loads the picker's thumbnails. */
interface ImageEngine {
    fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri)
}
