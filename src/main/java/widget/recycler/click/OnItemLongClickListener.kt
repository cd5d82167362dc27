/*
 * Callback for long presses that receives the adapter, the pressed row view and its adapter
 * position.
 */
package widget.recycler.click

import android.view.View

interface OnItemLongClickListener<T : Any> {
    fun onItemLongClick(adapter: PagedClickAdapter<T>, view: View, position: Int)
}
