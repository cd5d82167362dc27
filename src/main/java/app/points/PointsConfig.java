/*
 * Compile-time constants for the points module: debug off, release build type, an application id,
 * and five web page URLs held as static strings for callers to read.
 */
package app.points;

public final class PointsConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.example.points";

  public static final String buildType = "release";

  public static final String makeCooUrl = "https://web.example/make-coo";

  public static final String inviteCodeUrl = "https://web.example/invite-code";

  public static final String exchangeStoreUrl = "https://web.example/exchange-store";

  public static final String inviteFriendUrl = "https://web.example/invite-friend";

  public static final String signInUrl = "https://web.example/sign-in";
}
