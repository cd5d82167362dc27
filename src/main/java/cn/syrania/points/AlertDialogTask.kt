/*
 * Shows the given text in a one-button dialog with a fixed title over the top activity when run,
 * throwing if no top activity is recorded.
 */
package cn.syrania.points

import app.imagebrowser.TopActivityHolder
import app.ui.dialog.CommonDialog

internal class AlertDialogTask :Runnable {
    private val content:String
    constructor(content:String) {
        this.content = content
    }
    override fun run() {
        val target =  TopActivityHolder.topActivity()!!
        CommonDialog.Builder(target)
                .setTitle("提示")
                .setMessage2(content)
                .setBottomText("确定")
                .show()
    }

}
