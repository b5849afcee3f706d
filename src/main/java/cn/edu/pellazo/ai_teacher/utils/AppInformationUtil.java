/*
 * Reads this app's own version name and version code from PackageManager. If the lookup throws
 * NameNotFoundException, it falls back to the BuildConfig values compiled into the app. Both
 * methods do the same lookup on the context's own package name with flags 0.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.edu.pellazo.ai_teacher.BuildConfig;

/**
 * 本地App版本信息（取自 PackageManager，取不到时用 BuildConfig）
 */
public class AppInformationUtil {

    /**
     * 版本名 versionName，如 "1.1.1"
     */
    public static String versionName(Context context) {
        try {
            // Flags 0 asks only for basic package info, which is enough to read the version
            // fields.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return BuildConfig.VERSION_NAME;
        }
    }

    /**
     * 版本号 versionCode，用来和服务器的 version_code 比较
     */
    public static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return BuildConfig.VERSION_CODE;
        }
    }
}
