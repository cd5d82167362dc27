/*
 * Drives a phone-plus-code sign-in screen. The view model does the network work, while this
 * activity wires the input to it and reacts to its LiveData. The login button stays disabled until
 * a code is typed, and a tap is refused with a toast until the privacy box is checked. Every state
 * the view model posts is toasted, and only a type 1 success sets RESULT_OK and closes the screen.
 */
package cn.syrania.user.bind

import android.os.Bundle
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.user.bind.BindLoginViewModel
import cn.syrania.common.WebViewActivity
import user.binding.UserBindLoginBinding

/**
 * Binds the QQ account (extras headImg, nickName, openId, sex, forwarded by BindInputPhoneActivity)
 * to the phone in "phone_number" with an SMS code; RESULT_OK once the bound account is signed in.
 */
class BindLoginActivity : BaseTitleActivity() {
    private lateinit var binding: UserBindLoginBinding
    private val vm by lazy { ViewModelProvider(this)[BindLoginViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserBindLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, and both the code request and the login call
        // then receive that empty phone.
        val phone = intent.getStringExtra("phone_number") ?: ""
        binding.bindLoginPhoneEditText.text = phone
        binding.bindLoginVerificationEditText.doAfterTextChanged {
            binding.bindLoginLogin.isEnabled = !it.isNullOrEmpty()
        }
        // The text listener fires only on later edits, so this line is what makes the button start
        // disabled.
        binding.bindLoginLogin.isEnabled = false
        binding.bindLoginGetVerification.setOnClickListener { vm.getVerificationCode(phone) }
        binding.bindLoginUserAgreement.setOnClickListener {
            WebViewActivity.start(this, "用户协议", "https://app.example/policy/userAgreement.html")
        }
        binding.bindLoginPrivacyPolicy.setOnClickListener {
            WebViewActivity.start(this, "隐私政策", "https://app.example/policy/privacy.html")
        }
        binding.bindLoginLogin.setOnClickListener {
            if (!binding.bindLoginPrivacyCheck.isChecked) {
                Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A missing openId falls back to an empty string and a missing sex to 0, while headImg
            // and nickName pass on as null. Spaces around the typed code are trimmed away.
            vm.loginByPhoneAndQQ(
                intent.getStringExtra("headImg"), intent.getStringExtra("nickName"),
                intent.getStringExtra("openId") ?: "", intent.getIntExtra("sex", 0),
                phone, binding.bindLoginVerificationEditText.text.toString().trim()
            )
        }
        // The observer is bound to this activity's lifecycle, so states arrive only while the
        // screen is started.
        vm.mutableLiveData.observe(this) { state ->
            Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            if (state.type == 1 && state.isSuccess) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
