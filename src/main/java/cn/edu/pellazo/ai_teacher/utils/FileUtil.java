/*
 * Provides cache-directory paths, existence checks, recursive deletion and APK install. Every
 * method that needs a context takes the application context from AiTeacherApplication rather than
 * the caller's context. On Android 7.0 and later, installApk relies on FILE_PROVIDER_AUTHORITY.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 与 AndroidManifest 中 FileProvider 的 authorities 一致
     */
    private static final String FILE_PROVIDER_AUTHORITY = "cn.edu.pellazo.ai_teacher.fileprovider";

    /**
     * 缓存目录下名为 name 的子目录（不存在则创建），返回绝对路径，以分隔符结尾，可直接拼文件名。
     * 优先外部缓存目录，没有时用内部缓存目录。
     */
    public static String getMyDefaultCacheabsolute_dir(String name) {
        Context context = AiTeacherApplication.getAppContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * 安装apk，7.0及以上通过 FileProvider 提供 content:// 地址
     */
    public static void installApk(File file) {
        Context context = AiTeacherApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 删除文件或目录（连同目录里的全部内容）
     */
    public static void delete(Context context, String path) {
        deleteFile(new File(path));
    }

    /**
     * Children are deleted depth-first before their directory, because File.delete fails on a
     * non-empty directory. If listFiles returns null, the loop is skipped and deletion goes
     * straight to the file itself.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
