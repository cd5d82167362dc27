/*
 * Holds one content entry with plain getters and setters and no logic of its own. The scalar
 * fields arrive with the entry. The nested beans (appBaseInfo, appBaseInfoList, appAlbumBaseInfo,
 * archiveDetailBean) are references that stay null until something sets them, so a reader must
 * expect null from any of them. appContentList holds further AppContent entries, so an entry can
 * contain others of its own type and form a tree.
 */
package cn.syrania.service.response;

import java.util.List;

/**
 * One entry of a recommend position's content list (missing from the first commit). type says what
 * content names (1 a game, 2 an album, 3 an activity page, 5 a cloud save...), cssName how the row is
 * drawn; the nested beans are filled in by the screens after loading.
 */
public class AppContent {
    private int id;
    /**
     * type is a boxed Integer, so it reads null when the entry carries none. Comparing getType()
     * == 1 unboxes it, and in Java that throws on null.
     */
    private Integer type;
    private String content;
    private String title;
    private String pictureId;
    private String description;
    private String iconUrl;
    /**
     * cssId is a primitive int, unlike type, so a missing value reads 0 rather than null.
     */
    private int cssId;
    private String cssName;
    /**
     * isDel is kept as sent with no check here; absent, it reads 0.
     */
    private int isDel;
    private AppBaseInfo appBaseInfo;
    private List<AppBaseInfo> appBaseInfoList;
    private AppAlbumBaseInfo appAlbumBaseInfo;
    private List<AppContent> appContentList;
    private ArchiveDetailBean archiveDetailBean;
    /**
     * tag is an untyped slot that this class only stores and returns. Callers must cast whatever
     * they put in.
     */
    private Object tag;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPictureId() { return pictureId; }
    public void setPictureId(String pictureId) { this.pictureId = pictureId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getCssId() { return cssId; }
    public void setCssId(int cssId) { this.cssId = cssId; }
    public String getCssName() { return cssName; }
    public void setCssName(String cssName) { this.cssName = cssName; }
    public int getIsDel() { return isDel; }
    public void setIsDel(int isDel) { this.isDel = isDel; }
    public AppBaseInfo getAppBaseInfo() { return appBaseInfo; }
    public void setAppBaseInfo(AppBaseInfo appBaseInfo) { this.appBaseInfo = appBaseInfo; }
    public List<AppBaseInfo> getAppBaseInfoList() { return appBaseInfoList; }
    public void setAppBaseInfoList(List<AppBaseInfo> appBaseInfoList) { this.appBaseInfoList = appBaseInfoList; }
    public AppAlbumBaseInfo getAppAlbumBaseInfo() { return appAlbumBaseInfo; }
    public void setAppAlbumBaseInfo(AppAlbumBaseInfo appAlbumBaseInfo) { this.appAlbumBaseInfo = appAlbumBaseInfo; }
    public List<AppContent> getAppContentList() { return appContentList; }
    public void setAppContentList(List<AppContent> appContentList) { this.appContentList = appContentList; }
    public ArchiveDetailBean getArchiveDetailBean() { return archiveDetailBean; }
    public void setArchiveDetailBean(ArchiveDetailBean archiveDetailBean) { this.archiveDetailBean = archiveDetailBean; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
