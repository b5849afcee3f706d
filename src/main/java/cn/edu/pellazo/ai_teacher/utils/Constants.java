/*
 * Holds key names for shared preferences and Realm, the Realm schema version, and two mutable
 * static fields that hold app-wide lists and templates.
 */
package cn.edu.pellazo.ai_teacher.utils;

import cn.edu.pellazo.ai_teacher.entity.Templates;

import java.util.List;

/**
 * 常量
 */
public class Constants {

    public static final String SP_DOWNLOAD = "download_apk";

    public static final String SP_CURRENT_USER = "current_user";

    /**
     * realm version
     */
    public static final int REALM_VERSION = 1;
    /**
     * REALM access_token
     */
    public static final String REALM_ACCESS_TOKEN_ID = "access_token";

    public static final String REALM_CLIENT_TOKEN_ID = "client_token";

    public static final String FIRST_LEARN_GUIDE = "first_learn_guide";

    public static final String FIRST_LEARN_DETAIL_GUIDE = "first_learn_detail_guide";

    /**
     * Static and not final: both are null until some code assigns them, so readers must handle
     * null.
     */
    public static List<String> AppAiHotType;
    public static Templates AppTemplates;


}
