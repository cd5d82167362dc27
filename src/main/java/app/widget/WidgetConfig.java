package app.widget;

/**
 * 构建配置常量
 */
public final class WidgetConfig {

    /**
     * Whether or not this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The package name.
     */
    public static final String PACKAGE_NAME = "com.example.views";

    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";

}
