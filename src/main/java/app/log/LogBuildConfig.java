/*
 * Compile-time build constants: a release build type with DEBUG off.
 */
package app.log;

public final class LogBuildConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String APPLICATION_ID = "cn.syrania.log";
  public static final java.lang.String BUILD_TYPE = "release";
}
