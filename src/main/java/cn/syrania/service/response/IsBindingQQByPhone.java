/*
 * A response bean describing whether a phone-registered account is bound to QQ, along with its
 * avatar, nickname, registration time and registration type.
 */
package cn.syrania.service.response;

public class IsBindingQQByPhone {

    private String headImg;
    private String nick;
    private String registerTime;
    /**
     * isBindingQq and registerType are int codes, not booleans or enums. This class does not
     * interpret or range-check them, and registerTime is kept as an unparsed string.
     */
    private int isBindingQq;
    private int registerType;

    public String getHeadImg() {
        return headImg;
    }

    public int getIsBindingQq() {
        return isBindingQq;
    }

    public String getNick() {
        return nick;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsBindingQq(int isBindingQq) {
        this.isBindingQq = isBindingQq;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }
}
