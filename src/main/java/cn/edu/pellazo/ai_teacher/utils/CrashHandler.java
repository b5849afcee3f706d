/*
 * Once init has run, catches uncaught exceptions from any thread and logs the stack trace. It
 * writes the trace to a timestamped file under a crash folder in the cache directory, then hands
 * the exception to the handler that was the default before init, or kills the process if there was
 * none. getInstance returns the one shared handler, and nothing is caught until init installs it.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常堆栈写到缓存目录 crash/ 下的日志文件，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler mInstance;

    /**
     * 系统默认的处理器
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (mInstance == null) {
            synchronized (CrashHandler.class) {
                if (mInstance == null) {
                    mInstance = new CrashHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存默认处理器，并把自己设为默认处理器
     */
    public void init(Context context) {
        mContext = context;
        // The previous default is saved before being replaced, so that handler still runs after
        // the log is written.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The log is written first, before control passes on, since the next step may end the
        // process.
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 写入 crash_时间.log
     */
    private void saveCrashInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String info = writer.toString();
        Log.e(TAG, info);
        try {
            // The external cache is preferred; when it is unavailable it returns null, so the
            // internal cache is used instead.
            File cacheDir = mContext.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = mContext.getCacheDir();
            }
            File dir = new File(cacheDir, "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // File names have one-second resolution, so a second crash within the same second
            // writes to the same file name.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            FileWriter fw = new FileWriter(new File(dir, "crash_" + time + ".log"));
            fw.write(info);
            fw.close();
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
