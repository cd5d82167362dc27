/*
 * Wraps an AppBaseInfo and adds an update time and a download URL. It extends AppBaseInfo, but
 * every overridden getter and setter forwards to the wrapped baseInfo, so its own inherited state
 * is not touched by those accessors. setBaseInfo must be called before any forwarded accessor, or
 * that call throws NullPointerException. equals and hashCode combine the superclass's result with
 * baseInfo, updateTime and downloadUrl, so two wrappers are equal only when all of these match.
 */
package cn.syrania.games.manager.update;

import cn.syrania.service.response.AppBaseInfo;
import cn.syrania.service.response.AppTag;

import java.util.List;

public class AppUpdateBaseInfo extends AppBaseInfo{

    /**
     * Target of every forwarded get and set call. It stays null until setBaseInfo runs, so
     * forwarded calls made before then throw NullPointerException.
     */
    private AppBaseInfo baseInfo;
    /**
     * Held on the wrapper itself rather than on baseInfo, and included in equals and hashCode.
     */
    private long updateTime;
    /**
     * Also held on the wrapper and not forwarded, so setDownloadUrl never changes the delegate.
     */
    private String downloadUrl;

    public AppBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Swaps the delegate without copying anything, so values written through the old delegate are
     * not carried over and later forwarded calls see only the new object's data.
     */
    public void setBaseInfo(AppBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can also
        // compare equal.
        if (!(o instanceof AppUpdateBaseInfo)) return false;
        // Inherited state is compared through the superclass first, and a mismatch there ends the
        // check before the wrapper's own fields are read.
        if (!super.equals(o))
            return false;

        AppUpdateBaseInfo that = (AppUpdateBaseInfo) o;

        if (updateTime != that.updateTime) return false;
        // Null-safe comparison of the delegates; two wrappers whose baseInfo are both null count
        // as equal on this field.
        if (baseInfo != null ? !baseInfo.equals(that.baseInfo) : that.baseInfo != null)
            return false;
        return downloadUrl != null ? downloadUrl.equals(that.downloadUrl) : that.downloadUrl == null;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and mixes in the same three fields equals compares, so
        // equal objects produce equal hashes.
        int result = super.hashCode();
        result = 31 * result + (baseInfo != null ? baseInfo.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves; for example 0x100000002
        // XOR 0x1 is 0x100000003, which casts to 3.
        result = 31 * result + (int) (updateTime ^ (updateTime >>> 32));
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        return result;
    }


    /**
     * From here to the end, each override reads from baseInfo instead of this object's inherited
     * fields, so the values returned are the delegate's.
     */
    @Override
    public String getAppName() {
        return baseInfo.getAppName();
    }

    @Override
    public String getAppSize() {
        return baseInfo.getAppSize();
    }

    @Override
    public List<AppTag> getAppTagList() {
        return baseInfo.getAppTagList();
    }

    @Override
    public int getAppType() {
        return baseInfo.getAppType();
    }

    @Override
    public String getBookingCount() {
        return baseInfo.getBookingCount();
    }

    @Override
    public String getBookingDate() {
        return baseInfo.getBookingDate();
    }

    @Override
    public String getBookingDesc() {
        return baseInfo.getBookingDesc();
    }

    @Override
    public String getCommentCount() {
        return baseInfo.getCommentCount();
    }

    @Override
    public String getCosKey() {
        return baseInfo.getCosKey();
    }

    @Override
    public String getCreateTime() {
        return baseInfo.getCreateTime();
    }

    @Override
    public String getDownloadCount() {
        return baseInfo.getDownloadCount();
    }

    @Override
    public int getHasGift() {
        return baseInfo.getHasGift();
    }

    @Override
    public int getHaveUpdate() {
        return baseInfo.getHaveUpdate();
    }

    @Override
    public String getIconId() {
        return baseInfo.getIconId();
    }

    @Override
    public String getId() {
        return baseInfo.getId();
    }

    @Override
    public int getIsBooking() {
        return baseInfo.getIsBooking();
    }

    @Override
    public int getIsMode() {
        return baseInfo.getIsMode();
    }

    @Override
    public String getMd5() {
        return baseInfo.getMd5();
    }

    @Override
    public String getOutsideStationUrl() {
        return baseInfo.getOutsideStationUrl();
    }

    @Override
    public String getPackageName() {
        return baseInfo.getPackageName();
    }

    @Override
    public String getProducterId() {
        return baseInfo.getProducterId();
    }

    @Override
    public int getScore() {
        return baseInfo.getScore();
    }

    @Override
    public String getStationUrl() {
        return baseInfo.getStationUrl();
    }

    @Override
    public int getStatus() {
        return baseInfo.getStatus();
    }

    @Override
    public String getSuffix() {
        return baseInfo.getSuffix();
    }

    @Override
    public int getUserBookingStatus() {
        return baseInfo.getUserBookingStatus();
    }

    @Override
    public long getVersionCode() {
        return baseInfo.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return baseInfo.getVersionName();
    }

    /**
     * Setters write through to the delegate, so two wrappers sharing one baseInfo see each other's
     * changes, and equals on either can change as a result.
     */
    @Override
    public void setAppName(String appName) {
        baseInfo.setAppName(appName);
    }

    @Override
    public void setAppSize(String appSize) {
        baseInfo.setAppSize(appSize);
    }

    @Override
    public void setAppTagList(List<AppTag> appTagList) {
        baseInfo.setAppTagList(appTagList);
    }

    @Override
    public void setAppType(int appType) {
        baseInfo.setAppType(appType);
    }

    @Override
    public void setBookingCount(String bookingCount) {
        baseInfo.setBookingCount(bookingCount);
    }

    @Override
    public void setBookingDate(String bookingDate) {
        baseInfo.setBookingDate(bookingDate);
    }

    @Override
    public void setBookingDesc(String bookingDesc) {
        baseInfo.setBookingDesc(bookingDesc);
    }

    @Override
    public void setCommentCount(String commentCount) {
        baseInfo.setCommentCount(commentCount);
    }

    @Override
    public void setCosKey(String cosKey) {
        baseInfo.setCosKey(cosKey);
    }

    @Override
    public void setCreateTime(String createTime) {
        baseInfo.setCreateTime(createTime);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        baseInfo.setDownloadCount(downloadCount);
    }

    @Override
    public void setHasGift(int hasGift) {
        baseInfo.setHasGift(hasGift);
    }

    @Override
    public void setHaveUpdate(int haveUpdate) {
        baseInfo.setHaveUpdate(haveUpdate);
    }

    @Override
    public void setIconId(String iconId) {
        baseInfo.setIconId(iconId);
    }

    @Override
    public void setId(String id) {
        baseInfo.setId(id);
    }

    @Override
    public void setIsBooking(int isBooking) {
        baseInfo.setIsBooking(isBooking);
    }

    @Override
    public void setIsMode(int isMode) {
        baseInfo.setIsMode(isMode);
    }

    @Override
    public void setMd5(String md5) {
        baseInfo.setMd5(md5);
    }

    @Override
    public void setOutsideStationUrl(String outsideStationUrl) {
        baseInfo.setOutsideStationUrl(outsideStationUrl);
    }

    @Override
    public void setPackageName(String packageName) {
        baseInfo.setPackageName(packageName);
    }

    @Override
    public void setProducterId(String producterId) {
        baseInfo.setProducterId(producterId);
    }

    @Override
    public void setScore(int score) {
        baseInfo.setScore(score);
    }

    @Override
    public void setStationUrl(String stationUrl) {
        baseInfo.setStationUrl(stationUrl);
    }

    @Override
    public void setStatus(int status) {
        baseInfo.setStatus(status);
    }

    @Override
    public void setSuffix(String suffix) {
        baseInfo.setSuffix(suffix);
    }

    @Override
    public void setUserBookingStatus(int userBookingStatus) {
        baseInfo.setUserBookingStatus(userBookingStatus);
    }

    @Override
    public void setVersionCode(long versionCode) {
        baseInfo.setVersionCode(versionCode);
    }

    @Override
    public void setVersionName(String versionName) {
        baseInfo.setVersionName(versionName);
    }
}
