/*
 * Callback that receives the adapter, the tapped child view and the row's adapter position.
 */
package widget.recycler.click

import android.view.View

fun interface OnItemChildClickListener<T : Any> {
    fun onItemChildClick(adapter: PagedClickAdapter<T>, view: View, position: Int)
}
