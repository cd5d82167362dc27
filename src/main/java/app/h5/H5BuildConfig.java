/*
 * Compile-time build constants: a release build type with DEBUG off.
 */
package app.h5;

public final class H5BuildConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String APPLICATION_ID = "cn.syrania.h5";
  public static final java.lang.String BUILD_TYPE = "release";
}
