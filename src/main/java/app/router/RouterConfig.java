/*
 * Compile-time constants for the router module: debug off, release build type and an application
 * id.
 */
package app.router;

public final class RouterConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.example.router";

  public static final String buildType = "release";
}
