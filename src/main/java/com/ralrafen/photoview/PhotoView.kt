package com.ralrafen.photoview

import android.content.Context
import android.util.AttributeSet
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/** The picker's zoomable preview image: imagezoom's ImageViewTouch (served) under the module's name. */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageViewTouch(context, attrs)
