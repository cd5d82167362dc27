/*
 * Shows the message as an alert through the shared ToastUtils instance when run.
 */
package cn.syrania.h5

import app.imagebrowser.ToastUtils

class AlertDialogTask(val message : String) : Runnable {
    override fun run() {
        ToastUtils.instance.showAlert(message)
    }
}
