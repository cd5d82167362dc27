/*
 * A response bean for one entry in a user's viewing history. It carries the ids, a type code and a
 * view time, plus optional app and album details. equals and hashCode both cover all eight fields,
 * so entries can be compared and deduplicated in hash-based collections.
 */
package cn.syrania.service.response;

public class AppUserHistory {

    private String id;
    private int userId;
    private int appId;
    private int type;
    private String viewTime;
    private boolean isToday;
    private AppBaseInfo app;
    private AppAlbumBaseInfo appAlbum;


    public AppBaseInfo getApp() {
        return app;
    }

    public AppAlbumBaseInfo getAppAlbum() {
        return appAlbum;
    }

    public int getAppId() {
        return appId;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Two entries are equal only when every field matches. That includes viewTime and the nested
     * app and album objects, so two views of the same app at different times stay distinct. Nested
     * objects are compared through their own equals, and null only matches null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUserHistory)) {
            return false;
        }
        AppUserHistory other = (AppUserHistory) obj;
        if (userId != other.userId) {
            return false;
        }
        if (appId != other.appId) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (isToday != other.isToday) {
            return false;
        }
        if (id != null ? !id.equals(other.id) : other.id != null) {
            return false;
        }
        if (viewTime != null ? !viewTime.equals(other.viewTime) : other.viewTime != null) {
            return false;
        }
        if (app != null ? !app.equals(other.app) : other.app != null) {
            return false;
        }
        if (appAlbum != null ? !appAlbum.equals(other.appAlbum) : other.appAlbum != null) {
            return false;
        }
        return true;
    }

    public int getUserId() {
        return userId;
    }

    public String getViewTime() {
        return viewTime;
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Hashes the same eight fields that equals compares, which keeps equal entries hashing
     * equally. It folds each field in as value + result * 31, starting from the id's hash, or 0
     * when id is null. For example, with id null, userId 5 and appId 3, the result is 5 after
     * userId and 3 + 5 * 31 = 158 after appId. Large values wrap around silently in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = userId + result * 31;
        result = appId + result * 31;
        result = type + result * 31;
        result = (viewTime != null ? viewTime.hashCode() : 0) + result * 31;
        result = (isToday ? 1 : 0) + result * 31;
        result = (app != null ? app.hashCode() : 0) + result * 31;
        result = (appAlbum != null ? appAlbum.hashCode() : 0) + result * 31;
        return result;
    }


    public void setApp(AppBaseInfo app) {
        this.app = app;
    }


    /**
     * The parameter is named app, but the value is stored as the album, not the app.
     */
    public void setAppAlbum(AppAlbumBaseInfo app) {
        this.appAlbum = app;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter is named setIsToday while the getter is isToday(). Code that maps properties by
     * name has to account for this mismatch.
     */
    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
