/*
 * Compile-time constants for this module: debug off, release build type, an application id and a
 * base URL.
 */
package app.net.errors;

public final class ServiceConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.example.service";

  public static final String buildType = "release";

  public static final String baseUrl = "https://api.example";
}
