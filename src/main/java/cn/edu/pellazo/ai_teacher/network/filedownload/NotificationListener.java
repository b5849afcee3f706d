/*
 * Connects the download library's notification listener to NotificationItem, so that each task
 * gets its own notification. The title, description, channel and package given to the constructor
 * are copied into every item it creates.
 */
package cn.edu.pellazo.ai_teacher.network.filedownload;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

/**
 * 文件下载监听器，控制通知显示
 */

public class NotificationListener extends FileDownloadNotificationListener {
    private String title;
    private String desc;
    private String channelId;
    private String channelName;
    private String packageName;

    /**
     * Leaves all fields null, so the items created by this listener get a null title, channel id
     * and package name.
     */
    public NotificationListener(FileDownloadNotificationHelper helper) {
        super(helper);
    }

    /**
     * 文件下载监听器，控制通知显示
     *
     * @param title       通知栏标题
     * @param desc        通知栏描述
     * @param channelId   通道 ID
     * @param channelName 通道 名称
     * @param packageName 包名
     */
    public NotificationListener(FileDownloadNotificationHelper helper,
                                String title, String desc,
                                String channelId, String channelName, String packageName) {
        super(helper);
        this.title = title;
        this.desc = desc;
        this.channelId = channelId;
        this.channelName = channelName;
        this.packageName = packageName;
    }

    /**
     * Called by the library for each task; the task id becomes the notification id, so different
     * tasks post separate notifications.
     */
    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        return new NotificationItem(task.getId(), title, desc, channelId, channelName, packageName);
    }
}
