package cn.syrania.points

import android.widget.Toast

import app.core.common.ActivityStack

internal class ToastTask : Runnable {
    private val message:String
    constructor(message:String) {
        this.message = message
    }
    override fun run() {
        val target =  ActivityStack.instance.currentActivity()
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show()
    }
}
