/*
 * Shows the message as a short toast, with the top activity as context, each time it is run.
 */
package cn.syrania.points

import android.widget.Toast

import app.imagebrowser.TopActivityHolder

internal class ToastTask : Runnable {
    private val message:String
    constructor(message:String) {
        this.message = message
    }
    override fun run() {
        val target =  TopActivityHolder.topActivity()
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show()
    }
}
