/*
 * Holds one user's profile as plain fields and lets it pass between Android components as a
 * Parcelable. writeToParcel turns the whole object into one JSON string with Gson. CREATOR reads
 * that string back and has Gson build a new instance, so both sides must keep writing and reading
 * exactly one string. Gson matches fields to JSON keys by their Java names, so renaming a field
 * changes its key. Fields with no setter here, such as phone, isRite and userPoints, get their
 * values only through that JSON.
 */
package cn.syrania.user.service;

public class UserResponse implements android.os.Parcelable {
	/** Parcelled as its JSON, the shape the server sends. */
	public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
		@Override
		public UserResponse createFromParcel(android.os.Parcel source) {
			// Reads the single string that writeToParcel wrote. A new Gson is built on every call,
			// and any JSON key with no matching field is ignored.
			return new com.google.gson.Gson().fromJson(source.readString(), UserResponse.class);
		}
		@Override
		public UserResponse[] newArray(int size) {
			// Every element of the new array starts as null.
			return new UserResponse[size];
		}
	};
	/**
	 * Dates and times such as this one, registerTime and phoneRegisterTime are kept as the strings
	 * the JSON carries and are never parsed in this class.
	 */
	private String birth;
	private String brief;
	private String deviceId;
	private String deviceModel;
	private String displayPhone;
	/**
	 * When the JSON omits an int field, Gson leaves it at 0, so a stored 0 cannot be told apart
	 * from a missing value.
	 */
	private int editHeadCount;
	private String editHeadImg;
	private int editHeadStatus;
	private String headImg;
	/**
	 * Kept as the id's digits in a String, so ids beyond the int range are held without truncation.
	 */
	private String id;
	private int isBindingQq;
	private int isDel;
	private int isSilenced;
	private String nick;
	private String syraniaLastLoginTime;
	private String phoneRegisterTime;
	private String qqNick;
	private int registerApp;
	private int registerStatus;
	private String registerTime;
	private int registerType;
	private int sex;
	private String phone;
	private int isRite;
	/**
	 * Points and coin are longs, so values past 2147483647 fit without overflow.
	 */
	private long userPoints;
	private long coin;
	private int userFollowCount;
	private int userFansCount;
	private int userLikeCount;
	private int userFollowStatus;
	public void setDisplayPhone(String displayPhone) {
		this.displayPhone = displayPhone;
	}
	public void setEditHeadCount(int editHeadCount) {
		this.editHeadCount = editHeadCount;
	}
	public void setEditHeadImg(String editHeadImg) {
		this.editHeadImg = editHeadImg;
	}
	public void setEditHeadStatus(int editHeadStatus) {
		this.editHeadStatus = editHeadStatus;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsBindingQq(int isBindingQq) {
		this.isBindingQq = isBindingQq;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public void setIsSilenced(int isSilenced) {
		this.isSilenced = isSilenced;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setSyraniaLastLoginTime(String syraniaLastLoginTime) {
		this.syraniaLastLoginTime = syraniaLastLoginTime;
	}
	public void setPhoneRegisterTime(String phoneRegisterTime) {
		this.phoneRegisterTime = phoneRegisterTime;
	}
	public void setQqNick(String qqNick) {
		this.qqNick = qqNick;
	}
	public void setRegisterApp(int registerApp) {
		this.registerApp = registerApp;
	}
	public void setRegisterStatus(int registerStatus) {
		this.registerStatus = registerStatus;
	}
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getBirth() {
		return birth;
	}
	public String getBrief() {
		return brief;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public String getDisplayPhone() {
		return displayPhone;
	}
	public int getEditHeadCount() {
		return editHeadCount;
	}
	public String getEditHeadImg() {
		return editHeadImg;
	}
	public int getEditHeadStatus() {
		return editHeadStatus;
	}
	public String getHeadImg() {
		return headImg;
	}
	public String getId() {
		return id;
	}
	public int getIsBindingQq() {
		return isBindingQq;
	}
	public int getIsDel() {
		return isDel;
	}
	public int getIsSilenced() {
		return isSilenced;
	}
	public String getNick() {
		return nick;
	}
	public String getSyraniaLastLoginTime() {
		return syraniaLastLoginTime;
	}
	public String getPhoneRegisterTime() {
		return phoneRegisterTime;
	}
	public String getQqNick() {
		return qqNick;
	}
	public int getRegisterApp() {
		return registerApp;
	}
	public int getRegisterStatus() {
		return registerStatus;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public int getRegisterType() {
		return registerType;
	}
	public int getSex() {
		return sex;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getPhone() {
		return phone;
	}
	public int getIsRite() {
		return isRite;
	}
	public long getUserPoints() {
		return userPoints;
	}
	public long getCoin() {
		return coin;
	}
	/**
	 * Changes only this object; the new value reaches another component only if the object is
	 * parcelled again after this call.
	 */
	public void setCoin(long coin) {
		this.coin = coin;
	}
	public int getUserFollowCount() {
		return userFollowCount;
	}
	public int getUserFansCount() {
		return userFansCount;
	}
	public void setUserFansCount(int userFansCount) {
		this.userFansCount = userFansCount;
	}
	public int getUserLikeCount() {
		return userLikeCount;
	}
	public int getUserFollowStatus() {
		return userFollowStatus;
	}
	public void setUserFollowStatus(int userFollowStatus) {
		this.userFollowStatus = userFollowStatus;
	}
	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only a string and no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// Gson skips static fields, so CREATOR is not written. By default Gson also leaves out
		// null String fields, so a null nick produces JSON with no nick key, and it reads back as
		// null.
		dest.writeString(new com.google.gson.Gson().toJson(this));
	}

}
