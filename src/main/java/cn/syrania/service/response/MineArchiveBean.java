/*
 * Holds one uploaded archive and can be packed into a Parcel to travel in an Intent or Bundle.
 * writeToParcel writes all twelve fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order. Android rebuilds the object through CREATOR. The last five fields,
 * fileUrl through phoneModel, have getters but no setters here, so inside this class only the
 * Parcel constructor assigns them.
 */
package cn.syrania.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One archive the user uploaded (/application/archive/pageMineArchiveLocation); passed between
 * screens as a Parcelable.
 */
public class MineArchiveBean implements Parcelable {
    private String id;
    private String appId;
    private String title;
    private String iconId;
    private int isMode;
    private String fileDesc;
    private String uploadTime;
    /** What importing it needs: the file's COS key and the game version it was exported from. */
    private String fileUrl;
    private String packageName;
    private long versionCode;
    private String versionName;
    private String phoneModel;

    /**
     * Leaves every field at its default so the object can be filled through setters.
     */
    public MineArchiveBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding or moving a field on one side only
     * shifts every later value, so for example a readInt would land on a string's data.
     */
    protected MineArchiveBean(Parcel in) {
        id = in.readString();
        appId = in.readString();
        title = in.readString();
        iconId = in.readString();
        // The read widths must match the writes: readInt for writeInt here, and readLong for
        // versionCode. A mismatched width misaligns every field after it.
        isMode = in.readInt();
        fileDesc = in.readString();
        uploadTime = in.readString();
        fileUrl = in.readString();
        packageName = in.readString();
        versionCode = in.readLong();
        versionName = in.readString();
        phoneModel = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(appId);
        dest.writeString(title);
        dest.writeString(iconId);
        dest.writeInt(isMode);
        dest.writeString(fileDesc);
        dest.writeString(uploadTime);
        dest.writeString(fileUrl);
        dest.writeString(packageName);
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeString(phoneModel);
    }

    /**
     * Android looks up this field by name to rebuild the object, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<MineArchiveBean> CREATOR = new Creator<MineArchiveBean>() {
        @Override
        public MineArchiveBean createFromParcel(Parcel in) {
            return new MineArchiveBean(in);
        }

        @Override
        public MineArchiveBean[] newArray(int size) {
            // Only allocates a typed array of nulls, which the framework then fills.
            return new MineArchiveBean[size];
        }
    };

}
