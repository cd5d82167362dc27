/*
 * Runs a login screen that shows a non-cancelable loading dialog, passes itself to
 * VerifyHelper.startVerify as both Activity and coroutine scope, and then closes or redirects
 * depending on which LoginListener callback fires. Code login and failed verification open
 * VerificationLoginActivity with request code 101, and QQ login opens QQLoginActivity with request
 * code 102. onDestroy cancels the scope, clears the shared bind callback and releases UMShareAPI.
 */
package cn.syrania.user.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.imagebrowser.ThreadUtils
import app.login.verify.VerifyHelper
import app.ui.dialog.LoadingDialog
import cn.syrania.user.bind.BindInputPhoneActivity
import cn.syrania.user.login.verification.VerificationLoginActivity
import cn.syrania.user.qq.QQLoginActivity
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class LoginActivity : Activity() , CoroutineScope by MainScope() {
    /**
     * Created lazily on the first show() in onCreate; setCancelable(false) keeps Back from
     * dismissing it while verification is pending.
     */
    private val progressDialog: LoadingDialog by lazy { LoadingDialog(this).apply { setCancelable(false) } }
    /**
     * Only a RESULT_OK for request 101 or 102 finishes this screen; other request codes and
     * canceled results leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 101: verification code login, 102: QQ login
        if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            this@LoginActivity.finish()
        } else if (requestCode == 102 && Activity.RESULT_OK == resultCode) {
            this@LoginActivity.finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDialog()
        // This is a static field that holds a reference to this activity, so onDestroy sets it
        // back to null.
        BindInputPhoneActivity.bindSuccessCallback = object : BindInputPhoneActivity.BindSuccessListener{
            override fun onSuccess() {
                VerifyHelper.finishVerify()
                this@LoginActivity.finish()
            }
        }
        VerifyHelper.startVerify(this,this, object : VerifyHelper.LoginListener {
            override fun onSwitchToCodeLogin() {
                this@LoginActivity.startActivityForResult(Intent(this@LoginActivity, VerificationLoginActivity::class.java), 101);
                // close this screen shortly after the code login screen has been started
                ThreadUtils.postDelayed(200, Runnable {
                    this@LoginActivity.dismissDialog();
                    this@LoginActivity.finish();
                });
            }

            override fun onLoginSuccess() {
                this@LoginActivity.dismissDialog();
                this@LoginActivity.finish();
            }

            override fun onVerifyFailed() {
                this@LoginActivity.startActivityForResult(Intent(this@LoginActivity, VerificationLoginActivity::class.java), 101);
                // Same 200 ms delay as onSwitchToCodeLogin, so the code login screen is launched
                // before this one finishes.
                ThreadUtils.postDelayed(200, Runnable {
                    this@LoginActivity.dismissDialog();
                    this@LoginActivity.finish();
                });
            }

            override fun onCancel() {
                this@LoginActivity.dismissDialog();
                this@LoginActivity.finish();
            }

            override fun onQqLogin() {
                this@LoginActivity.startQqLogin();
            }
        })
    }
    override fun onDestroy() {
        // Cancels the MainScope that was handed to VerifyHelper, so its coroutines stop with this
        // activity.
        cancel()
        BindInputPhoneActivity.bindSuccessCallback = null
        dismissDialog()
        UMShareAPI.get(this).release()
        super.onDestroy()
    }
    private fun startQqLogin() {
        startActivityForResult(Intent(this, QQLoginActivity::class.java), 102)
    }
    private fun dismissDialog() {
        this.progressDialog.dismiss()
    }
    private fun showDialog() {
        this.progressDialog.show()
    }
}
