package com.ralrafen.ucrop.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The rotate/scale wheel of the crop layouts (ucrop_layout_rotate_wheel, ucrop_layout_scale_wheel). */
class HorizontalProgressWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
