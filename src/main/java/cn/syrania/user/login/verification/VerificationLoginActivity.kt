/*
 * Keeps both buttons in step with the two fields: the code button needs a phone, and login needs
 * both a phone and a code. Requesting a code stores the returned key in verificationKey; login,
 * allowed only with the privacy box ticked, sends the phone, code and key, saves the returned
 * token and syncs the user info. Success here or RESULT_OK from the QQ login both end this screen
 * with RESULT_OK for its caller.
 */
package cn.syrania.user.login.verification

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BaseTitleActivity
import app.message2.MessageApi
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import cn.syrania.common.WebViewActivity
import cn.syrania.user.qq.QQLoginActivity
import kotlinx.coroutines.launch
import user.binding.VerificationLoginBinding

/** The SMS-code login: ask for a code for the phone, then log in with it; the QQ icon starts the QQ login. */
class VerificationLoginActivity : BaseTitleActivity() {
    private lateinit var binding: VerificationLoginBinding
    /**
     * Empty until a code request succeeds; login sends whatever is stored here.
     */
    private var verificationKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerificationLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("验证码登录")
        binding.loginPhoneEditText.doAfterTextChanged {
            // INVISIBLE keeps the icon's space reserved, so the layout stays the same whether or
            // not the field is empty.
            binding.loginPhoneEditClear.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            updateButtons()
        }
        binding.loginVerificationEditText.doAfterTextChanged { updateButtons() }
        // Setting empty text fires the watcher above, which hides the icon and disables both
        // buttons.
        binding.loginPhoneEditClear.setOnClickListener { binding.loginPhoneEditText.setText("") }
        binding.loginGetVerification.setOnClickListener { requestCode() }
        binding.loginLogin.setOnClickListener { login() }
        binding.loginUserAgreement.setOnClickListener {
            WebViewActivity.start(this, "用户协议", "https://app.example/policy/userAgreement.html")
        }
        binding.loginPrivacyPolicy.setOnClickListener {
            WebViewActivity.start(this, "隐私政策", "https://app.example/policy/privacy.html")
        }
        binding.userThirdPartyQqLogin.setOnClickListener {
            startActivityForResult(Intent(this, QQLoginActivity::class.java), REQUEST_CODE_QQ_LOGIN)
        }
        // The watcher runs only on later text changes, so the empty starting state is applied here
        // by hand.
        binding.loginPhoneEditClear.visibility = View.INVISIBLE
        updateButtons()
    }

    private fun phone() = binding.loginPhoneEditText.text.toString().trim()

    private fun code() = binding.loginVerificationEditText.text.toString().trim()

    private fun updateButtons() {
        binding.loginGetVerification.isEnabled = phone().isNotEmpty()
        // Only emptiness is checked; the phone's format and the code's length are not checked
        // here.
        binding.loginLogin.isEnabled = phone().isNotEmpty() && code().isNotEmpty()
    }

    private fun toast(message: String?) = Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()

    private fun requestCode() {
        // Each tap sends a new request; the key from the latest successful reply is the one login
        // uses.
        val phone = phone()
        lifecycleScope.launch {
            val response = MessageApi.sendVerificationCode(phone)
            if (response.isSuccessful) {
                verificationKey = response.data ?: ""
                toast("验证码已发送")
            } else {
                toast(response.msg)
            }
        }
    }

    private fun login() {
        // The agreement check comes first, so an unticked box stops login before any loading or
        // request.
        if (!binding.loginPrivacyCheck.isChecked) {
            toast("请先阅读并同意用户协议和隐私政策")
            return
        }
        val phone = phone()
        val code = code()
        showLoading()
        lifecycleScope.launch {
            // Any exception from the request becomes null, so a network failure takes the else
            // branch with the generic message instead of ending the coroutine.
            val response = try {
                UserApi.loginByPhoneCode(phone, code, verificationKey)
            } catch (e: Exception) {
                null
            }
            val token = response?.data
            // A successful response still counts as a failure when its token is null or empty; the
            // server's msg is then shown.
            if (response != null && response.isSuccessful && !token.isNullOrEmpty()) {
                UserSession.saveToken(token)
                SessionManager.syncUserInfo()
                // Loading is dismissed in each branch after that branch's own work, so it stays up
                // while the token is saved and the user info synced.
                dismissLoading()
                toast("登录成功")
                setResult(RESULT_OK)
                finish()
            } else {
                dismissLoading()
                toast(response?.msg ?: "网络异常，请稍后重试")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed QQ login, that is any result but RESULT_OK, leaves this screen
        // open for the SMS route.
        if (requestCode == REQUEST_CODE_QQ_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the QQ login's result apart from other results.
         */
        private const val REQUEST_CODE_QQ_LOGIN = 102
    }
}
