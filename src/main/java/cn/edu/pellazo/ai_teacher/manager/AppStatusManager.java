/*
 * A process-wide holder of one int flag. Because the instance lives in a static field, the flag
 * returns to its default each time the process starts again.
 */
package cn.edu.pellazo.ai_teacher.manager;

/**
 * App运行状态（进程是否被回收）
 * 进程启动时为 STATUS_RECYCLE，WelcomeActivity 置为 STATUS_NORMAL；
 * 进程被系统杀死后恢复的页面读到 STATUS_RECYCLE，会重新走启动页。
 */
public class AppStatusManager {

    private static AppStatusManager mInstance;

    private int appStatus = AppStatus.STATUS_RECYCLE;

    private AppStatusManager() {
    }

    /**
     * The instance is created lazily; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static AppStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (AppStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new AppStatusManager();
                }
            }
        }
        return mInstance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
