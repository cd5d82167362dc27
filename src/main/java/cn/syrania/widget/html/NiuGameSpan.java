package cn.syrania.widget.html;

/**
 * Marks where an open game tag of a post's text began and holds the game it names until the tag
 * closes (see widget.span.SpanTagParser).
 */
public class NiuGameSpan {
    private String appId;
    private String appIcon;
    private String appName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
