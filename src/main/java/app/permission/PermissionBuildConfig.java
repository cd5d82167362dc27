/*
 * Compile-time constants for the debug flag, application id and build type.
 */
package app.permission;

public final class PermissionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.permission";
  public static final String BUILD_TYPE = "release";
}
