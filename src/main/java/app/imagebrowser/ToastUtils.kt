package app.imagebrowser

import android.widget.Toast
import cn.syrania.base.CommonUtils

/** Short toasts from anywhere, on the main thread. */
object ToastUtils {
    @JvmStatic
    fun show(message: String) {
        ThreadUtils.runOnMainThread(Runnable {
            Toast.makeText(CommonUtils.application, message, Toast.LENGTH_SHORT).show()
        })
    }
}
