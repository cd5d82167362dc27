/*
 * Decides the launch path. Without stored privacy consent, it shows the agreement; on agreement it
 * initializes the SDKs, logs in silently and goes to the main screen. With consent already stored,
 * it starts the session and shows a splash ad instead. Both paths end in initAndOpenMain, which
 * passes the launch intent's data on to MainActivity and closes this screen. Ad playback is paused
 * and resumed along with the activity's lifecycle.
 */
package cn.syrania.niucooapp.splash

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.ad.AdType
import app.imagebrowser.Navigator
import app.imagebrowser.ThreadUtils
import app.file.install.InstalledPackageProvider
import app.core.router.AppRouter
import app.user.SessionManager
import app.core.user.privacy.PrivacyPolicy
import app.core.user.privacy.ShowTimeChecker
import cn.syrania.niucooapp.R
import cn.syrania.niucooapp.SysApplication
import cn.syrania.niucooapp.main.MainActivity
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The first-run path never loads the splash layout or the ad, and declining just finishes
        // this activity without opening anything else.
        if (!PrivacyPolicy.isAgreed(application)) {
            PrivacyPolicy.showAgreement(this, object : ShowTimeChecker {
                override fun onAgree() {
                    // SDKs are initialized only after consent is given, and before the silent
                    // login is started.
                    SysApplication.getInstance().initSdks()
                    SessionManager.silentLogin {
                        initAndOpenMain()                               // 继续执行正常流程
                    }
                }

                override fun onDisagree() {
                    finish()
                }
            })
        } else {
            initSplashAd()
        }
    }

    private fun initSplashAd() {
        SessionManager.initSession()
        setContentView(R.layout.activity_splash)

        val skipView = findViewById<TextView>(R.id.skip_view)

        // The first lambda leads on to the main screen. The second returns the loading_ad
        // container, which is looked up only when the ad code calls it.
        AdType.showSplashAd(this, skipView, {
            initAndOpenMain()
        }, {
            findViewById<ViewGroup>(R.id.loading_ad)
        })
    }

    private fun initAndOpenMain() {
        // A RuntimeException here is swallowed so that startup still reaches the main screen.
        try {
            //新安装应用列表初始化
            InstalledPackageProvider.install(applicationContext)
        } catch (e: RuntimeException) {
        }
        AppRouter.getStore().isAgreed = true

        // Navigation is posted to the main thread because this is reached from login and ad
        // callbacks, whatever thread they run on.
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val intent = Intent()
                val fromIntent = getIntent()
                if (fromIntent != null) {
                    // Copies the launching intent's data so that MainActivity receives whatever
                    // the app was started with.
                    AppRouter.getStore().copyIntent(fromIntent, intent)
                }
                Navigator.forward(this@SplashActivity, MainActivity::class.java, intent)
                finish()
            }
        })
    }


    // 屏蔽返回键和Home键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so back cannot leave the splash before navigation
        // happens.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        AdType.pause()
    }

    override fun onResume() {
        super.onResume()
        AdType.resume()
    }
}
