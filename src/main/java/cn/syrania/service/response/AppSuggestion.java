/*
 * Pairs an app name with a title, and its text form shows the name when one is present, otherwise
 * the title.
 */
package cn.syrania.service.response;

import android.text.TextUtils;

public class AppSuggestion {
    private String appName;
    private String title;

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, so a null appName with title "Tips" yields
        // "Tips", and both null yields null. A name of a single space counts as present and is
        // returned.
        return TextUtils.isEmpty(appName) ? title : appName;
    }
}
