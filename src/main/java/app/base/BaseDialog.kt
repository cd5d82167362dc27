package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/** A dialog whose content a subclass builds in initContent, once, when it is first created. */
open class BaseDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    open fun initContent() {
    }
}
