/*
 * Wraps android.util.Log so error and info messages print only in debug builds. e uses the fixed
 * tag "ai_teacher", while i takes the caller's tag.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.util.Log;

import cn.edu.pellazo.ai_teacher.BuildConfig;

/**
 * 日志，只在 DEBUG 时输出
 */
public class LogUtils {

    private static final String TAG = "ai_teacher";

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }
}
