/*
 * Shows the user's registration method, bound phone and linked QQ nickname, and lets the user link
 * or unlink a QQ account or go to account cancellation. A click on the QQ row branches on the
 * locally stored binding flag. If unbound, it starts QQ authorization through QqBinding, whose
 * success callback sends the profile to the server. If bound, it opens a confirmation dialog that
 * calls the unbind API. After a successful server reply, the local UserSession flag and nickname
 * are updated to match, so the next click takes the other branch.
 */
package cn.syrania.user

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Toast
import app.base.BaseTitleActivity
import app.ui.dialog.CommonDialog
import app.core.common.text.AvatarLoader
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import user.binding.UserAccountAndSecurityBinding
import app.core.user.qq.QqBinding
import app.widget.efficientSetVisibility
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 账号安全
 */
class ActivityAccountAndSecurity : BaseTitleActivity(), View.OnClickListener {
    /**
     * Coroutines launched here run on the main thread, so their results can update views directly;
     * the scope is cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()
    private lateinit var mBinding: UserAccountAndSecurityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserAccountAndSecurityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitle("账号与安全")

        mBinding.cancelAccountRoot.setOnClickListener(this)
        updateBindViews()
    }

    private fun updateBindViews() {

        // 注册方式
        val way = when (UserSession.getRegisterType()) {
            1 -> {
                mBinding.qqAccountRoot.setOnClickListener(this@ActivityAccountAndSecurity)
                ""
            }
            2 -> {
                mBinding.qqAccountMore.efficientSetVisibility(View.GONE)
                "QQ"
            }
            else -> {
                ""
            }
        }
        mBinding.wayToRegister.text = way

        // 绑定的手机号
        mBinding.bindPhone.text = UserSession.getDisplayPhone()

        // 是否绑定QQ
        if (UserSession.isBindingQq()) {
            mBinding.qqAccount.text = UserSession.getQqNick()
        } else {
            mBinding.qqAccount.text = ""
        }
    }

    private fun startQqBind() {
        // The loading indicator is dismissed in onCancel or onError, or at the end of realBindQQ
        // once the server has responded.
        showLoading()
        val callback = object : QqBinding.Callback {
            override fun onSuccess(avatar: String?, nickName: String?, openId: String, sex: Int) {
                realBindQQ(avatar, nickName, openId, sex)
            }

            override fun onCancel() {
                dismissLoading()
            }

            override fun onError() {
                dismissLoading()
            }
        }
        QqBinding.bind(this, callback)
    }


    private fun realBindQQ(headImg: String?, nickName: String?, openId: String, sex: Int) {
        coroutineScope.launch {
            val res = UserApi.bindingQQ(headImg, nickName, openId, sex)
            // Local state changes only after the server confirms, so a failed request leaves the
            // flag and nickname untouched; a null nickname is stored as an empty string.
            if (res.isSuccessful) {
                mBinding.qqAccount.text = nickName
                // 保存绑定成功的本地信息
                UserSession.setBindingQq(true)
                UserSession.setQqNick(nickName ?: "")
                Toast.makeText(this@ActivityAccountAndSecurity, "关联成功，此账号也可以登录示例助手啦~", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@ActivityAccountAndSecurity, res.msg, Toast.LENGTH_SHORT).show()
            }
            // Runs after either branch, ending the loading that startQqBind showed.
            dismissLoading()
        }
    }

    private fun realUnBindQQ() {
        showLoading()
        coroutineScope.launch {
            val res = UserApi.cancelBindingQQ()
            if (res.isSuccessful) {
                // 本地信息也要清空
                UserSession.setBindingQq(false); UserSession.setQqNick("")
                mBinding.qqAccount.text = ""    // 效果生效

                Toast.makeText(this@ActivityAccountAndSecurity, "已解除关联", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@ActivityAccountAndSecurity, res.msg, Toast.LENGTH_SHORT).show()
            }
            dismissLoading()
        }
    }

    private fun showUnbindDialog() {
        // The message is built in three pieces so that only the nickname is colored.
        val msg = SpannableStringBuilder("确定要解除账号")
        msg.append(AvatarLoader.colorText("${UserSession.getQqNick()}", this, R.color._D90000))
        msg.append("的关联？解除后将无法使用该账号登录")
        CommonDialog.Builder(this)
            .setTitle("解除关联")
            .setMessage2(msg)
            .setLeftButtonText("取消", null)
            .setRightButtonText("确定", DialogInterface.OnClickListener { dialog, _ ->
                realUnBindQQ()
                // realUnBindQQ only launches the request, so the dialog closes at once while the
                // loading indicator stays up.
                dialog.dismiss()    // 关闭弹窗
            }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to UMShareAPI so the share SDK's authorization screens can report
        // back.
        super.onActivityResult(requestCode, resultCode, data)
        // 友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Cancelling first stops pending requests from updating views or showing toasts after the
        // activity is gone.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        // qqAccountRoot gets this listener only for register type 1, so this branch can fire only
        // for those users.
        if (view == mBinding.qqAccountRoot) {
            if (UserSession.isBindingQq()) {
                showUnbindDialog()
            } else {
                startQqBind()
            }
        } else if (view == mBinding.cancelAccountRoot) {
            SessionManager.toCancelAccount(this)
        }
    }
}
