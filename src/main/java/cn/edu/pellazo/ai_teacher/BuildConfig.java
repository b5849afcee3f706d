package cn.edu.pellazo.ai_teacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.edu.pellazo.ai_teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1.1";
  // Fields from build type: release
  public static final String API_AI_BASE_URL = "http://api.example:80/";
  public static final String API_AI_CHAT_BASE_URL = "http://api.example:80/";
  public static final String API_AI_DIALOGUE_BASE_URL = "http://api.example:80/";
  public static final String API_AI_QA_BASE_URL = "http://api.example:80/";
  public static final String API_AI_WEB_BASE_URL = "http://api.example:80/";
  public static final String API_BASE_URL = "http://api.example:80/";
  public static final String APP_CLIENT = "YOUR_APP_CLIENT";
  public static final String APP_SECRET = "YOUR_APP_SECRET";
  public static final String TOKEN_BASE_URL = "http://api.example:80/";
  public static final String WEB_BASE_URL = "http://api.example:80/html/";
}
