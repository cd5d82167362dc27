/*
 * Mutable bean holding an id, a name and a tag list. Unlike AppGroup it does not override equals
 * or hashCode, so instances compare by identity.
 */
package app.games.group.item;

import cn.syrania.service.response.AppTag;

import java.util.List;

public class AppGroupItem {

    private int id;

    private String name;

    private List<AppTag> tags;

    public int getId() {
        return id;
    }

    public List<AppTag> getTags() {
        return tags;
    }

    public String getName() {
        return name;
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
}
