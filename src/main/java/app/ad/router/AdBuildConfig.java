/*
 * Compile-time constants for a non-debug release build and its application id.
 */
package app.ad.router;

public final class AdBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.ad";

  public static final String BUILD_TYPE = "release";
}
