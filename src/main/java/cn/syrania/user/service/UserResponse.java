package cn.syrania.user.service;

/**
 * An account as the server returns it (getByToken, getById, follow and search lists).
 */
public class UserResponse implements android.os.Parcelable {
    /** Parcelled as its JSON, the shape the server sends. */
    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(android.os.Parcel source) {
            return new com.google.gson.Gson().fromJson(source.readString(), UserResponse.class);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    private String id;
    private String nick;
    private String headImg;
    private int sex;
    private String birth;
    private String brief;
    private String phone;
    private String displayPhone;
    private String qqNick;
    private int isBindingQq;
    private int registerStatus;
    private int registerType;
    private int isRite;
    private int isSilenced;
    private long userPoints;
    private long coin;
    private int userFollowCount;
    private int userFansCount;
    private int userLikeCount;
    private int userFollowStatus;
    private int editHeadStatus;
    private String editHeadImg;
    private int editHeadCount;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getHeadImg() { return headImg; }

    public void setHeadImg(String headImg) { this.headImg = headImg; }

    public int getSex() { return sex; }

    public void setSex(int sex) { this.sex = sex; }

    public String getBirth() { return birth; }

    public void setBirth(String birth) { this.birth = birth; }

    public String getBrief() { return brief; }

    public void setBrief(String brief) { this.brief = brief; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getDisplayPhone() { return displayPhone; }

    public void setDisplayPhone(String displayPhone) { this.displayPhone = displayPhone; }

    public String getQqNick() { return qqNick; }

    public void setQqNick(String qqNick) { this.qqNick = qqNick; }

    public int getIsBindingQq() { return isBindingQq; }

    public void setIsBindingQq(int isBindingQq) { this.isBindingQq = isBindingQq; }

    public int getRegisterStatus() { return registerStatus; }

    public void setRegisterStatus(int registerStatus) { this.registerStatus = registerStatus; }

    public int getRegisterType() { return registerType; }

    public void setRegisterType(int registerType) { this.registerType = registerType; }

    public int getIsRite() { return isRite; }

    public void setIsRite(int isRite) { this.isRite = isRite; }

    public int getIsSilenced() { return isSilenced; }

    public void setIsSilenced(int isSilenced) { this.isSilenced = isSilenced; }

    public long getUserPoints() { return userPoints; }

    public void setUserPoints(long userPoints) { this.userPoints = userPoints; }

    public long getCoin() { return coin; }

    public void setCoin(long coin) { this.coin = coin; }

    public int getUserFollowCount() { return userFollowCount; }

    public void setUserFollowCount(int userFollowCount) { this.userFollowCount = userFollowCount; }

    public int getUserFansCount() { return userFansCount; }

    public void setUserFansCount(int userFansCount) { this.userFansCount = userFansCount; }

    public int getUserLikeCount() { return userLikeCount; }

    public void setUserLikeCount(int userLikeCount) { this.userLikeCount = userLikeCount; }

    public int getUserFollowStatus() { return userFollowStatus; }

    public void setUserFollowStatus(int userFollowStatus) { this.userFollowStatus = userFollowStatus; }

    public int getEditHeadStatus() { return editHeadStatus; }

    public void setEditHeadStatus(int editHeadStatus) { this.editHeadStatus = editHeadStatus; }

    public String getEditHeadImg() { return editHeadImg; }

    public void setEditHeadImg(String editHeadImg) { this.editHeadImg = editHeadImg; }

    public int getEditHeadCount() { return editHeadCount; }

    public void setEditHeadCount(int editHeadCount) { this.editHeadCount = editHeadCount; }
}
