/*
 * Holds fixed release build constants for the statistics module; DEBUG and LOG_ENABLED are both
 * false.
 */
package app.statistics;

public final class StatisticsBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.syrania.statistics";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
}
