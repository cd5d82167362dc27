/*
 * Carries one app's fields as a Parcelable. writeToParcel writes all thirty fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. equals and hashCode use all thirty fields, so two objects match only when every
 * value, the tag list included, is equal. Apart from versionName, stationUrl and
 * outsideStationUrl, which start empty, every field starts null or 0 until it is set.
 */
package cn.syrania.service.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Objects;

/**
 * One app as the /application endpoints send it; AppInfo and AppSearch extend it.
 * Scores are in tenths (45 = 4.5). stationUrl is the app's own download address and
 * outsideStationUrl an outside one; both start empty, not null, because the download engine keeps
 * them in non-null fields.
 */
public class AppBaseInfo implements Parcelable {
    /**
     * RankingListFragment opens a game's detail by this id, and it finds a row's download button
     * by this id together with packageName.
     */
    private String id;
    private String appName;
    private String iconId;
    private String packageName;
    /**
     * A long, so it goes through the parcel with writeLong/readLong and is compared with == in
     * equals.
     */
    private long versionCode;
    private String versionName = "";
    private String appSize; // e.g. "15.5MB"
    private String suffix; // file type of the download, e.g. "apk" or "npk"
    private String md5; // empty or "NONE": no check
    private String stationUrl = "";
    private String outsideStationUrl = "";
    private String cosKey;
    /**
     * The int flags and counts from here on default to 0 when unset and travel through the parcel
     * as ints.
     */
    private int appType;
    private int status;
    private int isMode;
    private int isArchive;
    private int hasGift;
    private int haveUpdate;
    private int score;
    /**
     * These counts are strings and are never parsed, so equals compares them as text: "10" and
     * "010" differ.
     */
    private String commentCount;
    private String downloadCount;
    private String producterId;
    private String createTime;
    private String endNewDate; // shown as new until this date
    private int isBooking;
    private String bookingCount;
    private String bookingDate;
    private String bookingDesc;
    /**
     * BookedAppSource sets this to 1 on every app it loads from the booking list.
     */
    private int userBookingStatus;
    /**
     * Parcelled through writeTypedList and AppTag.CREATOR, so AppTag must be Parcelable; a null
     * list goes through the parcel and comes back null.
     */
    private List<AppTag> appTagList;

    /**
     * Builds an empty app to be filled through the setters; only the three string fields with
     * initializers start non-null.
     */
    public AppBaseInfo() {
    }

    /**
     * Protected, so a subclass can read these base fields before its own. The reads must follow
     * writeToParcel's order exactly: swapping appType and status here would put each value into
     * the other field.
     */
    protected AppBaseInfo(Parcel in) {
        id = in.readString();
        appName = in.readString();
        iconId = in.readString();
        packageName = in.readString();
        // readLong matches writeLong; reading an int here would shift every later field.
        versionCode = in.readLong();
        versionName = in.readString();
        appSize = in.readString();
        suffix = in.readString();
        md5 = in.readString();
        // readString returns exactly what was written, null included, so the empty default of the
        // two URL fields holds after unparcelling only if it held when they were written.
        stationUrl = in.readString();
        outsideStationUrl = in.readString();
        cosKey = in.readString();
        appType = in.readInt();
        status = in.readInt();
        isMode = in.readInt();
        isArchive = in.readInt();
        hasGift = in.readInt();
        haveUpdate = in.readInt();
        score = in.readInt();
        commentCount = in.readString();
        downloadCount = in.readString();
        producterId = in.readString();
        createTime = in.readString();
        endNewDate = in.readString();
        isBooking = in.readInt();
        bookingCount = in.readString();
        bookingDate = in.readString();
        bookingDesc = in.readString();
        userBookingStatus = in.readInt();
        appTagList = in.createTypedArrayList(AppTag.CREATOR);
    }

    /**
     * The accessors below read and write the fields directly, with no checks or copies; the
     * setters accept null even for the fields that start empty.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getStationUrl() {
        return stationUrl;
    }

    public void setStationUrl(String stationUrl) {
        this.stationUrl = stationUrl;
    }

    public String getOutsideStationUrl() {
        return outsideStationUrl;
    }

    public void setOutsideStationUrl(String outsideStationUrl) {
        this.outsideStationUrl = outsideStationUrl;
    }

    public String getCosKey() {
        return cosKey;
    }

    public void setCosKey(String cosKey) {
        this.cosKey = cosKey;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsMode() {
        return isMode;
    }

    public void setIsMode(int isMode) {
        this.isMode = isMode;
    }

    public int getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(int isArchive) {
        this.isArchive = isArchive;
    }

    public int getHasGift() {
        return hasGift;
    }

    public void setHasGift(int hasGift) {
        this.hasGift = hasGift;
    }

    public int getHaveUpdate() {
        return haveUpdate;
    }

    public void setHaveUpdate(int haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getProducterId() {
        return producterId;
    }

    public void setProducterId(String producterId) {
        this.producterId = producterId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndNewDate() {
        return endNewDate;
    }

    public void setEndNewDate(String endNewDate) {
        this.endNewDate = endNewDate;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public String getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(String bookingCount) {
        this.bookingCount = bookingCount;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingDesc() {
        return bookingDesc;
    }

    public void setBookingDesc(String bookingDesc) {
        this.bookingDesc = bookingDesc;
    }

    public int getUserBookingStatus() {
        return userBookingStatus;
    }

    public void setUserBookingStatus(int userBookingStatus) {
        this.userBookingStatus = userBookingStatus;
    }

    public List<AppTag> getAppTagList() {
        return appTagList;
    }

    public void setAppTagList(List<AppTag> appTagList) {
        this.appTagList = appTagList;
    }

    @Override
    public boolean equals(Object o) {
        // The exact-class check means an instance of any subclass never equals a plain
        // AppBaseInfo, even when every field matches.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppBaseInfo that = (AppBaseInfo) o;
        // Objects.equals lets two nulls match, and the tag lists are compared with their own
        // equals, so a null list and an empty list differ.
        return Objects.equals(id, that.id)
                && Objects.equals(appName, that.appName)
                && Objects.equals(iconId, that.iconId)
                && Objects.equals(packageName, that.packageName)
                && versionCode == that.versionCode
                && Objects.equals(versionName, that.versionName)
                && Objects.equals(appSize, that.appSize)
                && Objects.equals(suffix, that.suffix)
                && Objects.equals(md5, that.md5)
                && Objects.equals(stationUrl, that.stationUrl)
                && Objects.equals(outsideStationUrl, that.outsideStationUrl)
                && Objects.equals(cosKey, that.cosKey)
                && appType == that.appType
                && status == that.status
                && isMode == that.isMode
                && isArchive == that.isArchive
                && hasGift == that.hasGift
                && haveUpdate == that.haveUpdate
                && score == that.score
                && Objects.equals(commentCount, that.commentCount)
                && Objects.equals(downloadCount, that.downloadCount)
                && Objects.equals(producterId, that.producterId)
                && Objects.equals(createTime, that.createTime)
                && Objects.equals(endNewDate, that.endNewDate)
                && isBooking == that.isBooking
                && Objects.equals(bookingCount, that.bookingCount)
                && Objects.equals(bookingDate, that.bookingDate)
                && Objects.equals(bookingDesc, that.bookingDesc)
                && userBookingStatus == that.userBookingStatus
                && Objects.equals(appTagList, that.appTagList);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirty fields that equals compares, keeping equal objects' hashes equal;
        // because every field has a setter, changing one after the object is in a HashSet or used
        // as a HashMap key changes its hash.
        return Objects.hash(id, appName, iconId, packageName, versionCode, versionName, appSize, suffix, md5, stationUrl, outsideStationUrl, cosKey, appType, status, isMode, isArchive, hasGift, haveUpdate, score, commentCount, downloadCount, producterId, createTime, endNewDate, isBooking, bookingCount, bookingDate, bookingDesc, userBookingStatus, appTagList);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format; the Parcel constructor reads in exactly this
        // sequence.
        dest.writeString(id);
        dest.writeString(appName);
        dest.writeString(iconId);
        dest.writeString(packageName);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeString(appSize);
        dest.writeString(suffix);
        dest.writeString(md5);
        dest.writeString(stationUrl);
        dest.writeString(outsideStationUrl);
        dest.writeString(cosKey);
        dest.writeInt(appType);
        dest.writeInt(status);
        dest.writeInt(isMode);
        dest.writeInt(isArchive);
        dest.writeInt(hasGift);
        dest.writeInt(haveUpdate);
        dest.writeInt(score);
        dest.writeString(commentCount);
        dest.writeString(downloadCount);
        dest.writeString(producterId);
        dest.writeString(createTime);
        dest.writeString(endNewDate);
        dest.writeInt(isBooking);
        dest.writeString(bookingCount);
        dest.writeString(bookingDate);
        dest.writeString(bookingDesc);
        dest.writeInt(userBookingStatus);
        dest.writeTypedList(appTagList);
    }

    /**
     * Parcelable requires this public static CREATOR; it always rebuilds a plain AppBaseInfo
     * through the Parcel constructor.
     */
    public static final Creator<AppBaseInfo> CREATOR = new Creator<AppBaseInfo>() {
        @Override
        public AppBaseInfo createFromParcel(Parcel in) {
            return new AppBaseInfo(in);
        }

        @Override
        public AppBaseInfo[] newArray(int size) {
            // Returns an array whose slots all start as null, for the parcel code to fill.
            return new AppBaseInfo[size];
        }
    };

}
