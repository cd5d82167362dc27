/*
 * Release build constants; as compile-time constants, all three values are inlined into the code
 * that reads them.
 */
package bravimex.config;

public final class BravimexBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.bravimex";

  public static final String BUILD_TYPE = "release";
}
