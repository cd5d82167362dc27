/*
 * Fixes compile-time constants for a release, non-debug build of cn.syrania.archive.
 */
package app.archive.config;

public final class ArchiveBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "cn.syrania.archive";

  public static final String BUILD_TYPE = "release";
}
