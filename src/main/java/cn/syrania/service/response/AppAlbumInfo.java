/*
 * Plain data holder for album information, with a getter and a setter for each of its twenty
 * fields and no other logic or validation.
 */
package cn.syrania.service.response;

/**
 * 专集信息
 */
public class AppAlbumInfo {

    /**
     * Holds several app IDs in one String. Nothing here splits it, so its separator depends on
     * whoever fills it.
     */
    private String appIds;//app列表
    private String author;//作者
    private String collectId;//收藏ID
    /**
     * This count and the comment, like, share and view counts are Strings, so callers must parse
     * them before doing arithmetic, and nothing here guarantees they are numeric.
     */
    private String collectionCount;//收藏数
    private String commentCount;//评论数
    private String coverId;//专辑图片
    /**
     * Stored as a String, like updateTime. No date format is parsed or checked in this class.
     */
    private String createTime;
    private String headImg;//头像
    private String id;
    /**
     * int flag whose values are not defined in this class. It defaults to 0 when never set, as do
     * status and the two user flags below.
     */
    private int isDel;//是否删除
    private String likeCount;//点赞数
    private String name;//专辑名称
    private String shareCount;//转发数
    private int status;//审核状态
    private String summary;//专辑描述
    private String updateTime;
    private int userCollectStatus;//用户是否已收藏
    private String userId;
    private int userLikeStatus;//用户是否已点赞
    private String viewCount;//总点击量

    /**
     * Setters store values exactly as given, with no null, range or format checks, so a null
     * String passed in is returned unchanged by the matching getter.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCollectStatus(int userCollectStatus) {
        this.userCollectStatus = userCollectStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLikeStatus(int userLikeStatus) {
        this.userLikeStatus = userLikeStatus;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Getters return the stored values directly. A field never set reads as null for Strings and 0
     * for ints, so callers cannot distinguish an unset flag from one explicitly set to 0.
     */
    public String getAppIds() {
        return appIds;
    }

    public String getAuthor() {
        return author;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserCollectStatus() {
        return userCollectStatus;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLikeStatus() {
        return userLikeStatus;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * These setters complete the set of twenty, following the same pass-through rule as those
     * above.
     */
    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }
}
