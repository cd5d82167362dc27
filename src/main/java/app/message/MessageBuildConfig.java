/*
 * Compile-time build constants: a release build type with DEBUG off.
 */
package app.message;

public final class MessageBuildConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String APPLICATION_ID = "cn.syrania.message";
  public static final java.lang.String BUILD_TYPE = "release";
}
