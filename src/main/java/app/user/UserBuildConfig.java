/*
 * Holds fixed release build constants for the user module, including two page URLs, one for
 * questions and one for contributions.
 */
package app.user;

public final class UserBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.syrania.user";
  public static final String BUILD_TYPE = "release";
  public static final String QUESTION_URL = "https://mobile.example/question";
  public static final String CONTRIBUTION_URL = "https://mobile.example/contribution";
}
