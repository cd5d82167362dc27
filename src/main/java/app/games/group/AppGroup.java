/*
 * Mutable bean for a named group of apps, holding an id, tags, a level, a summary and the member
 * app list. equals and hashCode compare only name, level, tags and apps, so two groups that differ
 * only in id or summary count as equal and hash alike.
 */
package app.games.group;

import cn.syrania.service.response.AppBaseInfo;
import cn.syrania.service.response.AppTag;

import java.util.List;

public class AppGroup {

    private int id;

    private String name;

    private List<AppTag> tags;

    private int level;

    private String summary;

    private List<AppBaseInfo> apps;

    public List<AppBaseInfo> getApps() {
        return apps;
    }

    public String getSummary() {
        return summary;
    }

    public int getId() {
        return id;
    }

    public List<AppTag> getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTags(List<AppTag> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setApps(List<AppBaseInfo> apps) {
        this.apps = apps;
    }

    /**
     * Instances of AppGroup subclasses can also match, because the check uses instanceof rather
     * than comparing classes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppGroup)) {
            return false;
        }
        AppGroup that = (AppGroup) obj;
        if (level != that.level) {
            return false;
        }
        // Null-safe field test: two null names match, while a null name against a non-null one
        // does not. The tags and apps checks below work the same way.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
            return false;
        }
        return apps != null ? apps.equals(that.apps) : that.apps == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, with a null field contributing 0. For
        // example, name null, level 2, and null tags and apps give ((0·31+2)·31+0)·31+0 = 1922.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + level;
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (apps != null ? apps.hashCode() : 0);
        return result;
    }
}
