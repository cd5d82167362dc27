/*
 * Builds its view in code: a horizontal progress bar above a centred line of text, in a vertical
 * LinearLayout. The dialog cannot be cancelled, and setProgress updates the bar and the text
 * together.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/** A dialog with a progress bar and a line of text under it, for downloads. */
class ProgressDialog(context: Context) : AppCompatDialog(context) {
    /**
     * With max 100, progress is a percentage: 45 fills 45% of the bar.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val text = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 24dp in pixels: at density 2.0 this is 48px on each side.
            val pad = (24 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(text)
        })
    }

    fun setProgress(progress: Int, message: String) {
        bar.progress = progress
        text.text = message
    }
}
