/*
 * A response bean for one entry in a list of recommendation positions. It holds ids, a parent
 * link, icon ids, a sort order and status codes. Only the name is marked nullable, and the class
 * stores values without checking them.
 */
package cn.syrania.service.response;

import androidx.annotation.Nullable;

public class RecommendPositionListResponse {

    @Nullable
    private String name;
    /**
     * parentId is an int while id is a String. No conversion between the two happens here, so
     * matching a child to its parent needs an explicit conversion.
     */
    private int parentId;
    private String createTime;
    private String createUser;
    private String id;
    private int isDel;
    private String remark;
    /**
     * The selected and unselected icons are referenced by int ids, not by images or URLs.
     */
    private int selectedIconId;
    private int sortNum;
    private int status;
    private int unselectedIconId;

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

    /**
     * Can return null, so callers must handle the missing-name case before displaying it.
     */
    @Nullable
    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStatus() {
        return status;
    }

    public int getUnselectedIconId() {
        return unselectedIconId;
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

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelectedIconId(int selectedIconId) {
        this.selectedIconId = selectedIconId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnselectedIconId(int unselectedIconId) {
        this.unselectedIconId = unselectedIconId;
    }
}
