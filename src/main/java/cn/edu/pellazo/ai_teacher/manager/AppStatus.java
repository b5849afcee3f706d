/*
 * Holds integer status codes that mark a record as normal or recycled.
 */
package cn.edu.pellazo.ai_teacher.manager;

public class AppStatus {
    /**
     * 正常
     */
    public static final int STATUS_NORMAL=1;
    /**
     * 回收
     */
    public static final int STATUS_RECYCLE=-1;
}
