/*
 * Holds fixed build settings as compile-time constants: a service base address, a debug switch
 * that is off, the application id and the build type.
 */
package app.booking;

/**
 * Build constants of the games module.
 */
public final class AppConfig {
    public static final String API_BASE_URL = "https://cloud.tgpa.qq.com/api/store/";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.syrania.games";
    public static final String BUILD_TYPE = "release";
}
