/*
 * Adapts a Kotlin lambda into a View.OnClickListener that forwards the clicked view.
 */
package app.game.detail

import android.view.View

class FunctionClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(v)
    }

}
