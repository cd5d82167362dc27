/*
 * Reads the stored agreement flag and shows the consent dialog, which passes the user's choice to
 * a ShowTimeChecker.
 */
package app.core.user.privacy

import android.app.Activity
import android.app.Application
import android.view.Gravity
import app.core.router.AppRouter
import app.ui.dialog.CommonDialog

/** The user agreement and privacy policy that the first start asks the user to accept. */
object PrivacyPolicy {
    /**
     * The application argument is not read; the answer comes from AppRouter's store.
     */
    fun isAgreed(application: Application): Boolean = AppRouter.getStore().isAgreed

    /**
     * This method does not save the answer. The checker receives onAgree or onDisagree and has to
     * handle it.
     */
    fun showAgreement(activity: Activity, checker: ShowTimeChecker) {
        CommonDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessageWithGravity(
                "欢迎使用！在使用前，请阅读并同意《用户协议》和《隐私政策》。我们会按照协议收集和使用设备信息，用于登录、下载和推荐服务。",
                Gravity.START
            )
            .setLeftButtonText("不同意") { _, _ -> checker.onDisagree() }
            .setRightButtonText("同意") { _, _ -> checker.onAgree() }
            .setCancelable2(false)
            .show()
    }
}
