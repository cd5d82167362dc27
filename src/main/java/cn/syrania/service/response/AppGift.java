/*
 * Carries one gift pack as the server sends it, with setters for the mapper and no logic. All the
 * counts and flags are primitive ints, so any of them missing from the response reads 0.
 */
package cn.syrania.service.response;

/**
 * One gift pack of an app (AppInfo.appGiftList). Type 2 codes are shown to logged-in users;
 * useNum of num codes are taken.
 */
public class AppGift {
    private String id;
    private int type;
    private String title;
    private String content;
    private String code;
    private int userGiftStatus; // 1: the user has claimed it
    /**
     * The codes still free are num minus useNum: num 100 with useNum 40 leaves 60. Nothing here
     * computes that or checks that useNum stays at or below num.
     */
    private int useNum;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUserGiftStatus() {
        return userGiftStatus;
    }

    public void setUserGiftStatus(int userGiftStatus) {
        this.userGiftStatus = userGiftStatus;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
