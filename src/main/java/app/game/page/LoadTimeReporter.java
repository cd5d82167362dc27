/*
 * Keeps one process-wide reporter that sends a load-time event per page or game stage through a
 * single reused ReportBuilder. Each event carries the stage, the previous stage, milliseconds
 * since the start time and a download speed from this app's received bytes. The expected order is
 * setStartTime or resetStageTimer, then reportStart for the session id and base fields, then
 * reportStage for each stage. A stage name is sent once until resetStageTimer clears the record,
 * and reportOpenResult and reportFinishResult only store a result code on the builder.
 */
package app.game.page;

import android.app.Application;
import android.net.TrafficStats;

import androidx.collection.ArraySet;

import app.game.sdk.report.ReportBuilder;
import app.game.sdk.util.SdkConfig;

/**
 * 记录游戏加载时的输出数据
 */
public class LoadTimeReporter {
    // 定义页面阶段
    public static final String START_STAGE = "start";
    public static final String INIT_WEBVIEW_STAGE = "init_webview";
    public static final String LOAD_URL_STAGE = "load_url";
    public static final String PAGE_FINISH_STAGE = "page_finish";
    public static final String REFRESH_CLICK_STAGE = "refresh_click";
    public static final String GAME_TOKEN_EMPTY_STAGE = "game_token_empty";

    // 定义游戏加载阶段
    public static final String GAME_LOADERJS_STAGE = "game_loaderjs";
    public static final String GAME_CMPLAYJS_STAGE = "game_cmplayjs";
    public static final String GAME_LOAD_START_STAGE = "game_load_start";
    public static final String GAME_LOAD_FINISHED_STAGE = "game_load_finished";
    public static final String GAME_MAIN_START_STAGE = "game_main_start";

    // 定义退出游戏阶段
    public static final String EXIT_CLICK_STAGE = "exit_click";

    // 主动退出游戏
    public static final String EXIT_GAME_STAGE = "exit_game";

    public static final String EXIT_HOME_STAGE = "exit_home";

    /**
     * Received-traffic baseline in KB, taken at the start or init_webview stage.
     */
    private long initRxBytes;
    /**
     * Wall-clock start in ms; the base for stage times and part of the session id.
     */
    private long startMillis = 0L;
    /**
     * Wall-clock ms of the last baseline, the base for the speed interval.
     */
    private long stageStartMillis;
    /**
     * Previous stage name, null before the first report.
     */
    private String lastStage;

    // 当前已上报页面阶段
    private ArraySet<String> reportedStages = new ArraySet<>();

    // 单例对象
    private static volatile LoadTimeReporter instance;

    private ReportBuilder reportBuilder = new ReportBuilder();

    private LoadTimeReporter() {
        // do nothing.
    }

    /**
     * Double-checked locking on the volatile field creates the instance once across threads.
     */
    public static LoadTimeReporter getInstance() {
        if (instance == null) {
            synchronized (LoadTimeReporter.class) {
                if (instance == null) {
                    instance = new LoadTimeReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 without an application, or when the per-uid counter is unsupported. Otherwise it
     * returns this app's received total in KB, for example 2048000 bytes gives 2000.
     */
    public long getTotalRxKb() {
        Application application = SdkConfig.getApplication();
        if (application == null) {
            return 0L;
        }

        long rx = 0;
        // UNSUPPORTED marks devices without per-uid traffic counters, leaving rx at 0.
        if (TrafficStats.getUidRxBytes(SdkConfig.getApplication().getApplicationInfo().uid) != TrafficStats.UNSUPPORTED)
        {
            rx = TrafficStats.getUidRxBytes(application.getApplicationInfo().uid) / 1024;
        }
        return rx;
    }

    /**
     * 设置上报的基本参数
     * @param gameTag 游戏场景标签
     * @param gameId 游戏 Id
     * @param gameName 游戏名
     * @param useX5 是否使用 X5
     */
    public void reportStart(String gameTag, String gameId, String gameName, boolean useX5) {
        // With account id "42" and startMillis 1000 the session id is "42_1000", so the start time
        // must be set before this call.
        String gameSessionId = SdkConfig.getAccountId() + "_" + startMillis;
        SdkConfig.setSessionId(gameSessionId);

        // 设置基本参数
        reportBuilder.setSessionId(gameSessionId);
        reportBuilder.setGameName(gameName);
        reportBuilder.setGameId(gameId);
        reportBuilder.setGameTag(gameTag);
        reportBuilder.init();

        // 上报 X5 类型
        reportType(useX5);
    }

    /**
     * 重置统计时间计算器
     * @param start 开始时间
     */
    public void resetStageTimer(long start) {
        startMillis = start;
        // 重置后需要清理已上报阶段
        reportedStages.clear();
    }

    /**
     * 上报加载阶段，仅在每个阶段上报一次
     * @param stage 阶段名称
     */
    public void reportStage(String stage) {
        // 已经上报到过这个阶段了，避免重复上报
        if (reportedStages.contains(stage)) {
            return;
        }
        // The stage is recorded before reporting, so it is not sent again until resetStageTimer.
        reportedStages.add(stage);

        reportBuilder.setStage(stage);

        if (START_STAGE.equals(stage)) {
            reportBuilder.setLastStage("");
            reportBuilder.setStageTime(0);
        } else {
            reportBuilder.setLastStage(lastStage);
            // Example: startMillis 1000 and now 3500 give a stage time of 2500 ms.
            reportBuilder.setStageTime((int)(System.currentTimeMillis() - startMillis));
        }

        if (INIT_WEBVIEW_STAGE.equals(stage) || START_STAGE.equals(stage)) {
            // start and init_webview restart the traffic baseline and speed clock, so later speeds
            // cover traffic since the most recent of them.
            initRxBytes = getTotalRxKb();
            stageStartMillis = System.currentTimeMillis();
            reportBuilder.setSpeed(0);
        } else {
            int loadTime = (int)(System.currentTimeMillis() - stageStartMillis);
            if (loadTime == 0) {
                // A zero interval becomes 1 ms so calcSpeed never divides by zero.
                loadTime = 1;
            }

            reportBuilder.setSpeed(calcSpeed(loadTime));
        }

        // Saved after use so the next stage reports this one as its predecessor.
        lastStage = stage;

        // Extra fields are cleared before every report.
        reportBuilder.setExtra("").setExtraInfo("").report();
    }

    /**
     * 上报启动结果
     * @param isSuccess 是否成功
     */
    public void reportOpenResult(boolean isSuccess) {
        // 1 for success, 2 for failure; stored on the builder only, no event is sent here.
        reportBuilder.setResult(isSuccess ?  1 : 2);
    }

    /**
     * 上报游戏完成结果
     * @param isSuccess 是否成功
     */
    public void reportFinishResult(boolean isSuccess) {
        // A failure changes nothing; success sets code 3 and resets the timer so every stage can
        // be reported again.
        if (isSuccess) {
            reportBuilder.setResult(3);
            resetStageTimer(System.currentTimeMillis());
        }
    }

    /**
     * 设置开始时间
     * @param startTime 开始时间
     */
    public void setStartTime(long startTime) {
        this.startMillis = startTime;
    }

    /**
     * 上报是否 X5 类型
     * @param isX5 是否 X5
     */
    public void reportType(boolean isX5) {
        // 2 for X5, 1 otherwise.
        short type = isX5 ? (short)2 : (short)1;
        reportBuilder.setWebViewType(type);
    }

    /**
     * KB per second: 600 KB received since the baseline over 300 ms gives 600 * 1000 / 300 = 2000.
     */
    private int calcSpeed(int costMillis) {
        // total rx 以 KB 为单位
        long totalRxKb = getTotalRxKb();
        // 一秒等于1000毫秒，所以有下面的公式
        return (int)(totalRxKb - initRxBytes) * 1000 / costMillis;
    }
}
