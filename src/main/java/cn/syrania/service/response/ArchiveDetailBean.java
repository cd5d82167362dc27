/*
 * Holds the full detail of one archive, filled field by field through setters with no checks.
 * appList links the archive to the apps it belongs to as ArchiveGameBean entries, and it is null
 * when the response has none. Strings such as fileSize and createTime are kept as sent rather than
 * parsed.
 */
package cn.syrania.service.response;

import java.util.List;

/**
 * One cloud archive in full, from /application/archive/getArchiveDetail. Scores are in tenths;
 * isFree 1 or userGetStatus 1 means it can be imported without paying coin.
 */
public class ArchiveDetailBean {
    private String id;
    private String title;
    private String iconId;
    private String coverUrl;
    private String coverVideoUrl;
    private String fileUrl;
    /**
     * fileSize is a string, not a byte count, so it must be parsed before it can be summed or
     * compared.
     */
    private String fileSize;
    private String fileDesc;
    private String phoneModel;
    private String createTime;
    /**
     * In tenths, a score of 45 stands for 4.5. An absent score reads 0, which is indistinguishable
     * from a real zero.
     */
    private int score;
    /**
     * commentCount is a long, unlike the int counts elsewhere, so totals beyond the int range fit.
     */
    private long commentCount;
    /**
     * Take isFree 0 and userGetStatus 0: the import is not free. Set either one to 1 and it
     * becomes free whatever coin holds. Both flags read 0 when absent.
     */
    private int isFree;
    private int coin;
    private int userGetStatus;
    private List<ArchiveGameBean> appList;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverVideoUrl() {
        return coverVideoUrl;
    }

    public void setCoverVideoUrl(String coverVideoUrl) {
        this.coverVideoUrl = coverVideoUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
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

    public int getUserGetStatus() {
        return userGetStatus;
    }

    public void setUserGetStatus(int userGetStatus) {
        this.userGetStatus = userGetStatus;
    }

    public List<ArchiveGameBean> getAppList() {
        return appList;
    }

    public void setAppList(List<ArchiveGameBean> appList) {
        this.appList = appList;
    }

}
