package com.ralrafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MediaGridContentBinding

/** One cell of the picker's grid: the thumbnail with its check mark (view_media_grid_content). */
class MediaGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SquareFrameLayout(context, attrs) {
    val content: MediaGridContentBinding = MediaGridContentBinding.inflate(LayoutInflater.from(context), this)
}
