/*
 * Represents one app category tag that can be passed between Android components as a Parcelable.
 * writeToParcel flattens the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together.
 */
package cn.syrania.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Des:App分类标签类
 */
public class AppTag implements Parcelable {
    private String id;
    private int type;
    private String name;
    private int status;
    private int sortNum;
    private int isDel;
    private int isHot;
    private String iconId;
    private String createTime;
    private String updateTime;

    public AppTag() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIconId() {
        return iconId;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getName() {
        return name;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the bare name, so a tag built with the no-argument constructor prints as null.
     */
    @Override
    public String toString() {
        return name;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Writes id, type, name, status, sortNum, isDel, isHot, iconId, createTime and updateTime, and
     * ignores flags. Adding a field here without the matching read in AppTag(Parcel) shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.isDel);
        dest.writeInt(this.isHot);
        dest.writeString(this.iconId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as status and sortNum, silently exchanges their values rather than failing.
     */
    public AppTag(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.status = in.readInt();
        this.sortNum = in.readInt();
        this.isDel = in.readInt();
        this.isHot = in.readInt();
        this.iconId = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Sets only name and iconId. The other string fields stay null and the int fields stay 0.
     */
    public AppTag(String name, String iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    /**
     * Android looks up this static field to rebuild tags from a Parcel. newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static final Parcelable.Creator<AppTag> CREATOR = new Parcelable.Creator<AppTag>() {
        @Override
        public AppTag createFromParcel(Parcel source) {
            return new AppTag(source);
        }

        @Override
        public AppTag[] newArray(int size) {
            return new AppTag[size];
        }
    };
}
