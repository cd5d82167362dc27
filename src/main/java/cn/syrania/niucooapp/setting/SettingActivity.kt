/*
 * Settings screen that sends taps on each row to account, download, feedback, update, agreement,
 * privacy and about screens, and runs logout through a view model. onCreate inflates the binding
 * first, then registers the click handler and starts observing, because both of those steps read
 * the binding. A logout tap shows a loading indicator. The view model's result then shows a toast,
 * updates the logout row from registration state and dismisses the loading. onResume refreshes the
 * notification prompt and the logout row each time the screen comes back.
 */
package cn.syrania.niucooapp.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.core.main.databinding.ActivitySettingBinding
import app.setting.SettingViewModel
import app.core.main.update.UpdateHelper
import app.core.message.notification.NotificationUtil
import app.core.router.AppRouter
import app.core.user.LoginHelper
import app.user.SessionManager
import app.widget.efficientSetVisibility
import cn.syrania.common.WebViewActivity as SimpleWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The activity is its own coroutine scope on the main dispatcher, and onDestroy cancels it.
 */
class SettingActivity : BaseTitleActivity(), View.OnClickListener, CoroutineScope by MainScope() {
    private lateinit var mBinding: ActivitySettingBinding
    private val vm by lazy {
        ViewModelProvider(this)[SettingViewModel::class.java]
    }

    private fun observeViewModel() {
        // On a failed result only the toast is shown and the logout row keeps its current
        // visibility, but the loading indicator is dismissed either way.
        vm.resultData.observe(this) { result ->
            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
            if (result.isSuccess) {
                if(!SessionManager.isRegistered()){
                    mBinding.userLogout.visibility = View.GONE
                }else{
                    mBinding.userLogout.visibility = View.VISIBLE
                }
            }
            dismissLoading()
        }
    }

    private fun setClickListeners() {
        mBinding.run {
            accountAndSecurity.setOnClickListener(this@SettingActivity)
            downloadSettings.setOnClickListener(this@SettingActivity)
            feedback.setOnClickListener(this@SettingActivity)
            checkForUpdates.setOnClickListener(this@SettingActivity)
            userAgreement.setOnClickListener(this@SettingActivity)
            privacyPolicy.setOnClickListener(this@SettingActivity)
            about.setOnClickListener(this@SettingActivity)
            userLogout.setOnClickListener(this@SettingActivity)
        }
    }

    /**
     * The tapped view is matched against the binding's fields, and a view not listed here does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            mBinding.accountAndSecurity -> SessionManager.openAccountSettings(this)
            // The target is named by a class-name string, so a missing or renamed activity only
            // fails when this row is tapped.
            mBinding.downloadSettings -> startActivity(android.content.Intent().setClassName(this, "cn.syrania.file.setting.DownloadSettingActivity"))
            mBinding.userLogout -> {
                showLoading();vm.logout()
            }

            mBinding.feedback -> {
                // Without login the tap opens the login flow instead of feedback.
                if (LoginHelper.isLoggedIn()) {
                    AppRouter.instance.openFeedback(this)
                } else {
                    LoginHelper.login(this)
                }
            }

            mBinding.checkForUpdates -> UpdateHelper.check(this, this, false)
            mBinding.userAgreement -> AppRouter.instance.openUserAgreement(this)
            mBinding.privacyPolicy -> AppRouter.instance.openPrivacyPolicy(this)
            mBinding.about -> SimpleWebViewActivity.start(
                this,
                "关于我们",
                "https://app.example/policy/aboutUs.html"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitle("设置")
        setClickListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        // Cancelling the scope before super stops any coroutine launched from this activity along
        // with the screen.
        cancel()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // If the user leaves during logout, the loading indicator would otherwise stay up until a
        // result arrives.
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on every resume because the user may change notification
        // permission in the system settings that this row opens. Both branches set the same click
        // handler, and only the tip and the label differ.
        if (!NotificationUtil.areNotificationsEnabled(this)) {
            mBinding.openTips.efficientSetVisibility(View.VISIBLE)
            mBinding.toOpen.text = "去开启"
            mBinding.newsPushRoot.setOnClickListener {
                NotificationUtil.openNotificationSettings(this)
            }

        } else {
            mBinding.openTips.efficientSetVisibility(View.GONE)
            mBinding.toOpen.text = "已开启"
            mBinding.newsPushRoot.setOnClickListener {
                NotificationUtil.openNotificationSettings(this)
            }
        }

        // This repeats the observer's check, so the logout row matches registration state after
        // returning from account settings or login.
        if (SessionManager.isRegistered()) {
            mBinding.userLogout.visibility = View.VISIBLE
        } else {
            mBinding.userLogout.visibility = View.GONE
        }
    }

}
