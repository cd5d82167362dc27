/*
 * Holds the full detail record of one app as a mutable bean on top of AppBaseInfo. Every field is
 * set and read through its own plain setter and getter, with no checks, conversion or derived
 * values, so whatever a caller or a deserializer stores is returned unchanged. Unlike AppSearch,
 * the class adds no equals or hashCode of its own, so comparing two instances falls to whatever
 * AppBaseInfo provides. Two nested lists, appGiftList and appTaskList, carry AppGift and AppTask
 * entries alongside the scalar fields.
 */
package cn.syrania.service.response;

import java.util.List;

public class AppInfo extends AppBaseInfo {
    /**
     * Counts here, viewCount, installCount and collectionCount are held as strings exactly as set.
     * bravimexCount and archiveCount are ints. Parse the string counts before doing arithmetic with
     * them.
     */
    private String shareCount;
    private String shelfDate;
    private String summary;
    /**
     * Typed as Object, so any value can be stored here, and a caller must check the type and cast
     * before using it as anything specific.
     */
    private Object updateUser;
    /**
     * userCollectStatus, userLikeStatus and the other int fields start at 0 if never set, so a
     * caller cannot tell an unset status from one explicitly set to 0. The String, Object and List
     * fields start at null.
     */
    private int userCollectStatus;
    private int userLikeStatus;
    private String viewCount;
    private int bravimexCount;
    private String appDesc;
    /**
     * The setter keeps the very list passed in, not a copy, so later changes made through that
     * reference, or through the list the getter returns, show up in this object. The field stays
     * null until it is set.
     */
    private List<AppGift> appGiftList;
    private String appGroup;
    private int appLanguage;
    /**
     * Handled the same way as appGiftList: stored and returned by reference, and null until set.
     */
    private List<AppTask> appTaskList;
    private int archiveCount;
    private String collectId;
    private String collectionCount;
    /**
     * Held as a String here, while AppNotice keeps its coverId as an int, so moving an id between
     * the two needs a conversion.
     */
    private String coverId;
    private String coverVideoId;
    /**
     * Accepts any object, including null, and getExtentionInfo hands it back unchanged.
     */
    private Object extentionInfo;
    private String installCount;
    private int isForceUpdate;
    private String lastUpdateContent;
    /**
     * lastUpdateDate, shelfDate and updateTime are plain Strings with no parsing or format check,
     * so ordering them as dates needs parsing first.
     */
    private String lastUpdateDate;
    /**
     * Kept as a String, so compare it numerically only after parsing: in string order "9" sorts
     * after "21".
     */
    private String minSdk;
    private String modeDesc;
    private String optUser;
    /**
     * One String for all of these ids. This class does no splitting of it.
     */
    private String pictrueIds;
    private String producterName;
    private String recommendDesc;
    private String remark;
    private String reminder;
    private int screenMode;
    private String updateTime;

    public String getShareCount() {
        return shareCount;
    }

    public String getShelfDate() {
        return shelfDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public int getUserCollectStatus() {
        return userCollectStatus;
    }

    public int getUserLikeStatus() {
        return userLikeStatus;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setBravimexCount(int bravimexCount) {
        this.bravimexCount = bravimexCount;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppGiftList(List<AppGift> appGiftList) {
        this.appGiftList = appGiftList;
    }

    public void setAppGroup(String appGroup) {
        this.appGroup = appGroup;
    }

    public void setAppLanguage(int appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setAppTaskList(List<AppTask> appTaskList) {
        this.appTaskList = appTaskList;
    }

    public void setArchiveCount(int archiveCount) {
        this.archiveCount = archiveCount;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getBravimexCount() {
        return bravimexCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public List<AppGift> getAppGiftList() {
        return appGiftList;
    }

    public void setCoverVideoId(String coverVideoId) {
        this.coverVideoId = coverVideoId;
    }

    public String getAppGroup() {
        return appGroup;
    }

    public void setExtentionInfo(Object extentionInfo) {
        this.extentionInfo = extentionInfo;
    }

    public int getAppLanguage() {
        return appLanguage;
    }

    public void setInstallCount(String installCount) {
        this.installCount = installCount;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public List<AppTask> getAppTaskList() {
        return appTaskList;
    }

    public void setLastUpdateContent(String lastUpdateContent) {
        this.lastUpdateContent = lastUpdateContent;
    }

    public int getArchiveCount() {
        return archiveCount;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setMinSdk(String minSdk) {
        this.minSdk = minSdk;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setModeDesc(String modeDesc) {
        this.modeDesc = modeDesc;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setOptUser(String optUser) {
        this.optUser = optUser;
    }

    public String getCoverVideoId() {
        return coverVideoId;
    }

    public void setPictrueIds(String pictrueIds) {
        this.pictrueIds = pictrueIds;
    }

    public Object getExtentionInfo() {
        return extentionInfo;
    }

    public void setProducterName(String producterName) {
        this.producterName = producterName;
    }

    public String getInstallCount() {
        return installCount;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLastUpdateContent() {
        return lastUpdateContent;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public String getMinSdk() {
        return minSdk;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getModeDesc() {
        return modeDesc;
    }

    public void setShelfDate(String shelfDate) {
        this.shelfDate = shelfDate;
    }

    public String getOptUser() {
        return optUser;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPictrueIds() {
        return pictrueIds;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProducterName() {
        return producterName;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setUserCollectStatus(int userCollectStatus) {
        this.userCollectStatus = userCollectStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setUserLikeStatus(int userLikeStatus) {
        this.userLikeStatus = userLikeStatus;
    }

    public String getReminder() {
        return reminder;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getScreenMode() {
        return screenMode;
    }
}
