/*
 * A parcelable video identifier with a file id, a timeout, a sign, user data and an experiment id.
 * It has a toString for logging. The parcel write and read sequences must match field for field,
 * and CREATOR builds instances through the Parcel constructor.
 */
package cn.syrania.video;

import android.os.Parcel;
import android.os.Parcelable;

public class SuperPlayerVideoIdV2 implements Parcelable {
    public String fileId;
    public String timeout;
    /**
     * The default of -1 holds whenever the value is not set, and it is carried through parcelling
     * because the int is always written.
     */
    public int    experimentId = -1;
    public String userData;
    public String sign;

    public SuperPlayerVideoIdV2(){

    }

    @Override
    public String toString(){
        // Null strings print as the text null. experimentId appears without quotes because it is
        // an int, so a default instance shows exper=-1.
        StringBuilder sb = new StringBuilder();
        sb.append("SuperPlayerVideoId{, ")
                .append("fileId='").append(fileId)
                .append("', timeout='").append(timeout)
                .append("', exper=").append(experimentId)
                .append(", us='").append(userData)
                .append("', sign='").append(sign)
                .append("'}");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(timeout);
        dest.writeString(this.userData);
        dest.writeString(sign);
        dest.writeInt(experimentId);
    }

    /**
     * Reads in the same order writeToParcel wrote. Reordering either side would put values into
     * the wrong fields, or misread the trailing int.
     */
    public SuperPlayerVideoIdV2(Parcel in) {
        this.fileId = in.readString();
        this.timeout = in.readString();
        this.userData = in.readString();
        this.sign = in.readString();
        this.experimentId = in.readInt();
    }

    public static final Creator<SuperPlayerVideoIdV2> CREATOR = new Creator<SuperPlayerVideoIdV2>() {
        @Override
        public SuperPlayerVideoIdV2 createFromParcel(Parcel source) {
            return new SuperPlayerVideoIdV2(source);
        }

        @Override
        public SuperPlayerVideoIdV2[] newArray(int size) {
            return new SuperPlayerVideoIdV2[size];
        }
    };

}
