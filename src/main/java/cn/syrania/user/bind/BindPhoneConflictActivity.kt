package cn.syrania.user.bind

import android.os.Bundle
import app.base.BaseTitleActivity
import app.imagebrowser.avatar.AvatarLoader
import user.binding.UserBindConflictBinding

/**
 * The phone in "phone_number" already belongs to an account bound to another QQ (extras headImg,
 * nickName, RegisterType): try another phone (back to the input), or log in another way (result 101).
 */
class BindPhoneConflictActivity : BaseTitleActivity() {
    private lateinit var binding: UserBindConflictBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserBindConflictBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val phone = intent.getStringExtra("phone_number") ?: ""
        binding.conflictBindPhoneTips.text = "手机号 $phone 已绑定其他QQ账号"
        AvatarLoader.load(binding.conflictUserIcon, intent.getStringExtra("headImg"), true)
        binding.conflictUserName.text = intent.getStringExtra("nickName")
        binding.conflictUserRegisterType.text = if (intent.getIntExtra("RegisterType", 1) == 2) "QQ注册" else "手机号注册"
        binding.tryAnotherPhoneNumber.setOnClickListener { finish() }
        binding.useOtherMethodsToLogIn.setOnClickListener {
            setResult(101)
            finish()
        }
    }

}
