/*
 * Shows the message as a toast through the shared ToastUtils instance when run.
 */
package cn.syrania.h5

import app.imagebrowser.ToastUtils

class ToastTask(val message : String) : Runnable {
    override fun run() {
        ToastUtils.instance.showToast(message)
    }
}
