/*
 * Shows toast messages from any thread by posting each request to the main looper. There, one
 * shared Toast is created on first use and later reused with new text and duration. Callers reach
 * it through a lazily created, double-checked singleton.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;

/**
 * 通用toastShows
 */
public class ToastUtil {

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static ToastUtil sToastUtil = null;

    /**
     * Read and written only inside runnables posted to the main-thread handler, so every access
     * happens on that one thread.
     */
    private Toast mToast = null;

    public static ToastUtil getInstance() {
        if (sToastUtil == null) {
            synchronized (ToastUtil.class) {
                if (sToastUtil == null) {
                    sToastUtil = new ToastUtil();
                }
            }
        }
        return sToastUtil;
    }

    protected Handler handler = new Handler(Looper.getMainLooper());

    public void showToast(String s) {
        showToast(s, Toast.LENGTH_SHORT);
    }

    public void showToast(int s) {
        showToast(s, Toast.LENGTH_SHORT);
    }

    public void showToast(final String tips, final int duration) {
        // Null or empty text posts nothing; the resource-id overload below has no such check.
        if (!TextUtils.isEmpty(tips)) {
            this.handler.post(new Runnable() {
                public void run() {
                    if (mToast == null) {
                        mToast = Toast.makeText(AiTeacherApplication.getAppContext(), tips, duration);
                        mToast.show();
                    } else {
                        // Reusing the existing toast replaces its text instead of queuing a second
                        // toast behind it.
                        mToast.setText(tips);
                        mToast.setDuration(duration);
                        mToast.show();
                    }
                }
            });
        }
    }

    public void showToast(final int tips, final int duration) {
        this.handler.post(new Runnable() {
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(AiTeacherApplication.getAppContext(), tips, duration);
                    mToast.show();
                } else {
                    mToast.setText(tips);
                    mToast.setDuration(duration);
                    mToast.show();
                }
            }
        });
    }
}
