/*
 * Compile-time constants for the resources module: debug off, release build type and an
 * application id.
 */
package app.resources;

public final class ResourcesConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.example.resources";

  public static final String buildType = "release";
}
