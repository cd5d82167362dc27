/*
 * Sets up application-wide state when the process starts: the singleton, shared helpers, logging
 * and status reporting run in every process. A process that ProcessChecker reports as not the main
 * one gets only a statistics pre-initialization and stops there. Otherwise initSdks runs, which
 * registers the installed-APK receiver and installs each feature implementation on UserSession. It
 * then initializes messaging, archive, verification, file, update, share and config helpers.
 * INSTANCE is assigned first, so later code that calls getInstance finds it set.
 */
package cn.syrania.niucooapp

import androidx.multidex.MultiDexApplication
import cn.syrania.ad.AdType
import cn.syrania.archive.ArchiveLauncher
import app.imagebrowser.AppConfig
import cn.syrania.base.AppProcessHelper
import cn.syrania.base.CommonUtils
import app.imagebrowser.DeviceInfo
import app.base.TitleBarHost
import app.booking.AppNavigator
import cn.syrania.build.BuildHelper
import app.comment.CommentRouterImpl
import cn.syrania.file.install.InstalledApkReceiver
import bravimex.config.LikeUtils
import app.bravimex.BravimexWallRouterImpl
import app.log.Logger
import app.message.MessageRouterImpl
import app.net.errors.AppStatus
import cn.syrania.niucooapp.main.config.ExtraConfig
import cn.syrania.points.PointsConfig
import app.router.UserSession
import cn.syrania.search.SearchConfig
import cn.syrania.share.ShareHelper
import app.statistics.UmengHelper
import app.file.install.AppFileManager
import cn.syrania.topic.TopicNavigator
import community.PostRouterImpl
import cn.syrania.update.UpdateHelper
import app.user.SessionManager
import app.login.verify.VerifyHelper
import cn.syrania.user.process.ProcessChecker
import com.extension.config.AppConfigHolder

class SysApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so helpers initialized below can call getInstance
        // without reading an uninitialized lateinit.
        INSTANCE = this
        TitleBarHost.instance.init(this)
        CommonUtils.init(this)
        DeviceInfo.initDeviceId(this)
        // Logging is enabled only for the debug and beta build types; every other build type
        // passes false.
        Logger.init(BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "beta")
        AppConfig.setProvider("cn.syrania.niucooapp.provider")
        AppStatus.init(DeviceInfo.deviceId, DeviceInfo.manufacturer, BuildConfig.VERSION_CODE.toString(), BuildConfig.FLAVOR)

        // Non-main processes get only the statistics pre-init and return, skipping every SDK and
        // router setup in initSdks.
        if (!ProcessChecker.isMainProcess(this)) {
            UmengHelper.preInit(this, "YOUR_APP_KEY", BuildConfig.FLAVOR)
            return
        }

        initSdks()
    }

    fun initSdks() {
        // initSdks repeats a main-process check, here by package name, so the receiver and
        // UserSession registrations run only in that process, while the calls after this block run
        // in whichever process calls initSdks.
        if (AppProcessHelper.isMainProcess("cn.syrania.niucooapp", this)) {
            // 监听已安装的 APK
            InstalledApkReceiver.register(this)
            AdType.adRouter.init(this)

            // UserSession serves as a registry: each setter installs one feature implementation,
            // and all of them are set before the SDK init calls below run.
            UserSession.setMainRoutes(MainRoutes)
            UserSession.setSessionManager(SessionManager.instance)
            UserSession.setCommentRouter(CommentRouterImpl)
            UserSession.setExtra(ExtraConfig)
            UserSession.setAppStatus(AppStatus.instance)
            UserSession.setSearch(SearchConfig)
            UserSession.setMessageRouter(MessageRouterImpl.instance)
            UserSession.setStatistics(UmengHelper())
            UserSession.setPoints(PointsConfig.instance)
            UserSession.setLikeUtils(LikeUtils)
            UserSession.setBravimexRouter(BravimexWallRouterImpl)
            UserSession.setTopicNavigator(TopicNavigator)
            UserSession.postRouter = PostRouterImpl
            UserSession.setBuild(BuildHelper)
            // Reads AdType.adRouter.router after AdType.adRouter.init(this) above has run.
            UserSession.setAdRouter(AdType.adRouter.router)
            UserSession.setBooking(AppNavigator)
            UserSession.setUpdate(UpdateHelper)
            UserSession.setShare(ShareHelper)
            UserSession.setConfigHolder(AppConfigHolder.instance)
            UserSession.setFragmentFactory(cn.syrania.games.GameFragments)
        }

        // These four inits sit outside the process guard, so they run on every call to initSdks.
        UmengHelper.init(this, "YOUR_APP_KEY", BuildConfig.FLAVOR, "YOUR_APP_SECRET")
        MessageRouterImpl.instance.init(this, BuildConfig.DEBUG, "YOUR_APP_KEY", BuildConfig.FLAVOR, "YOUR_APP_SECRET")
        ArchiveLauncher.instance.init(this, "YOUR_APP_KEY", BuildConfig.FLAVOR, "YOUR_APP_SECRET")
        VerifyHelper.instance.init(this)
        if (AppProcessHelper.isMainProcess("cn.syrania.niucooapp", this)) {
            AppFileManager.init(this)
            UpdateHelper.init(this)
            ShareHelper.init(this)
            AppConfigHolder.instance.init(this)
        }
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: SysApplication

        /**
         * Exposes getInstance as a static method for Java callers.
         */
        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
