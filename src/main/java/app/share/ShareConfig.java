/*
 * Share module constants: debug off, release build type, an application id and enabled set to
 * false.
 */
package app.share;

public final class ShareConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.example.share";

  public static final String buildType = "release";

  public static final boolean enabled = false;
}
