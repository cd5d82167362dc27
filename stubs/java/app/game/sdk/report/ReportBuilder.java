// Stand-in for the cmgame H5 game host SDK, which can't be had here; the game page (app.game.page.GamePageActivity)
// reaches these SDK internals under the package app.game.sdk.
// The SDK's load-stage analytics: the fields are kept and report() sends nothing (no analytics here).
package app.game.sdk.report;

public class ReportBuilder {
    private String sessionId;
    private String gameName;
    private String gameId;
    private String gameTag;
    private String stage;
    private String lastStage;
    private int stageTime;
    private int speed;
    private int result;
    private short webViewType;
    private String extra;
    private String extraInfo;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public void init() {
        stage = null;
        lastStage = null;
        stageTime = 0;
        speed = 0;
        result = 0;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setLastStage(String lastStage) {
        this.lastStage = lastStage;
    }

    public void setStageTime(int stageTime) {
        this.stageTime = stageTime;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public ReportBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ReportBuilder setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public void report() {
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setWebViewType(short webViewType) {
        this.webViewType = webViewType;
    }
}
