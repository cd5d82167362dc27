/*
 * A plain holder with one getter and one setter for each field and no other logic. Nothing is
 * checked or defaulted, so a field that is never set stays null, or 0 for userLikeStatus.
 */
package cn.syrania.service.response;

import java.util.List;

/**
 * A game list (album) with its apps, from /application/album/getAppBaseInfoList and
 * /application/album/pageUserAppAlbum.
 */
public class AppAlbumBaseInfo {
    private String id;
    private String name;
    private String coverId;
    private String author;
    private String headImg;
    /**
     * likeCount is held as text, the same way it is set, and is never parsed here.
     */
    private String likeCount;
    private int userLikeStatus;
    /**
     * The album's apps as AppBaseInfo; the list is null, not empty, until it is set, and the
     * setter keeps the given list itself rather than a copy.
     */
    private List<AppBaseInfo> appList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getUserLikeStatus() {
        return userLikeStatus;
    }

    public void setUserLikeStatus(int userLikeStatus) {
        this.userLikeStatus = userLikeStatus;
    }

    public List<AppBaseInfo> getAppList() {
        return appList;
    }

    public void setAppList(List<AppBaseInfo> appList) {
        this.appList = appList;
    }

}
