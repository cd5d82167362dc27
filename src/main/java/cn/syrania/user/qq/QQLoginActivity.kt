package cn.syrania.user.qq

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

/**
 * Stand-in for the QQ sign-in: the QQ SDK (a sign-in service) can't be had here, so the login
 * always reports that it was cancelled and returns RESULT_CANCELED to its caller.
 */
class QQLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, "QQ登录已取消", Toast.LENGTH_SHORT).show()
        setResult(RESULT_CANCELED)
        finish()
    }
}
