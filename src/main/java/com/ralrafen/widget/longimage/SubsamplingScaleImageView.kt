package com.ralrafen.widget.longimage

import android.content.Context
import android.util.AttributeSet

/** The picker's long-image view: Dave Morrissey's subsampling-scale-image-view (served) under the module's name. */
class SubsamplingScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView(context, attrs)
