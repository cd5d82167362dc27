/*
 * Identifies the app an archive was made for by id, package name and version, all set through
 * plain setters with no checks.
 */
package cn.syrania.service.response;

/**
 * An app that a cloud archive belongs to (/application/archive/getAppByArchiveId and
 * ArchiveDetailBean.appList).
 */
public class ArchiveGameBean {
    private String appId;
    private String packageName;
    /**
     * versionCode is a long, so it holds codes beyond the int range. An absent value reads 0.
     */
    private long versionCode;
    private String versionName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
