package cn.syrania.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's loading indicator: an indeterminate spinner. */
class NiuLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
