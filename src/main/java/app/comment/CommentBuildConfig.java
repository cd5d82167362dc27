/*
 * Fixed build flags for a release build with debugging switched off.
 */
package app.comment;

public final class CommentBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "cn.syrania.comment";

  public static final String BUILD_TYPE = "release";
}
