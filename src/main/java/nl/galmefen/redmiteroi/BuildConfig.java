package nl.galmefen.redmiteroi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.galmefen.redmiteroi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.2.2";
  // Fields from the variant
  public static final boolean ENABLE_CRASHLYTICS = true;
}
