/*
 * Builds an AlertDialog whose view is a vertical column of 48dp rows, one per item, plus a "取消"
 * button that only closes it. Tapping a row passes the dialog and the row's index to onItemClick.
 * The row itself does not dismiss the dialog, so the callback has to.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A list of actions ("举报"...) and "取消"; a tap on an action calls back with the dialog and its index. */
class ReportDialog(
    private val context: Context,
    private val items: List<String>,
    private val onItemClick: (DialogInterface, Int) -> Unit
) {
    fun show() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Created before the rows so that each row's click listener can capture this dialog.
        val dialog = AlertDialog.Builder(context).setView(list).setNegativeButton("取消", null).create()
        // Row height of 48dp; at density 3.0 this is 144px.
        val height = (48 * context.resources.displayMetrics.density).toInt()
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item
                gravity = Gravity.CENTER
                setOnClickListener { onItemClick(dialog, index) }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
        }
        dialog.show()
    }
}
