/*
 * Collects a phone number and asks UserApi whether that number is already tied to a QQ account. If
 * it is not, the user goes on to the bind-login screen; if it is, the user goes to the conflict
 * screen. Requests run in a MainScope, which onDestroy cancels. Results from the two child screens
 * are passed back: a bind-login RESULT_OK fires the static bindSuccessCallback and closes this
 * screen, and the conflict screen's code 101 is passed to the caller unchanged.
 */
package cn.syrania.user.bind

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.base.BaseTitleActivity
import common.keyboard.SoftKeyboardUtils as KeyboardHelper
import app.user.api.UserApi
import user.binding.UserBindInputPhoneBinding as UserActivityBindInputPhoneBinding
import app.widget.clickWithTrigger
import cn.syrania.service.response.IsBindingQQByPhone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The activity acts as its own CoroutineScope by handing back scope's context, so the bare launch
 * in next() runs on the main thread and is cancelled together with scope.
 */
class BindInputPhoneActivity : BaseTitleActivity(), CoroutineScope  {
    private val scope = MainScope()

    // 绑定成功回调
    interface BindSuccessListener {
        fun onSuccess()
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any one instance; it is only invoked after the
         * bind-login screen returns RESULT_OK.
         */
        var bindSuccessCallback: BindSuccessListener? = null

        private const val REQUEST_CODE_BIND_LOGIN = 104
        private const val REQUEST_CODE_BIND_PHONE_CONFLICT = 105
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private lateinit var binding: UserActivityBindInputPhoneBinding

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setupListeners() {
        binding.bindPhoneEditClear.setOnClickListener {
            binding.bindPhoneEditText.setText("")
        }
        binding.bindNext.clickWithTrigger(time = 2000L) {
            next()
        }

        binding.bindPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.bindPhoneEditClear.visibility = if(editable != null && editable.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                // Next is enabled only at 11 or more characters, so a 10-digit entry such as
                // "1380013800" leaves it disabled.
                binding.bindNext.isEnabled = editable.toString().length >= 11
            }
        })
    }

    private fun next() {
        val phoneNumber = binding.bindPhoneEditText.text.toString()
        if(phoneNumber.isEmpty()) {
            Toast.makeText(this, "请输入手机号",Toast.LENGTH_SHORT).show()
            return
        }
        launch {
            val data = UserApi.isQqBoundByPhone(phoneNumber)
            if(data.isSuccessful()) {
                data.data?.let {
                    // A value of 0 means the number is not yet bound and opens bind login, and 1
                    // opens the conflict screen; any other value, or null data, shows the error
                    // toast.
                    when(it.isBindingQq) {
                        0 -> openBindLogin(phoneNumber)
                        1 -> openConflict(it, phoneNumber)
                        else -> showToast("错误的状态，请联系客服！")
                    }
                } ?: showToast("错误的状态，请联系客服！")
            } else {
                showToast(data.msg)
            }
        }
    }

    private fun openConflict(phone: IsBindingQQByPhone, phoneNumber: String) {
        Intent(this, BindPhoneConflictActivity::class.java).let { intent ->
            intent.putExtra("phone_number", phoneNumber)
            // Missing avatar and nickname are sent as empty strings, so the receiving screen
            // always finds a non-null string in these extras.
            intent.putExtra("headImg", phone.headImg ?: "")
            intent.putExtra("nickName", phone.nick ?: "")
            intent.putExtra("RegisterType", phone.registerType)
            startActivityForResult(intent, REQUEST_CODE_BIND_PHONE_CONFLICT)
        }
    }

    private fun openBindLogin(phoneNumber: String) {
        // Reuses this activity's own launch intent and retargets it, so every extra it arrived
        // with is also forwarded to BindLoginActivity along with the phone number.
        intent.let { intent ->
            intent.putExtra("phone_number", phoneNumber)
            intent.setClass(this, BindLoginActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_BIND_LOGIN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode == RESULT_OK
        if(requestCode == REQUEST_CODE_BIND_LOGIN && resultCode == -1) {
            setResult(-1)
            bindSuccessCallback?.onSuccess()
            finish()
            return
        }
        if(requestCode == REQUEST_CODE_BIND_PHONE_CONFLICT && resultCode == 101) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        // 0 is RESULT_CANCELED; it is set before super so the caller sees a cancel rather than a
        // stale result.
        setResult(0)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityBindInputPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("")
        setupListeners()
        // The 100 ms delay gives the view time to attach before it takes focus and the soft
        // keyboard opens.
        binding.bindPhoneEditText.postDelayed({
            binding.bindPhoneEditText.requestFocus()
            KeyboardHelper.showKeyboard(binding.bindPhoneEditText)
        }, 100)
    }

    override fun onDestroy() {
        // Cancels scope, which drops any isQqBoundByPhone request still running, so its result
        // never reaches a destroyed activity.
        cancel()
        super.onDestroy()
    }
}
