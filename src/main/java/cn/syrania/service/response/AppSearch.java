/*
 * Holds one app search hit as a bean on top of AppBaseInfo, with the counts kept as Strings and
 * language, screen mode and force-update flag as ints. Unlike AppInfo, it defines value equality.
 * equals first asks AppBaseInfo.equals and then compares its own nine fields. hashCode starts from
 * AppBaseInfo's hash and folds in the same nine fields, which keeps the two consistent as long as
 * the base class pairs its own equals and hashCode.
 */
package cn.syrania.service.response;

public class AppSearch extends AppBaseInfo {
    private int appLanguage;
    private String collectionCount;
    private String installCount;
    private int isForceUpdate;
    private String minSdk;
    private int screenMode;
    private String shareCount;
    private String summary;
    private String viewCount;

    public int getAppLanguage() {
        return appLanguage;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getInstallCount() {
        return installCount;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getMinSdk() {
        return minSdk;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppSearch)) return false;
        // Base fields are checked before local ones. The instanceof test above guarantees the cast
        // below cannot fail.
        if (!super.equals(o)) return false;

        AppSearch appSearch = (AppSearch) o;

        // The three ints are compared first, then the six Strings follow null-safely, with two
        // nulls counting as a match.
        if (screenMode != appSearch.screenMode) return false;
        if (isForceUpdate != appSearch.isForceUpdate) return false;
        if (appLanguage != appSearch.appLanguage) return false;
        if (shareCount != null ? !shareCount.equals(appSearch.shareCount) : appSearch.shareCount != null)
            return false;
        if (viewCount != null ? !viewCount.equals(appSearch.viewCount) : appSearch.viewCount != null)
            return false;
        if (summary != null ? !summary.equals(appSearch.summary) : appSearch.summary != null)
            return false;
        if (installCount != null ? !installCount.equals(appSearch.installCount) : appSearch.installCount != null)
            return false;
        if (minSdk != null ? !minSdk.equals(appSearch.minSdk) : appSearch.minSdk != null)
            return false;
        return collectionCount != null ? collectionCount.equals(appSearch.collectionCount) : appSearch.collectionCount == null;

    }

    public int getScreenMode() {
        return screenMode;
    }

    public String getShareCount() {
        return shareCount;
    }

    /**
     * Example: with base hash h and every local field null or 0, each of the nine steps multiplies
     * by 31, giving h times 31 to the ninth power, wrapped on int overflow. A change to any local
     * field alters the result.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (shareCount != null ? shareCount.hashCode() : 0);
        result = 31 * result + (viewCount != null ? viewCount.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (installCount != null ? installCount.hashCode() : 0);
        result = 31 * result + (minSdk != null ? minSdk.hashCode() : 0);
        result = 31 * result + screenMode;
        result = 31 * result + (collectionCount != null ? collectionCount.hashCode() : 0);
        result = 31 * result + isForceUpdate;
        result = 31 * result + appLanguage;
        return result;
    }

    public String getSummary() {
        return summary;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setAppLanguage(int appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setInstallCount(String installCount) {
        this.installCount = installCount;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setMinSdk(String minSdk) {
        this.minSdk = minSdk;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
