/*
 * Hosts an H5 game in a WebView inside an abstract activity. Subclasses supply retryLoad,
 * getSourceTag and onBallDataReport and may override the empty hook methods. onCreate starts
 * loading an exit ad. initViews creates the WebView in its container, prepares the refresh view
 * and inflates either the fixed or the floating menu. The exit buttons of both menus call
 * exitGame, which shows the exit ad if ready, otherwise an exit dialog of related games, otherwise
 * calls reportPlayAndFinish to report play time and close the page. Two local broadcast receivers
 * turn share results into JavaScript calls and login updates into retryLoad, and lifecycle
 * callbacks pause, resume and destroy the WebView.
 */
package app.game.page;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.FeedBackWebActivity;
import com.cmcm.cmgame.activity.H5PayDetailActivity;
import com.cmcm.cmgame.activity.H5PayGameActivity;
import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.common.view.FixedMenuView;
import com.cmcm.cmgame.common.view.FloatMenuView;
import com.cmcm.cmgame.common.view.GameLoadingView;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.H5Extend;
import com.cmcm.cmgame.misc.view.RefreshNotifyView;

import app.game.sdk.GameCallback;
import app.game.sdk.GameSdk;
import app.game.sdk.SessionTimer;
import app.game.sdk.ad.exit.ExitAdController;
import app.game.sdk.info.GameInfoLoader;
import app.game.sdk.log.core.Logger;
import app.game.sdk.related.RelatedGameRepo;
import app.game.sdk.stats.StatsCollector;
import app.game.sdk.ui.dialog.ExitDialog;
import app.game.sdk.ui.dialog.UnlockDialog;
import app.game.sdk.ui.menu.FloatMenuListener;
import app.game.sdk.util.AdUtils;
import app.game.sdk.util.ConfigUtils;
import app.game.sdk.util.DeviceUtils;
import app.game.sdk.util.FastClickUtils;
import app.game.sdk.util.GameWebView;
import app.game.sdk.util.HttpClient;
import app.game.sdk.util.ListUtils;
import app.game.sdk.util.NetworkUtils;
import app.game.sdk.util.SdkConfig;
import app.game.sdk.util.SpUtils;
import app.game.sdk.util.WebViewFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 游戏页面。
 */

public abstract class GamePageActivity extends BaseWebActivity {
    // 游戏加载图片
    public static final String EXT_GAME_LOADING_IMG = "ext_game_loading_img";

    // 游戏页面页面参数，游戏 slogan
    public static final String EXT_SLOGAN = "ext_slogan";

    // 游戏页面页面参数，游戏 url
    public static final String EXT_URL = "ext_url";

    // 游戏页面页面参数，游戏 icon url
    public static final String EXT_ICON = "ext_icon";

    // 游戏页面页面参数，游戏名称
    public static final String EXT_NAME = "ext_name";

    // 游戏参数，游戏 Id
    public static final String EXT_GAME_ID = "ext_game_id";

    // 游戏参数，游戏类型
    public static final String EXT_GAME_TYPE = "ext_game_type";

    // 游戏参数，服务端游戏 Id
    public static final String EXT_GAME_ID_SERVER = "ext_game_id_server";

    // H5 游戏的版本号
    public static final String EXT_H5_GAME_VERSION = "ext_h5_game_version";

    // 游戏参数，广告位ID
    public static final String EXT_REWARD_VIDEO_ID = "rewardvideoid";
    public static final String GAME_CATEGORY_TYPE = "game_category_type";
    public static final String HAVE_SET_STATE = "haveSetState";
    public static final String EXT_TYPE_TAGS = "ext_type_tags";
    public static final String EXT_GAME_REPORT_BEAN = "ext_game_report_bean";

    // 参数，用于配置游戏页面菜单样式
    public static final String EXT_MENU_STYLE = "ext_menu_style";
    public static final String STARTUP_TIME_GAME_PREFIX = "startup_time_game_";
    /**
     * Key prefix for a SpUtils boolean, completed with a game id, that loadRelatedGames reads to
     * put games not yet played first; for id "g1" the key is this prefix followed by "g1".
     */
    public static final String GAME_PLAYED_FLAG_PREFIX = "game_played_flag_";
    public static final String GAME_IS_LANDSCAPE_GAME_PREFIX = "game_is_landscape_game_";

    /**
     * 显示刷新按钮的 View
     */
    public RefreshNotifyView refreshNotifyView;

    /**
     * 游戏加载 View
     */
    public GameLoadingView gameLoadingView;
    public String gameTag;
    public String gameName;
    public String gameSlogan;

    /**
     * 菜单样式
     */
    public String menuStyle;
    public String gameUrl;
    /**
     * Game id used as the key for the exit ad, the unlock dialog, related games, the feedback link
     * and every play report; getGameId2 returns it.
     */
    public String gameId;

    /**
     * 计数器
     */
    public int count;

    /**
     * 退出提示窗口
     */
    public ExitDialog exitDialog;

    /**
     * 游戏加载时的别名
     */
    public String gameIdAlias;
    private LoadTimeReporter loadTimeReporter;
    /**
     * Set by registerLoginReceiver and set back to null by unregisterLoginReceiver, so null means
     * no login receiver is registered.
     */
    private BroadcastReceiver loginInfoReceiver;
    /**
     * Set in registerShareResultReceiver and nulled in unregisterShareResultReceiver, which
     * onDestroy calls.
     */
    private BroadcastReceiver shareResultReceiver;

    /**
     * 退出游戏标记
     */
    public boolean exitRequested;
    /**
     * Created in onCreate and replaced by restartExitAd; exitGame shows it instead of the exit
     * dialog when canShow is true.
     */
    private ExitAdController exitAdController;

    /**
     * WebView
     */
    public GameWebView gameWebView;

    /**
     * 游戏视图容器
     */
    public FrameLayout webViewContainer;

    /**
     * 游戏页
     */
    public Context context = this;

    /**
     * WebView 低端机暂停标记
     */
    public boolean webViewLowPaused = false;

    /**
     * 游戏是否加载完成
     */
    public boolean loaded = false;
    public String extraString = "";
    /**
     * Uptime in milliseconds of the last reportPlayAndFinish call, 0 until the first one; it
     * drives the five second throttle there.
     */
    private long lastReportTime = 0L;

    /**
     * 经过页面筛选后的可跳转游戏 id 列表
     */
    public List<String> relatedGameIds = new ArrayList<>();

    /**
     * 是否使用的 X5 内核
     */
    public boolean usingX5 = false;

    /**
     * 是否打开过支付页面
     */
    public boolean payPageOpened = false;

    /**
     * 是否分享成功
     */
    private boolean shareSuccess = false;

    /**
     * Registers only when sharing is enabled and the SDK context and its application context
     * exist; hideActionBar calls it, so no share result arrives before that override runs.
     */
    private void registerShareResultReceiver() {
        if (!SdkConfig.isShareEnabled()) {
            return;
        }
        Context applicationContext = SdkConfig.getContext();
        if (applicationContext == null || applicationContext.getApplicationContext() == null) {
            return;
        }
        this.shareResultReceiver = new BroadcastReceiver() {
            // 分享结果回调，用于给游戏发送回调事件
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null == intent) {
                    return;
                }

                // A missing "result" extra reads as false, so the game then receives
                // onShareSuccess(false).
                if (intent.getBooleanExtra("result", false)) {
                    GamePageActivity.this.callJs("javascript:onShareSuccess(true)");
                } else {
                    GamePageActivity.this.callJs("javascript:onShareSuccess(false)");
                }
            }
        };

        // Registered on the SDK context's LocalBroadcastManager, the same instance
        // unregisterShareResultReceiver uses, so only in-process broadcasts with this action reach
        // it.
        LocalBroadcastManager
                    .getInstance(applicationContext)
                    .registerReceiver(
                            this.shareResultReceiver,
                            new IntentFilter("action_game_sdk_share_result")
                    );
    }

    /**
     * Loads the info of one game asynchronously and starts it, leaving this page open unless the
     * two games differ in orientation. It stops silently, starting no game, if the result list is
     * empty, its first entry is null or the current game's info cannot be found.
     */
    private void switchToGame(String str) {
        List<String> gameIds = new ArrayList<>(1);
        gameIds.add(str);
        GameInfoLoader.loadGameInfos(gameIds, new GameInfoLoader.GameInfoCallback() {
            @Override
            public void onResult(List<GameInfo> list) {
                if (ListUtils.isEmpty(list)) return;

                GameInfo gameInfo = list.get(0);
                if (gameInfo == null) return;

                GameInfo oldGameInfo = GameInfoLoader.getGameInfo(getGameId2());
                if (oldGameInfo == null) return;

                H5Extend oldH5Extend = oldGameInfo.getH5Extend();
                H5Extend newH5Extend = gameInfo.getH5Extend();
                // 横竖屏不同时先结束当前页面
                if (oldH5Extend != null && newH5Extend != null
                        && oldH5Extend.isLandscapeGame() != newH5Extend.isLandscapeGame()) {
                    // Example: a landscape current game and a portrait target first close this
                    // page with a play report, then start the target; if either H5Extend is null
                    // the orientations count as equal and this page stays.
                    reportPlayAndFinish();
                }

                GameSdk.startGame(gameInfo);
            }
        });
    }

    /**
     * Clearing the field after unregistering makes a second call return at this guard.
     */
    private void unregisterShareResultReceiver() {
        if (this.shareResultReceiver == null || SdkConfig.getContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(SdkConfig.getContext()).unregisterReceiver(this.shareResultReceiver);
        this.shareResultReceiver = null;
    }

    // 结束页面，若当前任务只有本页面则先启动应用的启动页
    private void finishGamePage() {
        // The only-page test compares the class names of the top and base activities of the front
        // task from getRunningTasks(1); an empty task list goes straight to finish().
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
                ComponentName top = runningTaskInfo.topActivity;
                ComponentName base = runningTaskInfo.baseActivity;
                if (TextUtils.equals(top.getClassName(),base.getClassName())) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                    startActivity(intent);
                }
            }
        }
        finish();
    }

    private void initFixedMenu() {
        // b_fixedMenu comes from SdkConfig and b_moreList from ConfigUtils with a default of true;
        // both must be true for the menu button to open the unlock dialog.
        final boolean b_fixedMenu = SdkConfig.isUnlockMenuEnabled();
        final boolean b_moreList = ConfigUtils.getValue("",
                "game_more_list_popup_switch", Boolean.TRUE, boolean.class).booleanValue();

        ViewStub menuViewStub = (ViewStub) findViewById(R.id.fixed_menu_view_stub);
        // Without a fixed menu stub in the layout no menu is set up.
        if (menuViewStub == null) return;
        // The stub must be inflated before findViewById can return the fixed menu view.
        menuViewStub.inflate();

        FixedMenuView menuView = findViewById(R.id.fixed_menu);
        menuView.setup(b_fixedMenu, b_moreList);
        menuView.setOnItemClickListener(new FixedMenuView.OnItemClickListener() {
            @Override
            public void onMenuClick() {
                if (b_fixedMenu && b_moreList) {
                    // Ad slot id 100001 is passed to UnlockDialog; with either flag false the
                    // click goes to the onGameExitRequest hook instead.
                    showUnlockDialog(100001);
                } else {
                    onGameExitRequest();
                }
            }

            @Override
            public void onExitClick() {
                exitGame();
            }
        });
    }

    private void initFloatMenu() {
        ViewStub menuViewStub = (ViewStub) findViewById(R.id.float_menu_view_stub);
        // Inflates the floating menu; its login item opens phone login with the value 2, the same
        // as the unlock dialog's login item.
        menuViewStub.inflate();
        FloatMenuView floatMenuView = (FloatMenuView) findViewById(R.id.float_menu);

        floatMenuView.setClickItemListener(
                new FloatMenuListener.FloatMenuClickListener() {
                    @Override
                    public void onLoginClick() {
                        PhoneLoginActivity.start(GamePageActivity.this, 2);
                    }

                    @Override
                    public void onFeedbackClick() {
                        openFeedback();
                    }

                    @Override
                    public void onExitClick() {
                        exitGame();
                    }

                    @Override
                    public void onExitRequest() {
                        onGameExitRequest();
                    }
                }
        );
    }

    // 根据菜单样式初始化固定菜单或悬浮菜单
    private void initMenu() {
        // Pay game pages default to the floating menu and use the fixed one only for menuStyle
        // "fixed"; other pages default to fixed and float only for "float". With menuStyle null,
        // an H5PayGameActivity gets the floating menu and any other subclass the fixed one.
        if (this instanceof H5PayGameActivity) {
            if ("fixed".equals(this.menuStyle)) {
                initFixedMenu();
                return;
            }
            initFloatMenu();
            return;
        }

        if ("float".equals(this.menuStyle)) {
            initFloatMenu();
            return;
        }
        initFixedMenu();
    }

    public String getGameTag() {
        return this.gameTag;
    }

    public String getGameId2() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getGameUrl() {
        return this.gameUrl;
    }

    /**
     * 获取游戏口号
     */
    public String getGameSlogan() {
        return this.gameSlogan;
    }

    /**
     * 获取游戏 WebView
     */
    public GameWebView getWebView() {
        return this.gameWebView;
    }

    /**
     * 注册登录信息更新监听
     */
    public void registerLoginReceiver() {
        // Uses the SDK context, not this activity, so registration stays in force until
        // unregisterLoginReceiver runs.
        Context applicationContext = SdkConfig.getContext();
        if (applicationContext == null) {
            return;
        }

        if (applicationContext.getApplicationContext() == null) {
            return;
        }

        this.loginInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = "registerLoginInfoUpdateReceiver action: " + intent.getAction();
                // Any login info update reloads the game through the subclass's retryLoad,
                // whatever the intent carries.
                retryLoad();
            }
        };

        LocalBroadcastManager
                    .getInstance(applicationContext)
                    .registerReceiver(
                            this.loginInfoReceiver,
                            new IntentFilter("action_login_info_update")
                    );
    }

    /**
     * 按游戏加载阶段上报加载耗时
     */
    public void reportLoadStage(String str) {
        // Forwards only the five game stage names to the shared LoadTimeReporter and ignores any
        // other string. LoadTimeReporter drops stages already reported, so a repeated stage sends
        // nothing, yet a repeated main start still calls onGameMainStart each time.
        switch(str) {
            case LoadTimeReporter.GAME_LOAD_START_STAGE:
                LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.GAME_LOAD_START_STAGE);
                break;
            case LoadTimeReporter.GAME_LOAD_FINISHED_STAGE:
                LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.GAME_LOAD_FINISHED_STAGE);
                break;
            case LoadTimeReporter.GAME_LOADERJS_STAGE:
                LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.GAME_LOADERJS_STAGE);
                break;
            case LoadTimeReporter.GAME_CMPLAYJS_STAGE:
                LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.GAME_CMPLAYJS_STAGE);
                break;
            case LoadTimeReporter.GAME_MAIN_START_STAGE:
                LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.GAME_MAIN_START_STAGE);
                onGameMainStart();
                break;
        }
    }


    /**
     * 标记退出游戏
     */
    public void markExitRequested() {
        this.exitRequested = true;
    }

    /**
     * 判断游戏是否已经加载完成
     */
    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * 获取退出提示窗口是否显示
     */
    public boolean isDialogShowing() {
        // False when no dialog has been created yet or reportPlayAndFinish has cleared it.
        if (this.exitDialog == null) {
            return false;
        }
        return this.exitDialog.isShowing();
    }

    /**
     * 获取当前容器是否是 X5 内核
     */
    public boolean isX5Core() {
        // False before initViews creates the WebView.
        return this.gameWebView != null && this.gameWebView.isX5();
    }

    /**
     * 重新加载退出广告
     */
    public void restartExitAd() {
        // Releases the old controller before making a new one, so only one is held, and the new
        // one begins loading at once.
        if (this.exitAdController != null) {
            this.exitAdController.release();
        }
        initExitAdController();
    }

    /**
     * 接受到 onPageStarted 事件时，调用此函数进行通用操作
     */
    public void onUrlLoaded(String url) {
        Logger.info(TAG, "onPageStarted is be called url is " + url);
        // Hides the loading image through the subclass hook.
        setPageLoading(false);
        // 游戏已加载完成且游戏 Id 与加载时的别名不同时进行上报
        if (isLoaded() && !TextUtils.equals(this.gameIdAlias, getGameId2())) {
            // With gameIdAlias "a" and id "b" this sends a type 1 page event; with both "a"
            // nothing is sent, and nothing is sent before loaded becomes true.
            WebErrorReporter.reportPageStart(getGameId2(), url, isX5Core());
        }
    }

    /**
     * 子类实现错误页的执行重新加载逻辑
     */
    public abstract void retryLoad();

    /**
     * 子类实现显示加载图片的逻辑
     */
    public void setPageLoading(boolean bool) {}

    /**
     * 显示联网错误错误页面，实际为刷新加载页面
     */
    public void showNetErrorIfOffline() {
        // Does nothing while the network is available; offline it shows the refresh view and swaps
        // the server-error text set in initViews for the network-error text.
        if (NetworkUtils.isNetworkAvailable(SdkConfig.getContext())) {
            return;
        }

        setRefreshVisible(true);

        if (this.refreshNotifyView != null) {
            this.refreshNotifyView.setRefreshText(R.string.cmgame_sdk_net_error_text);
            this.refreshNotifyView.setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
        }
    }

    /**
     * 显示或隐藏刷新页面
     */
    public void setRefreshVisible(boolean visible) {
        // The refresh view is a LinearLayout; nothing happens before initViews assigns it or when
        // the layout lacks it.
        LinearLayout layout = this.refreshNotifyView;
        if (layout == null) {
            return;
        }
        if (visible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public void releaseWebView() {
        // onDestroy calls this before clearing the container.
        if (this.gameWebView != null) {
            this.gameWebView.destroyWebView();
        }
    }

    @Override
    public void hideActionBar() {
        // Besides hiding the bar, this is where the share result receiver gets registered.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        registerShareResultReceiver();
    }

    /**
     * 显示解锁弹窗
     */
    public void showUnlockDialog(int adId) {
        // Refuses to open on a finishing or destroyed activity, where showing a dialog would fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Reset so a share made from an earlier dialog does not report success again on the next
        // resume.
        this.shareSuccess = false;
        UnlockDialog unlockDialog = new UnlockDialog(this, this.gameId, adId);
        unlockDialog.setListener(new UnlockDialog.UnlockDialogListener() {
            @Override
            public void onLoginClick() {
                PhoneLoginActivity.start(GamePageActivity.this, 2);
            }

            @Override
            public void onFeedbackClick() {
                openFeedback();
            }

            @Override
            public void onShareClick() {
                // Only marks the share; onResume sends onShareSuccess(true) to the game when the
                // user returns, and the flag stays set until the next unlock dialog.
                shareSuccess = true;
            }

            @Override
            public void onExitRequest() {
                onGameExitRequest();
            }
        });
        unlockDialog.show();
    }

    @Override
    public void initViews() {
        // Order matters: the WebView is created and attached before initView, the refresh view
        // defaults to the server-error text with a retry button wired to retryLoad, and the menu
        // is inflated last.
        this.gameLoadingView = (GameLoadingView) findViewById(R.id.cmgame_sdk_ivGameLoading);
        this.webViewContainer = (FrameLayout) findViewById(R.id.cmgame_sdk_web_view_container);
        if (this.webViewContainer != null) {
            View webView = WebViewFactory.createWebView(this);
            // gameWebView is assigned only when the container exists; otherwise it stays null,
            // which callJs, pause, resume and release check for.
            this.gameWebView = WebViewFactory.asGameWebView(webView);
            this.webViewContainer.addView(webView);
            if (this.gameWebView.isX5()) {
                this.usingX5 = true;
                Logger.info(TAG, "using-x5 WebView");
            } else {
                this.usingX5 = false;
                Logger.info(TAG, "using-normal WebView");
            }
            this.gameWebView.initView(this);
        }
        this.refreshNotifyView = (RefreshNotifyView) findViewById(R.id.cmgame_sdk_refresh_notify_view);
        if (this.refreshNotifyView != null) {
            this.refreshNotifyView.setRefreshText(R.string.cmgame_sdk_server_error_text);
            this.refreshNotifyView.setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
            this.refreshNotifyView.setRefreshButtonVisible(true);
            this.refreshNotifyView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
                @Override
                public void onClick() {
                    retryLoad();
                }
            });
        }
        this.loadTimeReporter = LoadTimeReporter.getInstance();
        initMenu();
    }

    /**
     * 打开支付页面
     * @param url 支付 url
     * @param title 支付页面的标题
     */
    public void openPayPage(final String url, final String title) {
        // Posts to the UI thread, so the pay activity is started there whatever thread calls this.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops the call when FastClickUtils reports a fast click, so repeated requests
                // open one pay page.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                payPageOpened = true;

                Intent intent = new Intent(GamePageActivity.this, H5PayDetailActivity.class);
                intent.putExtra("ext_pay_url", url);
                intent.putExtra("ext_pay_title", title);
                // Request code 1000 is what onActivityResult matches to call payCallback in the
                // game.
                startActivityForResult(intent, 1000);
            }
        });
    }

    // Hook Methods

    public void onGameStart() {};

    /**
     * 游戏主函数执行以后会调用此函数
     */
    public void onGameMainStart() {};

    /**
     * Called by the fixed menu when the unlock dialog is not used, by the floating menu and by the
     * unlock dialog; the default does nothing.
     */
    public void onGameExitRequest() {}

    public void onWebLoadError() {}

    public void onPageFinishedHook() {}

    public void onShareHook() {}

    public void onLoginHook() {}

    public void onTitleChanged(String title) {}

    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * 游戏统计上报使用的标签，子类需自定义
     */
    public abstract String getSourceTag();

    public void onGamePageClose() {}

    public void onWebViewBridgeReady() {}

    public void onWebViewBridgeDestroy() {}

    public abstract void onBallDataReport(String json);
    // Hook Methods

    // GamePageActivity 内部实现函数
    private void initExitAdController() {
        // Built with the current gameId and loading at once, so canShow may already be true when
        // exitGame runs.
        this.exitAdController = new ExitAdController(this, this.gameId);
        this.exitAdController.load();
    }

    public void reportPlayAndFinish() {
        // Dropping the dialog reference makes isDialogShowing return false.
        this.exitDialog = null;

        GameCallback gameCallback = SdkConfig.getGameCallback();
        // uptimeMillis does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        int gameTime = SessionTimer.getInstance().getPlayTimeSeconds();

        // 5 秒内多次调用只回调一次游戏时长
        if (this.lastReportTime == 0 || now - this.lastReportTime > 5000) {
            if (null != gameCallback) {
                // The callback gets the seconds from SessionTimer, which exitGame stops first.
                gameCallback.onPlayTime(this.gameId, gameTime);
            }

            // 上报总玩游戏时长
            if (SdkConfig.isPlayTimeReportEnabled() && gameTime >= 5) {
                // The server report needs the play time switch and at least 5 seconds; 4 seconds
                // still reaches the callback but not the server.
                reportPlayTime(this.gameId, gameTime);
                String playTag = "play game ：" + this.gameId + "，playTimeInSeconds : " + gameTime;
            }
            String playTag = "play game ：" + this.gameId + "，playTimeInSeconds : " + gameTime;
        }
        // Updated on every call, throttled or not: calls at uptime 10000, 13000 and 16000 ms send
        // only the first callback, since each gap is 3000 ms.
        this.lastReportTime = now;

        // Recording the play and finishing the page happen on every call, outside the throttle.
        StatsCollector.getInstance().recordPlay(getGameId2(), getSourceTag());

        finishGamePage();
    }

    public void exitGame() {
        // Stops the session timer first, so time spent in the exit ad or dialog is not counted as
        // play.
        LoadTimeReporter.getInstance().reportStage(LoadTimeReporter.EXIT_GAME_STAGE);
        SdkConfig.setGameExiting(true);
        SessionTimer.getInstance().stop();

        if (this.exitAdController != null && this.exitAdController.canShow()) {
            // When the exit ad can show, this returns without the dialog and without finishing the
            // page.
            this.exitAdController.show();
            return;
        }

        // Related games are gathered before the dialog is built, since the dialog receives
        // relatedGameIds.
        loadRelatedGames();

        if (SdkConfig.isExitDialogEnabled()) {
            // An existing dialog is dismissed and dropped so only one exit dialog is open.
            if (this.exitDialog != null) {
                if (this.exitDialog.isShowing()) {
                    this.exitDialog.dismiss();
                }
                this.exitDialog = null;
            }
            this.exitDialog = new ExitDialog(this, 2, this.relatedGameIds, this.gameName, this.gameId, new ExitDialog.ExitDialogListener() {
                @Override
                public void onExit() {
                    reportPlayAndFinish();
                }

                @Override
                public void onGameClick(String gameId) {
                    // Picking a related game goes through switchToGame, which finishes this page
                    // only on an orientation change.
                    GamePageActivity.this.switchToGame(gameId);
                }

                @Override
                public void onCancel() {
                    // Cancel only logs; the session timer stays stopped.
                    Logger.info(TAG, "exitPage onCancel");
                }
            });
            this.exitDialog.show();
        } else {
            // With the exit dialog switched off the page reports and closes at once.
            reportPlayAndFinish();
        }
    }

    private void reportPlayTime(String gameId, int gametime) {
        // Posts the play time as JSON with common info, gameid and gametime; a JSON error is
        // logged and whatever was already put is still sent.
        JSONObject params  = new JSONObject();
        try {
            JSONObject common = new SessionTimer.Holder.CommonInfoBuilder()
                    .build();
            params.put("common", common);
            params.put("gameid", gameId);
            params.put("gametime", gametime);
        } catch (Exception e) {
            Logger.error(TAG, "reportTotalPlayTime error", e);
        }
        String url = "https://gametime.example/xyxjili/gametime_report";
        // The request is asynchronous with no retry; success is ignored and failure only logged.
        HttpClient.post(
                url,
                RequestBody.create(HttpClient.JSON, params.toString()),
                new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Logger.error(TAG, "reportTotalPlayTime onFailure: ", throwable);
                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                }
        );
    }

    public void loadRelatedGames() {
        // Works only when both the exit dialog and related games are enabled; otherwise, or when
        // the repository returns nothing, relatedGameIds keeps its previous contents.
        if (SdkConfig.isExitDialogEnabled() && SdkConfig.isRelatedGamesEnabled()) {
            List<CmRelatedGameBean> relatedGameBeanList = RelatedGameRepo.getRelatedGames(this.gameId);
            if (relatedGameBeanList != null && relatedGameBeanList.size() > 0) {
                // 游戏 id 列表
                List<String> relatedIdList = new ArrayList<>();
                for (int i = 0; i < relatedGameBeanList.size(); i++) {
                    relatedIdList.add(relatedGameBeanList.get(i).getGameId());
                }

                // Up to 12 ids are kept in repository order if RelatedGameRepo.findGame knows
                // them. Above 12, unplayed games fill first and played ones top up to 12: with 15
                // known ids where positions 3, 7, 9 and 14 are unplayed, the list is those four,
                // then positions 1, 2, 4, 5, 6, 8, 10 and 11.
                if (relatedIdList.size() > 12) {
                    this.relatedGameIds.clear();
                    // 如果返回的 id 超过12个，则根据 sp 记录进行游戏的过滤
                    // 1. 优先使用没启动过的游戏进行展示
                    for (int i=0; i<relatedIdList.size() && this.relatedGameIds.size() < 12; i++) {
                        String relatedId = relatedIdList.get(i);
                        if (!SpUtils.getBoolean(
                                GamePageActivity.GAME_PLAYED_FLAG_PREFIX + relatedId, false)
                            && RelatedGameRepo.findGame(relatedId) != null) {
                            this.relatedGameIds.add(relatedIdList.get(i));
                        }
                    }
                    // 2. 如果数量不足12，则补充其余的游戏进行展示
                    for (int i=0; this.relatedGameIds.size() < 12 && i<relatedIdList.size(); i++) {
                        // The contains check keeps games from the first pass from being added
                        // twice.
                        if (RelatedGameRepo.findGame(relatedIdList.get(i)) != null &&
                                !this.relatedGameIds.contains(relatedIdList.get(i))) {
                            this.relatedGameIds.add(relatedIdList.get(i));
                        }
                    }
                } else {
                    this.relatedGameIds.clear();

                    // 不超过12个游戏，则直接进行展示
                    for (int i = 0; i < relatedIdList.size(); i++) {
                        if (RelatedGameRepo.findGame(relatedIdList.get(i)) != null) {
                            this.relatedGameIds.add(relatedIdList.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消登录信息更新监听
     */
    public void unregisterLoginReceiver() {
        // Mirrors the share receiver's removal; clearing the field turns a second call into a
        // no-op.
        if (this.loginInfoReceiver == null || SdkConfig.getContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(SdkConfig.getContext()).unregisterReceiver(this.loginInfoReceiver);
        this.loginInfoReceiver = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付回调
        if (requestCode == 1000 && getWebView() != null) {
            // Any result from the pay page, a cancel included, triggers payCallback in the game.
            getWebView().loadUrl("javascript:payCallback()");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载广告
        initExitAdController();
    }

    /**
     * 游戏页面销毁时，进行资源回收
     */
    @Override
    public void onDestroy() {
        // The WebView is destroyed before the container drops it, then the share receiver is
        // removed, and super.onDestroy runs last.
        releaseWebView();
        if (this.webViewContainer != null) {
            this.webViewContainer.removeAllViews();
        }

        unregisterShareResultReceiver();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused after the activity's own pause.
        pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();

        // 分享成功，发送分享成功结果给 js
        if (this.shareSuccess) {
            // Sent on every resume while shareSuccess is true.
            callJs("javascript:onShareSuccess(true)");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Full-screen and immersive flags are reapplied each time the window regains focus, such
        // as after a dialog closes.
        if (hasWindowFocus) {
            AdUtils.setFullScreen(this);
            AdUtils.setImmersive(this);
        }
    }

    public void openFeedback() {
        // Builds the feedback query from xaid, a fixed screenshot=true, channel, game id and name,
        // account id, SDK version, x5_status and the game URL, then opens it in the feedback page.
        String baseUrl = "https://feedback.example/playsdk/feedback2/index.html";
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("?");
        sb.append("xaid=");
        // Only game_url is URL-encoded; the other values are appended as they are.
        sb.append(AdUtils.getXaid(SdkConfig.getContext()));

        // add screenshot param
        sb.append("&screenshot=true");

        // add user and game information
        sb.append("&cn=");
        sb.append(SdkConfig.getChannel());
        sb.append("&game_id=");
        sb.append(this.gameId);
        sb.append("&game_name=");
        sb.append(this.gameName);
        sb.append("&accountid=");
        sb.append(SdkConfig.getAccountId());
        sb.append("&game_sdk_version=");
        sb.append(GameSdk.getVersion());
        sb.append("&x5_status=");
        // x5_status uses the same codes as LoadTimeReporter.reportType: 2 with X5, 1 without.
        if (this.usingX5) {
            // 2为使用了X5内核
            sb.append(2);
        } else {
            // 1为未使用X5内核
            sb.append(1);
        }

        // add game url
        try {
            sb.append("&game_url=");
            // If encoding throws, for example on a null gameUrl, the link ends with an empty
            // game_url= parameter.
            sb.append(URLEncoder.encode(this.gameUrl, "UTF-8"));
        } catch (Exception e) {
            // do nothing
        }

        String link = sb.toString();
        Logger.info(TAG, "onFeedbackBtnClick url: " + link);
        FeedBackWebActivity.start(this, link, "问题反馈");
    }

    public void pauseWebView() {
        // Exceptions are swallowed so the lifecycle callback carries on.
        try {
            // Where DeviceUtils.shouldLowPause holds, lowOnPause runs first and is remembered for
            // resume; the regular pause then runs whenever the WebView exists.
            if ((this.gameWebView != null) && DeviceUtils.shouldLowPause()) {
                this.gameWebView.lowOnPause();
                this.webViewLowPaused = true;
            }

            if (this.gameWebView != null) {
                this.gameWebView.pauseWebView();
            }
        } catch (Exception ignored) {
            /* ignored */
        }
    }

    public void resumeWebView() {
        // 游戏恢复
        try {
            // lowOnResume runs only if the low pause happened and shouldLowPause still holds; the
            // flag then clears, so a later resume skips it.
            if (this.webViewLowPaused && DeviceUtils.shouldLowPause()) {
                if (this.gameWebView != null) {
                    this.gameWebView.lowOnResume();
                    this.webViewLowPaused = false;
                }
            }

            if (this.gameWebView != null) {
                this.gameWebView.resumeWebview();
            }
        } catch (Exception ignored) {
            /* ignored */
        }
    }

    public void callJs(String jsStatement) {
        // Without a WebView the statement is dropped, for example before initViews or when the
        // layout has no container.
        if (this.gameWebView != null) {
            this.gameWebView.androidCallJs(jsStatement);
        }
    }
}
