/*
 * Loads each picker thumbnail as a still bitmap scaled to a resize by resize square and
 * centre-cropped to fill it.
 */
package com.ralrafen.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/** [ImageEngine] through Glide: a square, centre-cropped thumbnail. */
class GlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView)
    }
}
