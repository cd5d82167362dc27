/*
 * Groups a list of AppTag entries under an int id and a type name. The setter keeps the list
 * passed in, so changes to that list show through getTagList, which returns null until set.
 */
package cn.syrania.service.response;

import java.util.List;

public class AppSortTagResponse {

    private int id;
    private List<AppTag> tagList;
    private String typeName;

    public int getId() {
        return id;
    }

    public List<AppTag> getTagList() {
        return tagList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTagList(List<AppTag> tagList) {
        this.tagList = tagList;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
