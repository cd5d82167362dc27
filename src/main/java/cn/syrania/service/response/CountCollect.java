/*
 * Three favourite counts kept as ints, with setters for the mapper and no logic. Any count missing
 * from the response reads 0 rather than null.
 */
package cn.syrania.service.response;

/**
 * A user's favourite counts (/application/shareCollect/countCollect).
 */
public class CountCollect {
    private int appCount;
    private int albumCount;
    private int postCount;

    public int getAppCount() {
        return appCount;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

}
