/*
 * A response bean for a content node looked up by id and path. It holds tree position (parentId,
 * sortNum), status and flag codes, text content and optional media details in ContextAppBean.
 * Every field is only stored and returned, with no validation or derived values.
 */
package cn.syrania.service.response;

public class NodeGetByIdAndPathBeanResponse {

    /**
     * All timestamps and user fields are kept as received. createTime and createUser are Strings,
     * while updateTime and updateUser are typed Object.
     */
    private String createTime;
    private String createUser;
    private String id;
    private String parentId;
    private int sortNum;
    private int status;
    private String title;
    /**
     * Being typed Object, subTitle holds whatever the deserializer produced. Callers must check
     * its runtime type before using it as text.
     */
    private Object subTitle;
    private String cmsType;
    /**
     * isDel and isTop are int codes rather than booleans. This class applies no meaning or range
     * to them.
     */
    private int isDel;
    private String context;
    /**
     * The nested media description may be null when the node has none. Callers should check for it
     * before reading url or format.
     */
    private ContextAppBean contextApp;
    private String brief;
    private String author;
    private int isTop;
    /**
     * Like subTitle, thumbnail, updateUser and updateTime are untyped Objects, so any cast at the
     * call site must tolerate null and unexpected types.
     */
    private Object thumbnail;
    private Object updateUser;
    private Object updateTime;

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(Object subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public String getAuthor() {
        return author;
    }

    public String getBrief() {
        return brief;
    }

    public String getCmsType() {
        return cmsType;
    }

    public String getContext() {
        return context;
    }

    public ContextAppBean getContextApp() {
        return contextApp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStatus() {
        return status;
    }

    public Object getSubTitle() {
        return subTitle;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCmsType(String cmsType) {
        this.cmsType = cmsType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextApp(ContextAppBean contextApp) {
        this.contextApp = contextApp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A static nested class, so it can be created without an enclosing response. size and pixel
     * are Strings and are never parsed into numbers here.
     */
    public static class ContextAppBean {

        private String format;
        private String url;
        private String size;
        private String pixel;

        public String getFormat() {
            return format;
        }

        public String getPixel() {
            return pixel;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
