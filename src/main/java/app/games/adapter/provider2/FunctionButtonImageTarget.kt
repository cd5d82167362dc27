/*
 * Glide target that places a loaded image above a TextView's text as its top compound drawable, so
 * the text and icon form one button.
 */
package app.games.adapter.provider2

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.widget.dpToPx
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class FunctionButtonImageTarget(private val textView: TextView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The image gets a fixed 38dp square whatever its own size. setCompoundDrawablesRelative
        // uses the bounds it is given, so these must be set first.
        val defValue = dpToPx(38, textView.context).toInt()
        resource.setBounds(0, 0, defValue, defValue)
        textView.setCompoundDrawablesRelative(null, resource, null, null)
    }

    /**
     * The placeholder, when there is one, is shown at its intrinsic size instead of the 38dp
     * square.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, placeholder, null, null)
    }
}
