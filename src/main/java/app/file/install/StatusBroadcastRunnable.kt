/*
 * Passes the params and flag unchanged to every listener's onDownloadUpdated, without touching
 * list entries or stored records.
 */
package app.file.install

import cn.syrania.file.room.AppFileParams

class StatusBroadcastRunnable(private val params: AppFileParams, private val flag: Boolean) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach {
            it.onDownloadUpdated(params, flag)
        }
    }
}
