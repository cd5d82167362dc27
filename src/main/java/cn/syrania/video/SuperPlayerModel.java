/*
 * A parcelable model for video playback: a player type, a direct URL with optional named
 * definitions, a selected index, and one of two video-id objects. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order, and CREATOR ties them
 * together for Android's unparcelling.
 */
package cn.syrania.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：播放数据的实例类
 */
public class SuperPlayerModel implements Parcelable {

    public int         playerType;
    public String      videoUrl;
    public List<Definition> definitions;
    public int         selectedIndex;
    /**
     * title, description, referer and autoPlay are not written to the parcel. Their initialisers
     * still run in the Parcel constructor, so after a round trip title and description are always
     * "" and autoPlay is always true.
     */
    public String      title           = "";
    public String      description     = "";
    public SuperPlayerVideoId   videoId;
    @Deprecated
    public SuperPlayerVideoIdV2 videoIdV2;
    public String      referer         = "";
    public boolean autoPlay = true;

    /**
     * Only videoUrl is given a value. definitions, videoId and videoIdV2 remain null until set.
     */
    public SuperPlayerModel(){
        videoUrl = "";
    }

    /**
     * Implements Serializable so that Parcel.writeList can store each element, since it cannot
     * take plain objects.
     */
    public static class Definition implements java.io.Serializable {
        public String name;
        public String url;
        public Definition(String url, String name){
            this.name=name;
            this.url=url;
        }
        /**
         * With no arguments, this produces a default definition with a fixed display name and an
         * empty url.
         */
        public Definition(){
            name = "原画";
            url = "";
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(playerType);
        parcel.writeString(videoUrl);
        parcel.writeList(definitions);
        parcel.writeInt(selectedIndex);
        parcel.writeParcelable(videoId, i);
        parcel.writeParcelable(videoIdV2, i);
        parcel.writeString(referer);
    }

    public static final Creator<SuperPlayerModel> CREATOR = new Creator<SuperPlayerModel>() {

        @Override
        public SuperPlayerModel createFromParcel(Parcel parcel) {
            return new SuperPlayerModel(parcel);
        }

        @Override
        public SuperPlayerModel[] newArray(int i) {
            return new SuperPlayerModel[i];
        }
    };

    public SuperPlayerModel(Parcel parcel){
        playerType = parcel.readInt();
        videoUrl = parcel.readString();
        // readList appends into an existing list, so a fresh one is created first. Definition's
        // class loader lets its serialized entries be resolved.
        definitions = new ArrayList<Definition>();
        parcel.readList(definitions, Definition.class.getClassLoader());
        selectedIndex = parcel.readInt();
        // Each id object is read with its own class loader and comes back null if null was
        // written.
        videoId = parcel.readParcelable(SuperPlayerVideoId.class.getClassLoader());
        videoIdV2 = parcel.readParcelable(SuperPlayerVideoIdV2.class.getClassLoader());
        referer = parcel.readString();
    }
}
