/*
 * Cancels the signed-in account in two steps: the code button sends an SMS code to the typed phone
 * and keeps the returned key in verificationKey, and the cancel button sends the phone, the typed
 * code and that key to UserApi.cancellation. On success the session data is cleared, a silent
 * login with null is started, and the main screen is brought back to the top before this screen
 * closes.
 */
package cn.syrania.user.cancel

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseTitleActivity
import app.message2.MessageApi
import app.user.SessionManager
import app.user.api.UserApi
import kotlinx.coroutines.launch
import user.binding.CancelAccountBinding

/** Cancels the signed-in account with an SMS code sent to its phone, then goes back to the device's guest account. */
class CancelAccountActivity : BaseTitleActivity() {
    private lateinit var binding: CancelAccountBinding
    /**
     * Key returned with the SMS code; it stays empty until a send succeeds and is passed as is
     * with the cancellation, so cancelling before any code was sent passes an empty key.
     */
    private var verificationKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancelAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("注销账号")
        binding.getVerification.setOnClickListener {
            lifecycleScope.launch {
                val response = MessageApi.sendVerificationCode(binding.phoneEditText.text.toString().trim())
                // A failed send keeps whatever key an earlier send stored.
                if (response.isSuccessful) verificationKey = response.data ?: ""
                toast(if (response.isSuccessful) "验证码已发送" else response.msg)
            }
        }
        binding.cancelAccount.setOnClickListener { cancelAccount() }
    }

    private fun toast(message: String?) = Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()

    private fun cancelAccount() {
        // The phone must parse as a Long, so an empty field or text such as "138 0000" stops here
        // with a toast, before any loading is shown.
        val phone = binding.phoneEditText.text.toString().trim().toLongOrNull()
        if (phone == null) {
            toast("请输入手机号")
            return
        }
        showLoading()
        lifecycleScope.launch {
            val response = UserApi.cancellation(phone, binding.verificationEditText.text.toString().trim(), verificationKey)
            // Loading is dismissed before the branch, so neither outcome leaves it showing.
            dismissLoading()
            if (response.isSuccessful) {
                SessionManager.clearUserData()
                SessionManager.silentLogin(null)
                toast("账号已注销")
                // The main screen is named by its class name; CLEAR_TOP with SINGLE_TOP finishes
                // the activities above an existing instance of it and reuses that instance.
                startActivity(Intent().setClassName(this@CancelAccountActivity, "cn.syrania.niucooapp.main.MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                finish()
            } else {
                toast(response.msg)
            }
        }
    }
}
