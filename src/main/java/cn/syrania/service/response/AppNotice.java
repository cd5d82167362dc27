/*
 * Mutable bean for one notice: title and content text, an optional cover, start and end dates, a
 * redirect target, and int codes for mode, type, status and deletion. Every accessor just stores
 * or returns its field. Nothing validates the dates, checks that startDate comes before endDate,
 * or reads meaning into the int codes. It defines no equals or hashCode, so two notices with the
 * same data are distinct objects to collections.
 */
package cn.syrania.service.response;

public class AppNotice {

    private String content;
    private int coverDisplay;
    /**
     * An int here, unlike the String coverId of AppInfo. Left unset it reads 0, while coverUrl
     * reads null.
     */
    private int coverId;
    private String coverUrl;
    private String createTime;
    private String createUser;
    /**
     * startDate and endDate are free-form Strings, so any check of whether a notice is current
     * must parse them first.
     */
    private String endDate;
    private String id;
    private int isDel;
    private int noticeMode;
    private int noticeType;
    private String redirectId;
    private String redirectType;
    private String startDate;
    private int status;
    private String title;

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public int getCoverDisplay() {
        return coverDisplay;
    }

    public int getCoverId() {
        return coverId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getNoticeMode() {
        return noticeMode;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverDisplay(int coverDisplay) {
        this.coverDisplay = coverDisplay;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setNoticeMode(int noticeMode) {
        this.noticeMode = noticeMode;
    }
}
