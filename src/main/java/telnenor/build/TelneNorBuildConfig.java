/*
 * Fixed build flags for a release build of this application, with debugging switched off.
 */
package telnenor.build;

public final class TelneNorBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "cn.syrania.telnenor";

  public static final String BUILD_TYPE = "release";
}
