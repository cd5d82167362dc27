package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ad.service.AdRouter
import app.net.errors.AppStatus
import app.user.SessionManager
import cn.syrania.niucooapp.MainRoutes
import com.google.gson.Gson

/**
 * The app's service locator: SysApplication hands each part over at start-up, and every screen
 * reaches the others through it.
 */
object UserSession {
    /** Told about each created BaseTitleActivity; null when nobody listens. */
    @JvmField
    var observer: ActivityObserver? = null

    private val gson = Gson()
    private val parts = HashMap<String, Any>()

    lateinit var router: MainRoutes
        private set
    private lateinit var sessionManager: SessionManager
    private lateinit var commentRouter: CommentRouter
    private lateinit var adRouter: AdRouter

    /** The signed-in account (or the device's guest account before a phone login). */
    val accountService: AccountService
        get() = sessionManager

    fun setMainRoutes(mainRoutes: MainRoutes) { router = mainRoutes }

    fun setSessionManager(manager: SessionManager) { sessionManager = manager }

    fun setCommentRouter(router: CommentRouter) { commentRouter = router }

    fun setAppStatus(appStatus: AppStatus) { parts["appStatus"] = appStatus }

    fun setExtra(extra: Any) { parts["extra"] = extra }

    fun setSearch(search: Any) { parts["search"] = search }

    fun setMessageRouter(messageRouter: Any) { parts["messageRouter"] = messageRouter }

    fun setStatistics(statistics: Any) { parts["statistics"] = statistics }

    fun setPoints(points: Any) { parts["points"] = points }

    fun setLikeUtils(likeUtils: Any) { parts["likeUtils"] = likeUtils }

    fun setTopicNavigator(topicNavigator: Any) { parts["topicNavigator"] = topicNavigator }

    fun setBuild(build: Any) { parts["build"] = build }

    fun setAdRouter(adRouter: AdRouter) { this.adRouter = adRouter }

    fun setBooking(booking: Any) { parts["booking"] = booking }

    fun setUpdate(update: Any) { parts["update"] = update }

    fun setShare(share: Any) { parts["share"] = share }

    fun setConfigHolder(configHolder: Any) { parts["configHolder"] = configHolder }

    /** The push token of this device, handed to the account once it is known. */
    fun setDeviceToken(deviceToken: String) { accountService.bindDeviceToken(deviceToken) }

    fun gsonHolder(): GsonHolder = GsonHolder { gson }

    fun commentRouter(): CommentRouter = commentRouter

    fun adRouter(): AdRouter = adRouter

    fun currentUser(): AccountService = accountService

    fun gameRouter(): GameRouter = ScreenRoutes

    fun appRouter(): AppRouter = ScreenRoutes

    /** The community's posts; registered by the community area. */
    lateinit var postRouter: PostRouter

    private lateinit var bravimexRouter: BravimexWallRouter

    fun setBravimexRouter(router: BravimexWallRouter) { bravimexRouter = router }

    fun bravimexRouter(): BravimexWallRouter = bravimexRouter

    private lateinit var taskRouter: TaskRouter

    fun setTask(router: TaskRouter) { taskRouter = router }

    /** Game tasks; registered by the task area. */
    fun task(): TaskRouter = taskRouter

    /** 1 while the user holds a cloud-save membership (kept by the archive area's ArchiveLauncher), else 0. */
    val taskCount: Int
        get() = cn.syrania.archive.ArchiveLauncher.instance.memberStatus

    /** The cloud-save screens other areas host (the Find tab's "我的云存档"). */
    fun cloudArchiveService(): cn.syrania.archive.CloudArchiveService = cn.syrania.archive.CloudArchiveService

    /** The archive screens the game detail hosts (its 云存档 tab). */
    fun archiveRouter(): cn.syrania.archive.ArchiveRouter = cn.syrania.archive.ArchiveRouter

    private var fragmentFactory: FragmentFactory = FragmentFactory.Empty

    fun setFragmentFactory(factory: FragmentFactory) { fragmentFactory = factory }

    /** The games area's list fragments that account screens show as tabs. */
    fun fragmentFactory(): FragmentFactory = fragmentFactory

    /** The games area's pages (the Find tab's 精选, 游戏库 and 预约). */
    fun gameService(): GameService = cn.syrania.games.GamePages

    /** The recommendation wall's pages (the Find tab's wall). */
    fun recommendWallService(): app.bravimex.BravimexWallRouterImpl = app.bravimex.BravimexWallRouterImpl

    /** Signs in again with the saved token and returns the new one ("" when that fails). */
    fun refreshToken(): String = sessionManager.refreshToken()

    fun interface GsonHolder {
        fun get(): Any
    }
}

/** Opens screens of other areas with the extras those screens read. */
private object ScreenRoutes : GameRouter, AppRouter {
    private fun open(context: Context, screen: Class<*>, key: String, id: String) {
        val intent = Intent(context, screen).putExtra(key, id)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun gotoGameDetail(context: Context, appId: String) =
        open(context, cn.syrania.games.detail.GameDetailActivity::class.java, "appId", appId)

    override fun quicklyJumpGameRole(context: Context, archiveId: String) =
        open(context, cn.syrania.archive.detail.ArchiveDetailsActivity::class.java, "archiveId", archiveId)

    override fun jumpGameHome(context: Context, appId: String) = gotoGameDetail(context, appId)

    override fun jumpGameCircle(context: Context, albumId: String) =
        open(context, cn.syrania.games.album.GameListDetailActivity::class.java, "appId", albumId)
}
