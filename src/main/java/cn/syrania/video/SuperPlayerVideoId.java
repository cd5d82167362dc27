/*
 * A parcelable video identifier made of a file id and a pSign string. It has a readable toString
 * for logging. writeToParcel and the Parcel constructor move the two strings in the same order.
 */
package cn.syrania.video;

import android.os.Parcel;
import android.os.Parcelable;

public class SuperPlayerVideoId implements Parcelable {
    public String fileId;
    public String pSign;

    /**
     * Leaves fileId and pSign null until they are assigned.
     */
    public SuperPlayerVideoId(){

    }

    /**
     * Builds a fixed-format string, printing null fields as the text null. For example, fileId "a"
     * with pSign null gives SuperPlayerVideoId{, fileId='a', pSign='null'}.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("SuperPlayerVideoId{, ")
                .append("fileId='").append(fileId)
                .append("', pSign='").append(pSign)
                .append("'}");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fileId then pSign. The Parcel constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileId);
        parcel.writeString(pSign);
    }

    public static final Creator<SuperPlayerVideoId> CREATOR = new Creator<SuperPlayerVideoId>() {
        @Override
        public SuperPlayerVideoId createFromParcel(Parcel source) {
            return new SuperPlayerVideoId(source);
        }

        @Override
        public SuperPlayerVideoId[] newArray(int size) {
            return new SuperPlayerVideoId[size];
        }
    };

    public SuperPlayerVideoId(Parcel parcel){
        fileId = parcel.readString();
        pSign = parcel.readString();
    }

}
