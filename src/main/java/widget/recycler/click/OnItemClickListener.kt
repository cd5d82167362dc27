/*
 * Callback that receives the adapter, the tapped row view and the row's adapter position.
 */
package widget.recycler.click

import android.view.View

fun interface OnItemClickListener<T : Any> {
    fun onItemClick(adapter: PagedClickAdapter<T>, view: View, position: Int)
}
