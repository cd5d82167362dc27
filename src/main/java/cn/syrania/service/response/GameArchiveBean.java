/*
 * Holds one row of an app's archive list with plain getters and setters. It carries a subset of
 * ArchiveDetailBean's fields plus isMode and userGetTime. The shared id is its only link to the
 * full detail.
 */
package cn.syrania.service.response;

/**
 * One archive in an app's archive list (/application/archive/getArchiveByAppId).
 */
public class GameArchiveBean {
    private String id;
    private String title;
    private String iconId;
    /**
     * isMode is stored as sent with no range check; absent, it reads 0.
     */
    private int isMode;
    private int score;
    private int isFree;
    private int coin;
    private String createTime;
    /**
     * userGetStatus and userGetTime are independent fields. Nothing here keeps userGetTime set
     * only when userGetStatus marks the archive as taken, so either one can be 0 or null on its
     * own.
     */
    private int userGetStatus;
    private String userGetTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getIsMode() {
        return isMode;
    }

    public void setIsMode(int isMode) {
        this.isMode = isMode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserGetStatus() {
        return userGetStatus;
    }

    public void setUserGetStatus(int userGetStatus) {
        this.userGetStatus = userGetStatus;
    }

    public String getUserGetTime() {
        return userGetTime;
    }

    public void setUserGetTime(String userGetTime) {
        this.userGetTime = userGetTime;
    }

}
