/*
 * Plain mutable record of a producer with an id, a name, a creation time, and int status and
 * deletion codes. Its accessors store and return values unchanged, and the int fields read 0 until
 * set.
 */
package cn.syrania.service.response;

public class AppProducter {

    private String createTime;
    private String id;
    private int isDel;
    private String name;
    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
